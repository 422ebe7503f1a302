/*
 * Recommend-page posts answer; the posts sit one level down, in data.selected_post_list, as
 * TopicInfo entries, so callers check data for null before reading the list.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Selected posts of the recommend page.
 */
public class RecommendPostList implements Serializable {
    public String state;
    public String msg;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public ArrayList<TopicInfo> selected_post_list;
    }
}
