/*
 * Board detail answer: data holds the board, its top posts as TopicInfo, its post classes as
 * com.torvenix ClassListInfo, and two ForumUser lists.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the board detail call.
 */
public class ForumsInfo implements Serializable {
    public String state;
    public String msg;
    public ForumModel data;

    public static class ForumModel implements Serializable {
        public BForumInfo b_forum;
        public ArrayList<TopicInfo> list_top_post;
        /**
         * userCenterDataList and list_forum_admin share ForumUser, so one adapter can show either
         * list.
         */
        public ArrayList<ForumUser> userCenterDataList;
        public ArrayList<com.torvenix.forum.bean.ClassListInfo> class_list;
        public ArrayList<ForumUser> list_forum_admin;
    }
}
