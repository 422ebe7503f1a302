/*
 * Wraps the answer of IEarningsService.getVideoEarningsList. Its rows sit one level deeper than in
 * RewardData, under data.list, so a reader checks data and then list for null. It is Serializable
 * together with both nested types.
 */
package com.torvenix.forum.user.earnings.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Video earnings.
 */
public class VideoEarningsEntity implements Serializable {
    private String state;
    private String msg;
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
         * This is null when the key is missing, and empty when the server sends no rows.
         */
        private List<VideoEarningsBean> list;

        public List<VideoEarningsBean> getList() {
            return list;
        }

        public void setList(List<VideoEarningsBean> list) {
            this.list = list;
        }
    }

    /**
     * One earning row: a title, an int amount defaulting to 0, and a time string.
     */
    public static class VideoEarningsBean implements Serializable {
        private String title;
        private int dou_num;
        /**
         * The _str suffix marks a ready-made text time, shown as sent and never parsed.
         */
        private String create_time_str;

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

        public String getCreate_time_str() {
            return create_time_str;
        }

        public void setCreate_time_str(String create_time_str) {
            this.create_time_str = create_time_str;
        }
    }
}
