/*
 * Plain holder for one time-limited task: its texts, code and switch value, a start and end time
 * kept as strings, a recharge amount, the linked apps and the reward. Each getter and setter only
 * stores or returns its field, with no checks. Parsing the times, comparing amounts and reading
 * the switch are left to callers.
 */
package com.torvenix.pellanix.data.model.task;

import java.util.List;

/**
 * ════════════════════════════════════════════
 * <p>功    能：限时任务</p>
 * <p>════════════════════════════════════════════
 */

public class LimitTaskInfo {
    private String classification;
    private String code;
    private String description; //描述
    private String endTime;
    private String jumpUrl; //跳转地址
    private String name;  //标题
    /**
     * A free string; no value is checked or normalised here.
     */
    private String onOff;

    /**
     * An int that defaults to 0 when never set, like taskId; no range is enforced.
     */
    private int rechargeAmount;

    /**
     * startTime and endTime are raw strings; nothing here checks their format or that the start
     * comes before the end.
     */
    private String startTime;
    private int taskId;
    /**
     * Each entry carries one linked app with its own status and recharge amount; stays null unless
     * set.
     */
    private List<TaskRefAppListInfo> taskRefAppList;
    private TaskRewardInfo taskReward;
    private String type;
    private String unit;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public List<TaskRefAppListInfo> getTaskRefAppList() {
        return taskRefAppList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through this one.
     */
    public void setTaskRefAppList(List<TaskRefAppListInfo> taskRefAppList) {
        this.taskRefAppList = taskRefAppList;
    }

    public TaskRewardInfo getTaskReward() {
        return taskReward;
    }

    /**
     * Stored as given; a null reward is accepted.
     */
    public void setTaskReward(TaskRewardInfo taskReward) {
        this.taskReward = taskReward;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
