/*
 * Holds the summary of a post the user replied to: creation time, forum name, id, title and author
 * name, all as plain strings with getters and setters.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 *
 * 我回复的帖子
 *
 */

public class ReplyAddPostBean implements Serializable {
    /**
     * These fields are package-private, so classes in this package can write them directly without
     * the setters. The time is kept as unparsed text.
     */
    String post_create_time;
    String post_forum_name;
    String post_id;
    String post_name;
    String post_user_name;

    public String getPost_create_time() {
        return post_create_time;
    }

    public String getPost_forum_name() {
        return post_forum_name;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getPost_user_name() {
        return post_user_name;
    }

    public void setPost_create_time(String post_create_time) {
        this.post_create_time = post_create_time;
    }

    public void setPost_forum_name(String post_forum_name) {
        this.post_forum_name = post_forum_name;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public void setPost_user_name(String post_user_name) {
        this.post_user_name = post_user_name;
    }
}
