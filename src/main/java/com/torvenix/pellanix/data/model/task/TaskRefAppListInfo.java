/*
 * Links a task to one app: its id, name, icon, corner marks, the user's task status on that app
 * and the recharge amount. Getters and setters only store and return fields without any checks.
 */
package com.torvenix.pellanix.data.model.task;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;

import java.util.List;

public class TaskRefAppListInfo {

 /**
  * Elements are AppCornerMarkEntity objects from the base common library; the list is stored as
  * passed and stays null unless set.
  */
 private List<AppCornerMarkEntity> appCornerMarks; //角标列表
 private int appId;//绑定app 的id
 private String appName;//绑定app 的名字
 private String icon; //绑定app 的图标
 /**
  * Separate from appId; both default to 0.
  */
 private int id;
 /**
  * Compare against the three listed codes; any other value is accepted and stored unchanged.
  */
 private int taskStatus; //任务状态： 0-未完成, 1-未领取, 2-已领取
 private int userRechargeAmount; // 已充值人民币

 public List<AppCornerMarkEntity> getAppCornerMarks() {
  return appCornerMarks;
 }

 public int getAppId() {
  return appId;
 }

 public String getAppName() {
  return appName;
 }

 public String getIcon() {
  return icon;
 }

 public int getId() {
  return id;
 }

 public int getTaskStatus() {
  return taskStatus;
 }

 public int getUserRechargeAmount() {
  return userRechargeAmount;
 }


 public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
  this.appCornerMarks = appCornerMarks;
 }

 public void setAppId(int appId) {
  this.appId = appId;
 }

 public void setAppName(String appName) {
  this.appName = appName;
 }

 public void setIcon(String icon) {
  this.icon = icon;
 }

 public void setId(int id) {
  this.id = id;
 }

 public void setTaskStatus(int taskStatus) {
  this.taskStatus = taskStatus;
 }

 public void setUserRechargeAmount(int userRechargeAmount) {
  this.userRechargeAmount = userRechargeAmount;
 }
}
