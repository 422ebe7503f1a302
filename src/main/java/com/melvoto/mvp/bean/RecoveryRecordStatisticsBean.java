/*
 * Carries summary totals shared by three screens: RecoveryRecordContract, AlreadyPurchasedContract
 * and AlreadySoldContract all return this same type from their statistics calls.
 */
package com.melvoto.mvp.bean;

/**
 * 回收 / 已购买 / 已卖出 的统计
 */
public class RecoveryRecordStatisticsBean {

    /**
     * The two counts are int and the three amounts below are long; every field is 0 until set, so
     * a missing value reads as zero rather than null.
     */
    private int totalChildUserId;
    private int totalRecycleAccount;
    private long totalRecycleAmount;
    private long totalExpensesAmount;
    private long totalIncomeAmount;

    public int getTotalChildUserId() {
        return totalChildUserId;
    }

    public void setTotalChildUserId(int totalChildUserId) {
        this.totalChildUserId = totalChildUserId;
    }

    public int getTotalRecycleAccount() {
        return totalRecycleAccount;
    }

    public void setTotalRecycleAccount(int totalRecycleAccount) {
        this.totalRecycleAccount = totalRecycleAccount;
    }

    public long getTotalRecycleAmount() {
        return totalRecycleAmount;
    }

    public void setTotalRecycleAmount(long totalRecycleAmount) {
        this.totalRecycleAmount = totalRecycleAmount;
    }

    public long getTotalExpensesAmount() {
        return totalExpensesAmount;
    }

    public void setTotalExpensesAmount(long totalExpensesAmount) {
        this.totalExpensesAmount = totalExpensesAmount;
    }

    public long getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public void setTotalIncomeAmount(long totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

}
