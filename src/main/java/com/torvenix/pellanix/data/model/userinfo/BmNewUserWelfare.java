/*
 * Holds a new-user welfare payload: two text contents, a gift-bag goods object and a list of
 * reward entries, read and written through plain accessors. No field has a default or a check, so
 * each stays null until its setter runs.
 */
package com.torvenix.pellanix.data.model.userinfo;

import com.torvenix.pellanix.data.cashflow.GiftBagGoodsBean;
import com.torvenix.pellanix.data.cashflow.RewardEntity;

import java.util.List;

public class BmNewUserWelfare {
    private String commonContent;
    private String giftBagContent;
    private GiftBagGoodsBean giftBagGoods;
    private List<RewardEntity> reward;

    public String getCommonContent() {
        return commonContent;
    }

    public String getGiftBagContent() {
        return giftBagContent;
    }

    public GiftBagGoodsBean getGiftBagGoods() {
        return giftBagGoods;
    }

    public List<RewardEntity> getReward() {
        return reward;
    }

    public void setCommonContent(String commonContent) {
        this.commonContent = commonContent;
    }

    public void setGiftBagContent(String giftBagContent) {
        this.giftBagContent = giftBagContent;
    }

    public void setGiftBagGoods(GiftBagGoodsBean giftBagGoods) {
        this.giftBagGoods = giftBagGoods;
    }

    /**
     * Stores the given list reference itself, so later changes made to that list show through
     * getReward.
     */
    public void setReward(List<RewardEntity> reward) {
        this.reward = reward;
    }
}
