/*
 * Describes one monthly achievement task. It mixes numeric values (points, completed count,
 * recoverable total) with display strings such as the progress texts and the multiplier rate.
 * Multiplier data appears three ways: an int flag for being inside the period, an int period state
 * and a rate string, and nothing here derives one from another. Instances are collected in
 * LeadingTheWayEntity, whose start and end strings bound that period. All fields start at 0 or
 * null, and setters store values without checks.
 */
package com.torvenix.pellanix.data.model.achievement;

/**
 * @Despciption: 月份成就
 */

public class MonthlyAchievementEntity {
    //成就点value
    private int achievement;
    //实计获取成就点
    private int actualDrawAchievement;
    //获取成就code
    private String code;
    //用户当前完成多数次任务数量
    private int completeTimes;
    //当前是否在多倍期内 1 是 2 否
    private int currentInMultiplePeriods;
    //成就介绍
    private String introduction;
    //跳转栏目名
    private String jumpColumnName;
    //任务跳转url
    private String jumpUrl;
    //多倍倍数
    private String multipleRateStr;
    //多倍期状态
    private int multipleState;
    //多倍期内任务总次数描述
    private String multipleStr;
    //任务名称
    private String name;
    //任务id
    private int taskId;
    //任务完成状态
    private int taskStatus;
    //任务次数描述 0次/120次
    private String taskStr;
    //任务时长描述 0分钟/30分钟
    private String taskTimes;
    //总计可回收
    private int totalRecoverable;
    //成就描述
    private String totalRecoverableStr;
    //任务时长单位描述 分钟
    private String unit;


    /**
     * Nominal point value. The amount actually drawn is held separately in actualDrawAchievement
     * and is never computed from this field here.
     */
    public int getAchievement() {
        return achievement;
    }

    public int getActualDrawAchievement() {
        return actualDrawAchievement;
    }

    public String getCode() {
        return code;
    }

    /**
     * Numeric count of completed runs. The progress text in taskStr is set independently, so code
     * that updates one has to update the other to keep the two consistent.
     */
    public int getCompleteTimes() {
        return completeTimes;
    }

    /**
     * Returns the raw code. An object that was never populated reports 0, which matches neither
     * listed code, so a default object is neither inside nor outside the period by this flag.
     */
    public int getCurrentInMultiplePeriods() {
        return currentInMultiplePeriods;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJumpColumnName() {
        return jumpColumnName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * The rate is text rather than a number, so any arithmetic with it needs parsing by the caller
     * first.
     */
    public String getMultipleRateStr() {
        return multipleRateStr;
    }

    public int getMultipleState() {
        return multipleState;
    }

    public String getMultipleStr() {
        return multipleStr;
    }

    public String getName() {
        return name;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskStr() {
        return taskStr;
    }

    /**
     * Holds duration progress as display text, not as a number, so it cannot be compared
     * numerically without parsing.
     */
    public String getTaskTimes() {
        return taskTimes;
    }

    /**
     * Integer total. totalRecoverableStr carries its own display text and is not built from this
     * value here.
     */
    public int getTotalRecoverable() {
        return totalRecoverable;
    }

    public String getTotalRecoverableStr() {
        return totalRecoverableStr;
    }

    public String getUnit() {
        return unit;
    }

    public void setAchievement(int achievement) {
        this.achievement = achievement;
    }

    public void setActualDrawAchievement(int actualDrawAchievement) {
        this.actualDrawAchievement = actualDrawAchievement;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompleteTimes(int completeTimes) {
        this.completeTimes = completeTimes;
    }

    public void setCurrentInMultiplePeriods(int currentInMultiplePeriods) {
        this.currentInMultiplePeriods = currentInMultiplePeriods;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJumpColumnName(String jumpColumnName) {
        this.jumpColumnName = jumpColumnName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMultipleRateStr(String multipleRateStr) {
        this.multipleRateStr = multipleRateStr;
    }

    public void setMultipleState(int multipleState) {
        this.multipleState = multipleState;
    }

    public void setMultipleStr(String multipleStr) {
        this.multipleStr = multipleStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskStr(String taskStr) {
        this.taskStr = taskStr;
    }

    public void setTaskTimes(String taskTimes) {
        this.taskTimes = taskTimes;
    }

    public void setTotalRecoverable(int totalRecoverable) {
        this.totalRecoverable = totalRecoverable;
    }

    public void setTotalRecoverableStr(String totalRecoverableStr) {
        this.totalRecoverableStr = totalRecoverableStr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
