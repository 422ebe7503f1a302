/*
 * Carries one app's subscription counts, times and state as plain fields. Nothing here computes,
 * converts or checks a value.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * @Describe: App订阅信息实体
 */
public class NewAppSubscription implements Serializable {

    /**
     * Held apart from subscriptionUsers and never compared with it, so either count can be the
     * larger one.
     */
    private int actualSubscriptionUsers;
    private int appId;
    /**
     * Both end times are kept as raw strings and never parsed here, so ordering or comparing them
     * means parsing them first.
     */
    private String endTime;
    /**
     * Only an int code; this class gives it no meaning, and a value never set reads 0.
     */
    private int state;
    private String subscriptionEndTime;
    private int subscriptionUsers;

    public int getActualSubscriptionUsers() {
        return actualSubscriptionUsers;
    }

    public int getAppId() {
        return appId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public String getSubscriptionEndTime() {
        return subscriptionEndTime;
    }

    public int getSubscriptionUsers() {
        return subscriptionUsers;
    }

    public void setActualSubscriptionUsers(int actualSubscriptionUsers) {
        this.actualSubscriptionUsers = actualSubscriptionUsers;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubscriptionEndTime(String subscriptionEndTime) {
        this.subscriptionEndTime = subscriptionEndTime;
    }

    public void setSubscriptionUsers(int subscriptionUsers) {
        this.subscriptionUsers = subscriptionUsers;
    }

}
