/*
 * Describes one cumulative achievement task as a flat mutable record: the points it grants, its
 * display texts, its jump target, its task id and its progress state. Instances sit in a list
 * inside LeadingTheWayEntity, which groups them with the monthly tasks. Every field starts at
 * Java's default (0 or null), and each setter stores its argument as given, with no validation.
 */
package com.torvenix.pellanix.data.model.achievement;

/**
 * @Despciption: 累计成就
 */

public class AccumulatedAchievementEntity {
    //成就
    private int achievement;
    //成就名称
    private String achievementName;
    //获取成就code
    private String code;
    //完成任务需要值
    private int completeValue;
    //开启条件描述
    private String condition;
    //成就介绍
    private String introduction;
    //任务跳转url
    private String jumpUrl;
    //名称
    private String name;
    //任务id
    private int taskId;
    //任务完成状态  0-未完成；1-完成 待领取；2-已领取
    private int taskStatus;
    //任务时长单位描述
    private String unit;

    public int getAchievement() {
        return achievement;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public String getCode() {
        return code;
    }

    /**
     * Target value the task must reach; read it together with getUnit, which supplies the unit
     * text the target is expressed in.
     */
    public int getCompleteValue() {
        return completeValue;
    }

    public String getCondition() {
        return condition;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Can be null when no jump target was set, because nothing here supplies a default.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Returns the raw status code for callers to compare against the codes listed on the field; an
     * unset object also reports 0.
     */
    public int getTaskStatus() {
        return taskStatus;
    }

    public String getUnit() {
        return unit;
    }

    public void setAchievement(int achievement) {
        this.achievement = achievement;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompleteValue(int completeValue) {
        this.completeValue = completeValue;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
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

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
