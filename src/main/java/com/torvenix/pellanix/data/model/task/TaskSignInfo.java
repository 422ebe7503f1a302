/*
 * Describes the sign-in task: switch and status values, streak length, a list of dated reward
 * nodes and an optional video rule. It is reached through EarnBeansCenterInfo.getTaskSign. Point
 * amounts come from each DateNodeListInfo, whose getPoint scales by its own flag, so rewards
 * should be read through that getter rather than any raw value.
 */
package com.torvenix.pellanix.data.model.task;

import java.util.List;

public class TaskSignInfo {

  private String code;
  /**
   * Defaults to 0 when unset, which cannot be told apart from a real 0 here.
   */
  private int continueSignDay; //用户已经连续签到的天数，如果没有连续签到，则此字段无意义
  /**
   * Each node keeps its own scale flag, so the list mixes scaled and unscaled points unless every
   * node is set alike.
   */
  private List<DateNodeListInfo> dateNodeList;
  private String description;
  private int id;
  private String jumpUrl; //跳转地址
  private String name;
  private String onOff; //活动开关状态值: on-开 off-关
  private int taskId;
  /**
   * Stays null unless set.
   */
  private TaskRefIncentiveVideo taskRefIncentiveVideo;
  /**
   * Uses the same three codes as TaskRefAppListInfo.taskStatus; it is kept as an int with no
   * check.
   */
  private int taskStatus; //任务状态: 0-未完成, 1-未领取, 2-已领取
  private String type;
  private String unit;

  public String getCode() {
    return code;
  }

  public int getContinueSignDay() {
    return continueSignDay;
  }

  public List<DateNodeListInfo> getDateNodeList() {
    return dateNodeList;
  }

  public String getDescription() {
    return description;
  }

  public int getId() {
    return id;
  }

  public String getJumpUrl() {
    return jumpUrl;
  }

  public String getName() {
    return name;
  }

  public String getOnOff() {
    return onOff;
  }

  public int getTaskId() {
    return taskId;
  }

  public TaskRefIncentiveVideo getTaskRefIncentiveVideo() {
    return taskRefIncentiveVideo;
  }

  public int getTaskStatus() {
    return taskStatus;
  }

  public String getType() {
    return type;
  }

  public String getUnit() {
    return unit;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setContinueSignDay(int continueSignDay) {
    this.continueSignDay = continueSignDay;
  }

  public void setDateNodeList(List<DateNodeListInfo> dateNodeList) {
    this.dateNodeList = dateNodeList;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOnOff(String onOff) {
    this.onOff = onOff;
  }

  public void setTaskId(int taskId) {
    this.taskId = taskId;
  }

  public void setTaskRefIncentiveVideo(
      TaskRefIncentiveVideo taskRefIncentiveVideo) {
    this.taskRefIncentiveVideo = taskRefIncentiveVideo;
  }

  public void setTaskStatus(int taskStatus) {
    this.taskStatus = taskStatus;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }
}
