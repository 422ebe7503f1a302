/*
 * Groups the daily task list, the new-user task list and the sign-in task into one object. Each is
 * only stored and returned, and stays null until its setter runs, so callers should check before
 * iterating or reading it.
 */
package com.torvenix.pellanix.data.model.task;

import java.util.List;

public class EarnBeansCenterInfo {
 private List<TaskDailyListInfo> taskDailyList;
 private List<TaskNewUserListInfo> taskNewUserList;
 private TaskSignInfo taskSign;

 public List<TaskDailyListInfo> getTaskDailyList() {
  return taskDailyList;
 }

 public List<TaskNewUserListInfo> getTaskNewUserList() {
  return taskNewUserList;
 }

 public TaskSignInfo getTaskSign() {
  return taskSign;
 }

 public void setTaskDailyList(List<TaskDailyListInfo> taskDailyList) {
  this.taskDailyList = taskDailyList;
 }

 public void setTaskNewUserList(List<TaskNewUserListInfo> taskNewUserList) {
  this.taskNewUserList = taskNewUserList;
 }

 public void setTaskSign(TaskSignInfo taskSign) {
  this.taskSign = taskSign;
 }

}
