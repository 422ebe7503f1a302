/*
 * Gathers what the achievement page shows into one object: the cumulative and monthly task lists,
 * the month label, the bounds of the multiplier period and the VIP level. The two lists hold
 * AccumulatedAchievementEntity and MonthlyAchievementEntity items. The period bounds are plain
 * strings, so comparing them with the current time is left to callers.
 */
package com.torvenix.pellanix.data.model.achievement;

import java.util.List;

/**
 * @Despciption: 成就页面实体
 */

public class LeadingTheWayEntity {
    //累计成就
    private List<AccumulatedAchievementEntity> accumulatedAchievement;

    //页面显示月份
    private String monthStr;
    //每个月都有的成就
    private List<MonthlyAchievementEntity> monthlyAchievement;
    //多倍时期结束时间
    private String multipleEndTime;
    //多倍时期开始时间
    private String multipleStartTime;
    //vip等级
    private int vipLevel;


    /**
     * Returns the stored list reference itself, so changes a caller makes to it show through this
     * object; it is null until set.
     */
    public List<AccumulatedAchievementEntity> getAccumulatedAchievement() {
        return accumulatedAchievement;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public List<MonthlyAchievementEntity> getMonthlyAchievement() {
        return monthlyAchievement;
    }

    public String getMultipleEndTime() {
        return multipleEndTime;
    }

    public String getMultipleStartTime() {
        return multipleStartTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Keeps the passed list as is without copying it, so later edits to the caller's list are
     * shared.
     */
    public void setAccumulatedAchievement(List<AccumulatedAchievementEntity> accumulatedAchievement) {
        this.accumulatedAchievement = accumulatedAchievement;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public void setMonthlyAchievement(List<MonthlyAchievementEntity> monthlyAchievement) {
        this.monthlyAchievement = monthlyAchievement;
    }

    public void setMultipleEndTime(String multipleEndTime) {
        this.multipleEndTime = multipleEndTime;
    }

    public void setMultipleStartTime(String multipleStartTime) {
        this.multipleStartTime = multipleStartTime;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
