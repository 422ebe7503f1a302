/*
 * Mutable record for a single archive share entry, held in lists such as the share list of
 * ArchiveDetailsEntity. Each getter returns its field as stored and each setter overwrites it
 * without checks, so strings may be null and numbers start at 0.
 */
package com.torvenix.pellanix.data.model.archive;

public class CloudArchiveSharesEntity {

    private int archiveHeat;
    private String archiveShareScreenshotsUrl;
    private String avatar;
    /**
     * This stays an int, the same type as the matching field in ArchiveDetailsEntity.
     */
    private int cloudArchiveId;
    private String description;
    /**
     * This id is a long, while ArchiveDetailsEntity keeps its own id as an int, so the two ids are
     * not interchangeable without a cast.
     */
    private long id;
    private String newCloudArchivePath;
    private String nickname;
    /**
     * The share date is plain text and shareDays beside it is a separate int; nothing here derives
     * one from the other.
     */
    private String shareDate;
    private int shareDays;
    private String title;
    private long userId;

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

    public String getTitle() {
        return title;
    }

    public long getUserId() {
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

    public void setCloudArchiveId(int cloudArchiveId) {
        this.cloudArchiveId = cloudArchiveId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Accepts any long, including 0 and negatives, and enforces no uniqueness among entries in a
     * list.
     */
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
