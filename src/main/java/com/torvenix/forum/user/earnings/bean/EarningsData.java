/*
 * Wraps the answer of IEarningsService.getEarningsAmount: a status, a message and one data object
 * with two amounts. The status is a String; ConstantUtils.state holds the success value.
 */
package com.torvenix.forum.user.earnings.bean;

import java.io.Serializable;

/**
 * Earnings of the user.
 */
public class EarningsData implements Serializable {
    private String state;
    private String msg;
    /**
     * This is null when the answer carries no data object.
     */
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The amounts are Strings taken as sent, so any sum or comparison must parse them first.
         */
        private String video_profit_dou;
        private String reward_dou;

        public String getVideo_profit_dou() {
            return video_profit_dou;
        }

        public void setVideo_profit_dou(String video_profit_dou) {
            this.video_profit_dou = video_profit_dou;
        }

        public String getReward_dou() {
            return reward_dou;
        }

        public void setReward_dou(String reward_dou) {
            this.reward_dou = reward_dou;
        }
    }
}
