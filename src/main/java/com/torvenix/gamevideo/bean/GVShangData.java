/*
 * Groups reward data: int counts, lists of default amounts and short records, and a nested
 * UserReward. Nothing here can change after creation.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVShangData implements Serializable {
    private int lastBamenDouNum;
    private int max_dou;
    private List<RewardDefaultDouList> reward_default_dou_list;
    private int reward_user_num;
    private List<ShowRewardRecordShortList> show_reward_record_short_list;
    private UserReward user_reward;

    public int getLastBamenDouNum() {
        return lastBamenDouNum;
    }

    public int getMax_dou() {
        return max_dou;
    }

    public List<RewardDefaultDouList> getReward_default_dou_list() {
        return reward_default_dou_list;
    }

    public int getReward_user_num() {
        return reward_user_num;
    }

    public List<ShowRewardRecordShortList> getShow_reward_record_short_list() {
        return show_reward_record_short_list;
    }

    public UserReward getUser_reward() {
        return user_reward;
    }

    /**
     * UserReward is static and Serializable, so it serializes along with the outer object and
     * holds no reference to it.
     */
    public static class UserReward implements Serializable {
        private List<GVTitleInfos> list_title_img;

        public List<GVTitleInfos> getList_title_img() {
            return list_title_img;
        }
    }
}
