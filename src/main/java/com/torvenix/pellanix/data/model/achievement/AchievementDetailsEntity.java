/*
 * Records one entry of an achievement history: the amount earned, when it was earned as unparsed
 * text, and the task code and name that produced it.
 */
package com.torvenix.pellanix.data.model.achievement;

/**
 * @Despciption: 成就详情
 */

public class AchievementDetailsEntity {

    //用户成就金额
    private int amount;

    //成就获取时间
    private String createTime;

    //完成任务code
    private String transFlag;

    //任务名称
    private String transName;

    public int getAmount() {
        return amount;
    }

    /**
     * Returned exactly as stored; no date parsing or format check happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public String getTransName() {
        return transName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }
}
