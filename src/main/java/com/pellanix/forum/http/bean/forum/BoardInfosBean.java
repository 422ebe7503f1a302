/*
 * Board-info answer: data pairs the board itself, a BForumInfo, with its moderators, and each
 * moderator carries a nick, a head url and title images.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Board information with its moderators.
 */
public class BoardInfosBean implements Serializable {
    public String state;
    public String msg;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public BForumInfo b_forum;
        public ArrayList<ListModeratorEntity> list_moderator;

        /**
         * Same fields as ForumUser but a separate nested type, so the two can't be passed for each
         * other.
         */
        public static class ListModeratorEntity implements Serializable {
            public String id;
            public String user_nick;
            public String new_head_url;
            public ArrayList<TitleInfo> list_title_img;
        }
    }
}
