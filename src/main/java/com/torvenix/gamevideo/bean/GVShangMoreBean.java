/*
 * One reward record: a user's id, nick, avatar and head frame, the amount as an int, the reward
 * time and words as strings, and a title image list; all read-only.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVShangMoreBean implements Serializable {
    private String user_id;
    private String user_nick;
    private String head_url;
    /**
     * The head frame field is named user_head_frame here, not head_frame as in the other beans.
     */
    private GameVideoHeadframeBean user_head_frame;
    private int bamen_dou_num;
    private String reward_time;
    private String reward_words;
    private List<GVTitleInfos> list_title_img;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public GameVideoHeadframeBean getUser_head_frame() {
        return user_head_frame;
    }

    public int getBamen_dou_num() {
        return bamen_dou_num;
    }

    public String getReward_time() {
        return reward_time;
    }

    public String getReward_words() {
        return reward_words;
    }

    public List<GVTitleInfos> getList_title_img() {
        return list_title_img;
    }
}
