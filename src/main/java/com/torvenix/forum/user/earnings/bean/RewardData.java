/*
 * Wraps the answer of both IEarningsService.getExpensesList and getIncomeList, so one type serves
 * the spending and the receiving lists. It holds a status String, a message and a list of
 * RewardBean rows, and each row records one reward with its counterpart's nick and avatar, the
 * target's title, an amount and a time.
 */
package com.torvenix.forum.user.earnings.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Rewards given or received.
 */
public class RewardData implements Serializable {
    private String state;
    private String msg;
    /**
     * This may be null or empty; EarningsContract.View offers showNoDataView and loadMoreEnd for
     * those cases.
     */
    private List<RewardBean> data;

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

    public List<RewardBean> getData() {
        return data;
    }

    public void setData(List<RewardBean> data) {
        this.data = data;
    }

    /**
     * One reward row. It has a state of its own, separate from the outer answer's state, so the
     * two must not be confused.
     */
    public static class RewardBean implements Serializable {
        private String state;
        /**
         * The id of the rewarded target, kept as text.
         */
        private String target_id;
        private String user_nick;
        private String user_head_url;
        private String title;
        /**
         * Unlike the String amounts in EarningsData, this amount is an int and defaults to 0 when
         * absent.
         */
        private int dou_num;
        /**
         * The time is raw text with no parsing here.
         */
        private String create_time;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDou_num() {
            return dou_num;
        }

        public void setDou_num(int dou_num) {
            this.dou_num = dou_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
