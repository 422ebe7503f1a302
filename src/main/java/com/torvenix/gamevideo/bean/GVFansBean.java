/*
 * A user entry with nick, avatar, head frame, like and video counts and a follow state. Only
 * follow_state has a setter, so a follow or unfollow can be shown in place.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVFansBean implements Serializable {
    private String user_id;
    private String user_nick;
    private String head_url;
    private GameVideoHeadframeBean head_frame;
    private int like_num;
    private int video_num;
    /**
     * follow_state is a string, not a boolean.
     */
    private String follow_state;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public GameVideoHeadframeBean getHead_frame() {
        return head_frame;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public String getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }
}
