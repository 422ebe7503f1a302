/*
 * Holds a reward summary: a request-result flag given at construction, amount and count totals, a
 * comment and module text, a list of ShareRewardBean records and a list of nested
 * RewardAmountsBean id and amount pairs. Getters and setters store and return values as given,
 * with no checks.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.pellanix.basecommonlib.download.ShareRewardBean;

import java.util.List;

public class RewardInformationBean {

    private int maxAmount;

    private int rewardTimes;

    private int rewardUsers;

    /**
     * maxAmount, rewardTimes, rewardUsers and userBmdAmount are ints that read 0 until set;
     * nothing here checks one against another.
     */
    private int userBmdAmount;

    private String comment;

    private String systemModule;

    /**
     * Both lists are null until set and are stored and returned by reference, so a caller's later
     * edits to them show up here.
     */
    private List<ShareRewardBean> rewardRecords;

    private List<RewardAmountsBean> rewardAmounts;

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    private boolean reqResult;

    /**
     * The only constructor of the outer class, so it has no no-arg form and each instance must
     * state reqResult.
     */
    public RewardInformationBean(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getRewardTimes() {
        return rewardTimes;
    }

    public void setRewardTimes(int rewardTimes) {
        this.rewardTimes = rewardTimes;
    }

    public int getRewardUsers() {
        return rewardUsers;
    }

    public void setRewardUsers(int rewardUsers) {
        this.rewardUsers = rewardUsers;
    }

    public int getUserBmdAmount() {
        return userBmdAmount;
    }

    public void setUserBmdAmount(int userBmdAmount) {
        this.userBmdAmount = userBmdAmount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSystemModule() {
        return systemModule;
    }

    public void setSystemModule(String systemModule) {
        this.systemModule = systemModule;
    }

    public List<ShareRewardBean> getRewardRecords() {
        return rewardRecords;
    }

    public void setRewardRecords(List<ShareRewardBean> rewardRecords) {
        this.rewardRecords = rewardRecords;
    }

    public List<RewardAmountsBean> getRewardAmounts() {
        return rewardAmounts;
    }

    public void setRewardAmounts(List<RewardAmountsBean> rewardAmounts) {
        this.rewardAmounts = rewardAmounts;
    }

    /**
     * Static nested, so it can be created without an outer instance; it declares no constructor
     * and so keeps the default no-arg one, with id and amount at 0.
     */
    public static class RewardAmountsBean {
        private int id;
        private int amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
