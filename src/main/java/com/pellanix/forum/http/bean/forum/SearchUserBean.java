/*
 * User search answer; the users sit in data.list_moderator, a field name also used by
 * BoardInfosBean, as SearchUserData entries.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Users found by the forum search.
 */
public class SearchUserBean implements Serializable {
    public String state;
    public String msg;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public ArrayList<SearchUserData> list_moderator;
    }
}
