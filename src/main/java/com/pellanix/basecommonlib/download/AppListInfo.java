/*
 * A plain data holder for one app entry in a list. Every field has a getter and setter that read
 * or replace it with no checks, so fields that are never set keep Java defaults: null, 0 or 0.0.
 * Because the class is Serializable, the whole object can be written with Java serialization, but
 * only if every field value can be serialized too, including the list stored in tagList.
 */
package com.pellanix.basecommonlib.download;

import java.io.Serializable;
import java.util.List;

/**
 * An app of a list (search, collection, update check): ids, names, package, version, size, download and score.
 */
public class AppListInfo implements Serializable {

    /**
     * Defaults to 0 when never set, so an id of 0 cannot be told apart from a missing one.
     */
    private int id;
    private String name;
    private String icon;
    private String packageName;
    private String version;
    /**
     * Kept as text rather than a number. Compare it numerically only after parsing, since string
     * order puts "10" before "9".
     */
    private String versionCode;
    /**
     * Holds the raw size, while sizeName holds display text. Setting one never updates the other,
     * so both must be set for them to agree.
     */
    private long size;
    private String sizeName;
    private String downloadUrl;
    /**
     * Stored exactly as given. Nothing here checks its format or compares it against any file.
     */
    private String appMd5;
    private String jumpUrl;
    private String summary;
    private String features;
    private String gameType;
    private String headPortrait;
    /**
     * The getter and setter pass the same List reference through, so a caller who edits the
     * returned list changes this object's tags. It is null until set.
     */
    private List<String> tagList;
    /**
     * A double that stays 0.0 when no score was supplied.
     */
    private double totalScore;
    /**
     * This and the two counts below are ints that default to 0 and are never checked for negative
     * values.
     */
    private int commentSum;
    private int shared;
    private int downloadCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}
