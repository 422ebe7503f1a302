/*
 * Holds one shared archive record as plain mutable state: each field has a matching getter and
 * setter with no validation, conversion or derived values, so whatever a caller sets is returned
 * unchanged. It implements Serializable, and every field is a primitive or a String, so an
 * instance can pass through Java serialisation as it stands.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field changes it and makes earlier serialised copies unreadable.
 */
public class ArchiveShareEntity implements Serializable {
    private int shareId;//分享id
    /**
     * Unlike the int ids around it this one is a long, so copying it into an int truncates any
     * value above 2147483647.
     */
    private long id ;//归档id
    private int userId;//分享人id
    private String description;//描述
    private String title;//标题
    private String nickname;//分享人名称
    private int shareDays;//分享天数
    private String avatar;//分享人头像
    private String archiveShareScreenshotsUrl;//存档分享图片
    private String newCloudArchivePath;//新存档地址
    private int archiveHeat;//排行榜分值
    /**
     * The share date is kept as a raw String; nothing here parses it or checks its format.
     */
    private String shareDate;//分享时间

    public int getArchiveHeat() {
        return archiveHeat;
    }

    public String getArchiveShareScreenshotsUrl() {
        return archiveShareScreenshotsUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getNewCloudArchivePath() {
        return newCloudArchivePath;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShareDate() {
        return shareDate;
    }

    public int getShareDays() {
        return shareDays;
    }

    public int getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public void setArchiveHeat(int archiveHeat) {
        this.archiveHeat = archiveHeat;
    }

    public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) {
        this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNewCloudArchivePath(String newCloudArchivePath) {
        this.newCloudArchivePath = newCloudArchivePath;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public void setShareDays(int shareDays) {
        this.shareDays = shareDays;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
