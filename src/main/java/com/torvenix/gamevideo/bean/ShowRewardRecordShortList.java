/*
 * Holds one reward record entry: a user_id, head_url and head frame, the bamen_dou_num amount and
 * reward_words, all read-only. Its frame field is named user_head_frame rather than head_frame as
 * in the other beans.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class ShowRewardRecordShortList implements Serializable {
    private String user_id;
    private String head_url;
    private GameVideoHeadframeBean user_head_frame;
    private int bamen_dou_num;
    private String reward_words;

    public String getUser_id() {
        return user_id;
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

    public String getReward_words() {
        return reward_words;
    }
}
