/*
 * Carries the result of a reward request: a success flag fixed at construction, plus an optional
 * comment and the id of the chosen reward amount.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * @Despciption: 打赏后返回的状态
 */

public class ARewardBean {

    private String comment;

    private boolean reqResult;

    private int rewardAmountId;

    /**
     * There is no no-argument constructor, so code that builds this type must pass the flag. The
     * comment stays null and the id stays 0 until set.
     */
    public ARewardBean(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public String getComment() {
        return comment;
    }

    public int getRewardAmountId() {
        return rewardAmountId;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public void setRewardAmountId(int rewardAmountId) {
        this.rewardAmountId = rewardAmountId;
    }
}
