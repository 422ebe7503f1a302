/*
 * Reward information answer: data nests a user entry, int limits and counters, a list of default
 * dou amounts with their words and bounds, and a short list of reward records with its own size
 * field.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reward information of a post.
 */
public class RewardBean implements Serializable {
    public String state;
    public String msg;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public BUserRewardEntity userCenterData;
        public int max_dou;
        public int lastBamenDouNum;
        public int reward_user_num;
        /**
         * This count comes separately from the list it names, so it may differ from that list's
         * size().
         */
        public int size_list_Show_reward_record_short;
        public List<ListBRewardDefaultDouEntity> list_b_reward_default_dou;
        public List<ListShowRewardRecordShortEntity> list_Show_reward_record_short;

        public static class BUserRewardEntity implements Serializable {
            public String ba_men_id;
            public FrameImage user_head_frame;
            public String user_nick;
            public String new_head_url;
            public ArrayList<TitleInfo> list_title_img;
        }

        /**
         * Each default entry carries one dou_num with its words and its own min_num and max_num
         * bounds, all numbers as ints.
         */
        public static class ListBRewardDefaultDouEntity implements Serializable {
            public int dou_num;
            public String default_words;
            public int min_num;
            public int max_num;
        }

        public static class ListShowRewardRecordShortEntity implements Serializable {
            public String user_nick;
            public String new_head_url;
            public FrameImage user_head_frame;
            public String reward_words;
            public int bamen_dou_num;
        }
    }
}
