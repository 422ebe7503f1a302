/*
 * Holds the header of a forum user's page: identity, avatar frame, title images, follow state and
 * counters. Its field names stay in the underscore form of the answer's keys, and it implements
 * Serializable so the whole object, nested types included, can be put into a Bundle or Intent.
 */
package com.torvenix.forum.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Head of a forum user page.
 */
public class ForumUserData implements Serializable {
    /**
     * A key missing from the answer leaves a String field null.
     */
    private String user_id;
    private String user_nick;
    private String user_head_url;
    /**
     * This is null when the answer has no frame object, so read getHead_frame() before getUrl().
     */
    private HeadFrameBean head_frame;
    /**
     * This may be null or empty, and each entry carries only an image url.
     */
    private List<TitleListBean> title_list;
    /**
     * Int fields default to 0 when their key is absent, so 0 cannot tell a real zero from a
     * missing value.
     */
    private int follow_state;
    /**
     * These counters are ints, so a value above 2147483647 cannot be held.
     */
    private int praise_num;
    private int audit_num;
    private int dou_num;
    private int follow_num;
    private int by_follow_num;
    private int like_num;
    private int release_num;
    private int reply_num;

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

    public List<TitleListBean> getTitle_list() {
        return title_list;
    }

    public void setTitle_list(List<TitleListBean> title_list) {
        this.title_list = title_list;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getAudit_num() {
        return audit_num;
    }

    public void setAudit_num(int audit_num) {
        this.audit_num = audit_num;
    }

    public int getDou_num() {
        return dou_num;
    }

    public void setDou_num(int dou_num) {
        this.dou_num = dou_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getBy_follow_num() {
        return by_follow_num;
    }

    public void setBy_follow_num(int by_follow_num) {
        this.by_follow_num = by_follow_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getRelease_num() {
        return release_num;
    }

    public void setRelease_num(int release_num) {
        this.release_num = release_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    /**
     * Implements Serializable because it is a field of a Serializable class. A non-serializable
     * field would make Java serialization of ForumUserData throw NotSerializableException.
     */
    public static class HeadFrameBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Serializable for the same reason as HeadFrameBean, since it sits inside title_list.
     */
    public static class TitleListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
