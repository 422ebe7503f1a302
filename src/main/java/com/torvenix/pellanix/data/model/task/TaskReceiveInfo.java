/*
 * Holds the state of a card-based daily reward: card type, today's received total, a receive flag,
 * tomorrow's value and the values not yet claimed. It implements Serializable, so every field it
 * holds, including the list's actual class, must be serializable too.
 */
package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;
import java.util.List;

public class TaskReceiveInfo implements Serializable {
    private int cardType; //开奖卡类型  1-开奖卡 ， 2-幸运卡 ，3-至尊卡
    private int haveReceivedValue; //今天已获得的乐豆
    /**
     * An int flag rather than a boolean; test it with == 1.
     */
    private int isReceive; // 今日是否领取： 1-是， 0-否
    /**
     * Check for -1 before showing this as an amount.
     */
    private int tomorrowValue; //明天开奖卡的乐豆数，如果是幸运卡这里返回-1
    /**
     * Elements are boxed Integers; unboxing a null element throws NullPointerException.
     */
    private List<Integer> unclaimedValues; // 未领取的乐豆
    private int userGoodsId; //用户履约单


    public int getCardType() {
        return cardType;
    }

    public int getHaveReceivedValue() {
        return haveReceivedValue;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public int getTomorrowValue() {
        return tomorrowValue;
    }

    public List<Integer> getUnclaimedValues() {
        return unclaimedValues;
    }

    public int getUserGoodsId() {
        return userGoodsId;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setHaveReceivedValue(int haveReceivedValue) {
        this.haveReceivedValue = haveReceivedValue;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setTomorrowValue(int tomorrowValue) {
        this.tomorrowValue = tomorrowValue;
    }

    public void setUnclaimedValues(List<Integer> unclaimedValues) {
        this.unclaimedValues = unclaimedValues;
    }

    public void setUserGoodsId(int userGoodsId) {
        this.userGoodsId = userGoodsId;
    }
}
