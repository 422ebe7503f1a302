/*
 * Complaint form answer: the reported user, the reported text and images, and the list of reasons
 * to pick from.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a complaint is about and the reasons to choose from.
 */
public class ComplaintBean implements Serializable {
    public String state;
    public String msg;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String b_user_id;
        public String user_nick;
        public String new_head_url;
        /**
         * Three text fields, one per kind of content (post introduction, comment, reply); the
         * server decides which ones are filled.
         */
        public String post_content_introduction;
        public String comment_user_content;
        public String reply_comments_content;
        public ArrayList<ForumImage> list_b_img;
        public ArrayList<ComplaintOptionsInfo> list_complaint_options;
    }
}
