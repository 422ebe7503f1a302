/*
 * Carries one app upgrade record: identity and package data, version, size, state, texts and a
 * screenshot list, each read and written through a plain getter and setter pair. No member derives
 * one field from another, so the display forms (sizeStr, stateStr) and the raw forms (size, state)
 * agree only if the caller sets both.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class BiuAppUpgradeRecordEntity implements Serializable {

    /**
     * userId, appId and size are boxed Longs, so they are null until set, and unboxing one into a
     * long while it is null throws NullPointerException.
     */
    private Long userId;
    private Long appId;
    private String icon;
    private String name;
    private String packageName;
    private String version;
    private String createTime;
    private String stateStr;
    private String sizeStr;
    /**
     * state is a primitive int, so an unset state reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int state;
    /**
     * versionCode is a String, so compareTo on two of them is lexical: "10".compareTo("9") is
     * negative, ranking 10 below 9 unless both are parsed to numbers first.
     */
    private String versionCode;
    private String signature;
    private String downloadUrl;
    private Long size;
    private String introduction;
    private String features;
    private String updateContent;
    /**
     * The list is stored and returned by reference, so changes a caller makes to the list it
     * passed in or got back show up in this record; it is null until set.
     */
    private List<AppScreenshotsEntity> appScreenshots;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public List<AppScreenshotsEntity> getAppScreenshots() {
        return appScreenshots;
    }

    public void setAppScreenshots(List<AppScreenshotsEntity> appScreenshots) {
        this.appScreenshots = appScreenshots;
    }

}
