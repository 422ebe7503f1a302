/*
 * Holds one user from the user search, with id, nick, head url, head frame, two counters and a
 * follow state, through plain getters and setters. The nested HeadFrameBean keeps the frame url
 * and is Serializable, so the whole bean can be serialized.
 */
package com.torvenix.forum.find.search.bean;

import java.io.Serializable;

/**
 * A user found by the search.
 */
public class SearchUserBean implements Serializable {
    /**
     * user_id is a String here, while the post and video beans keep their ids as int.
     */
    private String user_id;
    private String user_nick;
    private String user_head_url;
    private HeadFrameBean head_frame;
    private int release_num;
    private int praise_num;
    /**
     * SearchUserAdapter reads this with "1".equals and "2".equals, so null or any other text falls
     * through to the not-followed label.
     */
    private String follow_state;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(HeadFrameBean head_frame) {
        this.head_frame = head_frame;
    }

    public int getRelease_num() {
        return release_num;
    }

    public void setRelease_num(int release_num) {
        this.release_num = release_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }

    public static class HeadFrameBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
