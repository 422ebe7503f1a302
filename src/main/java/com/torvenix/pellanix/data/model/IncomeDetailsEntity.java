/*
 * A plain mutable bean for one income entry: creation time, date text, nickname and a rebate
 * amount. The amount is held twice, once as an int and once as a string. Nothing here keeps the
 * two amount fields in step or formats one from the other. All fields start as null or 0.
 */
package com.torvenix.pellanix.data.model;

public class IncomeDetailsEntity {
    private String createTime;
    /**
     * Kept separate from createTime; neither is parsed or derived from the other here.
     */
    private String dateStr;
    private String nickname;
    /**
     * No unit is defined here, and this int is independent of rebateAmountStr.
     */
    private int rebateAmount;
    private String rebateAmountStr;

    public String getCreateTime() {
        return createTime;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRebateAmount() {
        return rebateAmount;
    }

    public String getRebateAmountStr() {
        return rebateAmountStr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRebateAmount(int rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public void setRebateAmountStr(String rebateAmountStr) {
        this.rebateAmountStr = rebateAmountStr;
    }
}
