/*
 * Holds one floating entry's settings: ids, two URLs with a jump type, title, text, name, icon,
 * start and end times, and a countdown with its URL. It implements Serializable with no declared
 * serialVersionUID, so Java derives one from the class shape and adding or removing fields makes
 * earlier serialized copies unreadable.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

public class SuspensionBallInfo implements Serializable {

    private int id;
    /**
     * linkUrl and jumpUrl are separate fields; this class does not choose between them by
     * jumpType.
     */
    private String linkUrl;
    private String jumpUrl;
    private int jumpType;
    private String title;
    private String introduction;
    //平台id
    private int platformId;
    /**
     * Start and end times are kept as raw Strings; nothing here parses them or checks that start
     * comes before end.
     */
    private String startTime;
    private String endTime;
    private String name;
    private String icon;
    //试玩倒计时
    private long countdown;
    /**
     * Set separately from countdown and null until assigned.
     */
    private String countdownUrl;

    public String getCountdownUrl() {
        return countdownUrl;
    }

    public void setCountdownUrl(String countdownUrl) {
        this.countdownUrl = countdownUrl;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
