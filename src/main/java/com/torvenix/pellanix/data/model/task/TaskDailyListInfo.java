/*
 * Holds one task from the daily list in EarnBeansCenterInfo: progress counters, recharge totals,
 * type and switch strings, the reward and an optional incentive-video rule. Accessors only store
 * and return fields. No relation among the counters, or between the two recharge amounts, is
 * enforced, so callers work out progress themselves.
 */
package com.torvenix.pellanix.data.model.task;

public class TaskDailyListInfo {

 private String code; //任务编码，后端使用
 /**
  * Nothing ties completeTimes, number, times and unclaimedTimes together here. A caller comparing
  * completeTimes 2 with number 3 must do the subtraction itself to get one remaining.
  */
 private int completeTimes; //用户已完成的任务次数
 private String date; //任务创建时间
 private String description; //描述
 private String icon;
 /**
  * id and taskId are separate ints; both default to 0 when absent.
  */
 private int id;
 private String jumpUrl; //跳转地址
 private String name; //任务名称
 private int number; //任务需要完成的次数
 private String onOff; //活动开关状态值: on-开 off-关
 /**
  * The target amount; compare it with userRechargeAmount to judge progress. Both are ints that
  * default to 0.
  */
 private int rechargeAmount; //任务完成需要累计充值的金额
 private int taskId; //任务id
 /**
  * Stays null unless set; check it before reading the rule or factor.
  */
 private TaskRefIncentiveVideo taskRefIncentiveVideo;
 private TaskRewardInfo taskReward;
 private int times; //可完成的任务总次数
 /**
  * type and onOff are plain strings, so matching must use the exact spellings listed; an unknown
  * value is kept without error.
  */
 private String type; //任务类型：weekDate-周固定刷新 year-年限时任务 month-月限时任务 everyDay-日常任务  continue-连续任务 week-周限时任务
 private int unclaimedTimes; //用户已完成，尚未领取奖励的任务次数
 private String unit; //进行的任务次数单位
 private int userRechargeAmount; //已充值的人民币

 public String getCode() {
  return code;
 }

 public int getCompleteTimes() {
  return completeTimes;
 }

 public String getDate() {
  return date;
 }

 public String getDescription() {
  return description;
 }

 public String getIcon() {
  return icon;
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

 public int getNumber() {
  return number;
 }

 public String getOnOff() {
  return onOff;
 }

 public int getRechargeAmount() {
  return rechargeAmount;
 }

 public int getTaskId() {
  return taskId;
 }

 public TaskRefIncentiveVideo getTaskRefIncentiveVideo() {
  return taskRefIncentiveVideo;
 }

 public TaskRewardInfo getTaskReward() {
  return taskReward;
 }

 public int getTimes() {
  return times;
 }

 public String getType() {
  return type;
 }

 public int getUnclaimedTimes() {
  return unclaimedTimes;
 }

 public String getUnit() {
  return unit;
 }

 public int getUserRechargeAmount() {
  return userRechargeAmount;
 }

 public void setCode(String code) {
  this.code = code;
 }

 public void setCompleteTimes(int completeTimes) {
  this.completeTimes = completeTimes;
 }

 public void setDate(String date) {
  this.date = date;
 }

 public void setDescription(String description) {
  this.description = description;
 }

 public void setIcon(String icon) {
  this.icon = icon;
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

 public void setNumber(int number) {
  this.number = number;
 }

 public void setOnOff(String onOff) {
  this.onOff = onOff;
 }

 public void setRechargeAmount(int rechargeAmount) {
  this.rechargeAmount = rechargeAmount;
 }

 public void setTaskId(int taskId) {
  this.taskId = taskId;
 }

 public void setTaskRefIncentiveVideo(
     TaskRefIncentiveVideo taskRefIncentiveVideo) {
  this.taskRefIncentiveVideo = taskRefIncentiveVideo;
 }

 public void setTaskReward(TaskRewardInfo taskReward) {
  this.taskReward = taskReward;
 }

 public void setTimes(int times) {
  this.times = times;
 }

 public void setType(String type) {
  this.type = type;
 }

 public void setUnclaimedTimes(int unclaimedTimes) {
  this.unclaimedTimes = unclaimedTimes;
 }

 public void setUnit(String unit) {
  this.unit = unit;
 }

 public void setUserRechargeAmount(int userRechargeAmount) {
  this.userRechargeAmount = userRechargeAmount;
 }
}
