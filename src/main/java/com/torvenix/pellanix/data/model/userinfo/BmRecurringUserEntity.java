/*
 * Carries a title, a jump URL string and a list of reward entries as a mutable bean; every field
 * starts null, and the accessors neither check nor copy what they hold.
 */
package com.torvenix.pellanix.data.model.userinfo;

import com.torvenix.pellanix.data.cashflow.RewardEntity;

import java.util.List;

public class BmRecurringUserEntity {

    private String jumpUrl;
    private List<RewardEntity> reward;
    private String title;

    public String getJumpUrl() {

        return jumpUrl;
    }

    public List<RewardEntity> getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setReward(List<RewardEntity> reward) {
        this.reward = reward;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
