/*
 * Carries the outcome of a task check. It holds a completion flag, task code, message and title, a
 * sign-in streak, experience time, times done against an upper limit, points, an unreceived record
 * count, a share count and the user's points. taskCode and continuedSign have non-null initial
 * values, so reading them before any setter runs gives a String rather than null, though setters
 * can still store null there. The other object fields start null and the ints start at 0.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class Check {
    private int isDone;
    private String taskCode = "";
    private String msg;
    private String title;
    /**
     * The streak is kept as text here, unlike the int streak held by BamenPeas, so the two cannot
     * be compared without parsing.
     */
    private String continuedSign = "0";
    private int experienceTime;
    private int userTaskTimes;
    private int upLimit;
    private String points;
    private int notReceivedRecordNum;
    private int userShareTimes;
    private String userPoints;

    public int getIsDone() {
        return this.isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public String getTaskCode() {
        return this.taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContinuedSign() {
        return this.continuedSign;
    }

    public void setContinuedSign(String continuedSign) {
        this.continuedSign = continuedSign;
    }

    public int getExperienceTime() {
        return this.experienceTime;
    }

    public void setExperienceTime(int experienceTime) {
        this.experienceTime = experienceTime;
    }

    public int getUserTaskTimes() {
        return this.userTaskTimes;
    }

    public void setUserTaskTimes(int userTaskTimes) {
        this.userTaskTimes = userTaskTimes;
    }

    /**
     * Upper bound for userTaskTimes; nothing here compares the two or stops the count from passing
     * it.
     */
    public int getUpLimit() {
        return this.upLimit;
    }

    public void setUpLimit(int upLimit) {
        this.upLimit = upLimit;
    }

    /**
     * points and userPoints are both text, so compare or add them only after parsing.
     */
    public String getPoints() {
        return this.points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getNotReceivedRecordNum() {
        return this.notReceivedRecordNum;
    }

    public void setNotReceivedRecordNum(int notReceivedRecordNum) {
        this.notReceivedRecordNum = notReceivedRecordNum;
    }

    public int getUserShareTimes() {
        return this.userShareTimes;
    }

    public void setUserShareTimes(int userShareTimes) {
        this.userShareTimes = userShareTimes;
    }

    public String getUserPoints() {
        return this.userPoints;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    @Override
    public String toString() {
        // Builds a single-line debug text, quoting the String fields and printing the numbers
        // bare. A null String shows as null inside the quotes, for example msg='null'.
        return "Check{isDone=" + this.isDone + ", taskCode=\'" + this.taskCode + '\'' + ", msg=\'" + this.msg + '\'' + ", title=\'" + this.title + '\'' + ", continuedSign=\'" + this.continuedSign + '\'' + ", experienceTime=" + this.experienceTime + ", userTaskTimes=" + this.userTaskTimes + ", upLimit=" + this.upLimit + ", points=\'" + this.points + '\'' + ", notReceivedRecordNum=" + this.notReceivedRecordNum + '}';
    }
}
