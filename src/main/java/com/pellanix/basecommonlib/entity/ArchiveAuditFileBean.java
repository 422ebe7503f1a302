/*
 * Holds a localArchivePath string alongside a list of nested CloudArchiveShareVosBean records,
 * each carrying share, audit, user and archive-path fields. Both classes are plain mutable beans:
 * values enter only through setters and leave through getters unchanged, with no validation or
 * copying in between. The nested class is static, so its instances exist without an outer
 * ArchiveAuditFileBean and can be built and passed on separately.
 */
package com.pellanix.basecommonlib.entity;

import java.util.List;

public class ArchiveAuditFileBean {

    private String localArchivePath;
    /**
     * The list reference is stored and returned as given, so callers that change the returned list
     * change this bean's contents; it stays null until setCloudArchiveShareVos is called.
     */
    private List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    /**
     * Its ints default to 0 and its strings to null when a setter is never called, so a 0
     * auditStatus or shareDays cannot be told apart from an unset value.
     */
    public static class CloudArchiveShareVosBean {

        private String archiveShareScreenshotsUrl;
        private int auditStatus;
        private String avatar;
        private String description;
        private int id;
        /**
         * Kept separate from the outer localArchivePath; nothing here links or compares the two
         * paths.
         */
        private String newCloudArchivePath;
        private String nickname;
        private int shareDays;
        private int shareId;
        private String title;
        private int userId;

        public String getArchiveShareScreenshotsUrl() {
            return archiveShareScreenshotsUrl;
        }

        public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) {
            this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNewCloudArchivePath() {
            return newCloudArchivePath;
        }

        public void setNewCloudArchivePath(String newCloudArchivePath) {
            this.newCloudArchivePath = newCloudArchivePath;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getShareDays() {
            return shareDays;
        }

        public void setShareDays(int shareDays) {
            this.shareDays = shareDays;
        }

        public int getShareId() {
            return shareId;
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
