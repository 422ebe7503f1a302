/*
 * Describes one app's cloud-archive record: ids for the app and package, 64-bit flags for the
 * phone and the APK, an archive count, local and cloud archive paths, a URL and a last-modified
 * time. Callers get it from the start-up Model's getCloudInfo and as the cloudArchive part of
 * ModStartEntity. Every field is a plain mutable value with no checks.
 */
package com.fennonor.home.mvp.model.entity;

public class CloudEntity {

    private long id;
    /**
     * The field and its accessors keep the spelling packagName, so code and any name-based mapping
     * must use it as written.
     */
    private String packagName;
    /**
     * Held as a String rather than a boolean, and this class does not check its values.
     */
    private String shareSwitch;
    private String appId;
    private String identification;
    /**
     * The accessors drop the is prefix: isPhone64() and setPhone64 read and write this field, and
     * isApk64() and setApk64 do the same for the next one.
     */
    private boolean isPhone64;
    private boolean isApk64;
    private int archiveNum;
    private String strAppName;
    /**
     * An int flag stored as received, and its allowed values are not checked here.
     */
    private int cloudArchiveFlag;
    private String localArchivePath;
    private String cloudArchivePath;
    /**
     * Kept as a string, so this class does no date parsing or time-zone handling.
     */
    private String lastModifiedTime;
    private String cloudArchiveUrl;

    public String getAppId() {
        return appId;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public int getCloudArchiveFlag() {
        return cloudArchiveFlag;
    }

    public String getCloudArchivePath() {
        return cloudArchivePath;
    }

    public String getCloudArchiveUrl() {
        return cloudArchiveUrl;
    }

    public long getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public String getPackagName() {
        return packagName;
    }

    public String getShareSwitch() {
        return shareSwitch;
    }

    public String getStrAppName() {
        return strAppName;
    }

    public boolean isApk64() {
        return isApk64;
    }

    public boolean isPhone64() {
        return isPhone64;
    }

    public void setApk64(boolean apk64) {
        isApk64 = apk64;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public void setCloudArchiveFlag(int cloudArchiveFlag) {
        this.cloudArchiveFlag = cloudArchiveFlag;
    }

    public void setCloudArchivePath(String cloudArchivePath) {
        this.cloudArchivePath = cloudArchivePath;
    }

    public void setCloudArchiveUrl(String cloudArchiveUrl) {
        this.cloudArchiveUrl = cloudArchiveUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public void setPackagName(String packagName) {
        this.packagName = packagName;
    }

    public void setPhone64(boolean phone64) {
        isPhone64 = phone64;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public void setStrAppName(String strAppName) {
        this.strAppName = strAppName;
    }

    @Override
    public String toString() {
        // Prints only the flag, the two paths, the time and the URL, leaving out the ids, package
        // and name fields.
        return "CloudEntity{" +
                "cloudArchiveFlag=" + cloudArchiveFlag +
                ", localArchivePath='" + localArchivePath + '\'' +
                ", cloudArchivepath='" + cloudArchivePath + '\'' +
                ", lastModifiedTime='" + lastModifiedTime + '\'' +
                ", cloudArchiveUrl='" + cloudArchiveUrl + '\'' +
                '}';
    }
}
