/*
 * Community tabs answer: each tab has an id, a name, a state string and the id of a board, all as
 * strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Tabs of the community page.
 */
public class CommunityBean implements Serializable {
    public String state;
    public String msg;
    public ArrayList<DataEntity> data;

    public static class DataEntity implements Serializable {
        public String id;
        public String tab_name;
        public String tab_state;
        public String b_forum_id;
    }
}
