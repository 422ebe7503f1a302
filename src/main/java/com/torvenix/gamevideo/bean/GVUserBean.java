/*
 * Holds one user's profile data: id, nickname, avatar URL and head frame, follow state, a set of
 * int counters, profit_num and a list of title images. No constructor assigns the fields, so they
 * are filled from outside by reflection or deserialization and otherwise stay null or 0. Only
 * follow_state and user_follow_num have setters, so they are the two values code can change in
 * place while the rest keep what was filled in.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVUserBean implements Serializable {
    private String user_id;
    private String user_nick;
    private String head_url;
    private GameVideoHeadframeBean head_frame;
    private int follow_state;
    private int user_follow_num;
    private int follow_user_num;
    private int audit_pass_num;
    private int in_audit_num;
    private int comment_num;
    private int like_num;
    private int praise_num;
    /**
     * Unlike the other counts, profit_num is a String, so doing arithmetic with it needs parsing
     * and a null check first.
     */
    private String profit_num;
    private int video_num;
    private List<TitleInfosBean> title_infos;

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

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public int getUser_follow_num() {
        return user_follow_num;
    }

    public void setUser_follow_num(int user_follow_num) {
        this.user_follow_num = user_follow_num;
    }

    public int getFollow_user_num() {
        return follow_user_num;
    }

    public int getAudit_pass_num() {
        return audit_pass_num;
    }

    public int getIn_audit_num() {
        return in_audit_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public String getProfit_num() {
        return profit_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    /**
     * Has the same url, height and weight shape as TitleInfos and
     * GVVideoDetailsBean.TitleInfosBean but is a distinct type, so moving values between them
     * means copying field by field.
     */
    public static class TitleInfosBean implements Serializable {
        private String url;
        private int height;
        private int weight;

        public String getUrl() {
            return url;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }
    }
}
