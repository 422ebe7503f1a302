/*
 * Holds the result of one task request: a success flag given to the constructor, plus points,
 * sign, message, code and count values filled in through setters. It implements Serializable, so
 * an instance can be written with Java object serialization. Accessors store and return values
 * unchanged, and toString dumps each field for logging.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

public class DoTask implements Serializable {

  private int id;
  /**
   * appId is a long while id is an int; narrowing a long into an int when copying between them can
   * lose the high bits.
   */
  private long appId;
  /**
   * points, userPoints and continuedSign are Strings, so any arithmetic on them needs parsing by
   * the caller.
   */
  private String points;
  private String userPoints;
  private String continuedSign;
  private String msg;
  /**
   * Starts as an empty String rather than null, so getTaskCode needs no null check unless
   * setTaskCode(null) is called; Java deserialization restores the stored value instead of
   * rerunning this initializer.
   */
  private String taskCode = "";
  private String experienceTime;
  /**
   * userTaskTimes, upLimit, notReceivedRecordNum and position are ints that read 0 until set;
   * nothing here checks userTaskTimes against upLimit.
   */
  private int userTaskTimes;
  private int upLimit;
  private int notReceivedRecordNum;
  private int position;
  private boolean requestSuccess;

  public int getId() {
    return id;
  }

  public long getAppId() {
    return appId;
  }

  public String getPoints() {
    return points;
  }

  public String getUserPoints() {
    return userPoints;
  }

  public String getContinuedSign() {
    return continuedSign;
  }

  public String getMsg() {
    return msg;
  }

  public String getTaskCode() {
    return taskCode;
  }

  public String getExperienceTime() {
    return experienceTime;
  }

  public int getUserTaskTimes() {
    return userTaskTimes;
  }

  public int getUpLimit() {
    return upLimit;
  }

  public int getNotReceivedRecordNum() {
    return notReceivedRecordNum;
  }

  public int getPosition() {
    return position;
  }

  public boolean isRequestSuccess() {
    return requestSuccess;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setAppId(long appId) {
    this.appId = appId;
  }

  public void setPoints(String points) {
    this.points = points;
  }

  public void setUserPoints(String userPoints) {
    this.userPoints = userPoints;
  }

  public void setContinuedSign(String continuedSign) {
    this.continuedSign = continuedSign;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setTaskCode(String taskCode) {
    this.taskCode = taskCode;
  }

  public void setExperienceTime(String experienceTime) {
    this.experienceTime = experienceTime;
  }

  public void setUserTaskTimes(int userTaskTimes) {
    this.userTaskTimes = userTaskTimes;
  }

  public void setUpLimit(int upLimit) {
    this.upLimit = upLimit;
  }

  public void setNotReceivedRecordNum(int notReceivedRecordNum) {
    this.notReceivedRecordNum = notReceivedRecordNum;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setRequestSuccess(boolean requestSuccess) {
    this.requestSuccess = requestSuccess;
  }

  /**
   * The only constructor; declaring it removes Java's default no-arg one, so each new DoTask must
   * state requestSuccess.
   */
  public DoTask(boolean requestSuccess) {
    this.requestSuccess = requestSuccess;
  }

  @Override
  public String toString() {
    // Lists the fields in declaration order with String values quoted, so a null shows as 'null'
    // and the initial taskCode as ''.
    return "DoTask{" +
            "id=" + id +
            ", appId=" + appId +
            ", points='" + points + '\'' +
            ", userPoints='" + userPoints + '\'' +
            ", continuedSign='" + continuedSign + '\'' +
            ", msg='" + msg + '\'' +
            ", taskCode='" + taskCode + '\'' +
            ", experienceTime='" + experienceTime + '\'' +
            ", userTaskTimes=" + userTaskTimes +
            ", upLimit=" + upLimit +
            ", notReceivedRecordNum=" + notReceivedRecordNum +
            ", position=" + position +
            ", requestSuccess=" + requestSuccess +
            '}';
  }
}
