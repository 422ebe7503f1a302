/*
 * Mutable record describing one archive together with its app info and a list of share entries,
 * exposed through one getter and one setter per field. Every accessor passes the stored value
 * straight through, so no field is checked, copied or computed, and reference fields stay null and
 * numbers stay 0 until set. Many fields repeat those of CloudArchiveSharesEntity, whose objects
 * fill the share list. The two classes are linked only through that list, so matching values are
 * not kept in step between them.
 */
package com.torvenix.pellanix.data.model.archive;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.util.List;

public class ArchiveDetailsEntity {

    private AppInfoEntity appInfo;
    private int archiveHeat;
    private String archiveShareScreenshotsUrl;
    private String avatar;
    private int cloudArchiveId;
    private List<CloudArchiveSharesEntity> cloudArchiveShareVos;
    private String description;
    /**
     * This id is an int, unlike the long id of CloudArchiveSharesEntity, so moving an id from a
     * share entry into this field needs a narrowing cast that can lose high bits.
     */
    private int id;
    private int installPosition;
    private String localArchivePath;
    private String newCloudArchivePath;
    private String nickname;
    /**
     * Stored as a String, so any date format is kept exactly as supplied and no parsing happens
     * here.
     */
    private String shareDate;
    private int shareDays;
    private String title;
    /**
     * Kept as a long, matching the userId type of CloudArchiveSharesEntity.
     */
    private long userId;

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public int getArchiveHeat() {
        return archiveHeat;
    }

    public String getArchiveShareScreenshotsUrl() {
        return archiveShareScreenshotsUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCloudArchiveId() {
        return cloudArchiveId;
    }

    public List<CloudArchiveSharesEntity> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getInstallPosition() {
        return installPosition;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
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

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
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

    public void setCloudArchiveId(int cloudArchiveId) {
        this.cloudArchiveId = cloudArchiveId;
    }

    /**
     * No defensive copy is made, so the list passed in is the same one later returned by
     * getCloudArchiveShareVos, and later changes to it show through; null is stored as is.
     */
    public void setCloudArchiveShareVos(List<CloudArchiveSharesEntity> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
