/*
 * Holds an archiveNum count next to a list of nested CloudArchiveShareVosBean entries, each with
 * file, audit, status, title, description and two time strings. Both are plain setter-filled
 * beans; nothing ties archiveNum to the list's size, so the two can disagree unless the code that
 * fills them keeps them equal.
 */
package com.pellanix.basecommonlib.entity;

import java.util.List;

public class FilePublishedBean {

    private int archiveNum;
    /**
     * Same simple name as the nested class in ArchiveAuditFileBean but a separate type with
     * different fields, so instances of one cannot be assigned to the other.
     */
    private List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    public static class CloudArchiveShareVosBean {

        private String archiveFile;
        private int auditStatus;
        /**
         * Times are kept as raw strings with no parsing, so ordering or comparing them depends on
         * whatever format the setter received.
         */
        private String createTime;
        private String description;
        private String lastModifiedTime;
        private int status;
        private String title;

        public String getArchiveFile() {
            return archiveFile;
        }

        public void setArchiveFile(String archiveFile) {
            this.archiveFile = archiveFile;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLastModifiedTime() {
            return lastModifiedTime;
        }

        public void setLastModifiedTime(String lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
