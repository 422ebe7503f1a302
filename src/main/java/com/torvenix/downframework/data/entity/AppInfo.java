/*
 * Describes one downloadable app record: identity, package and version, saved apk path, status
 * values and mod details, on top of the download fields it inherits from BMDownloadInfo. xUtils
 * stores it in a database table with id as the primary key and leaves out fields marked
 * @Transient. equals and hashCode use that same id, while AppCache keys its map by appid, so two
 * records with one appid but different ids are not equal. The class is Serializable but
 * BMDownloadInfo is not. Java serialization therefore skips the inherited fields, and reading runs
 * BMDownloadInfo's no-arg constructor, so state comes back as -1, gameSize as 1 and fileName as an
 * empty string.
 */
package com.torvenix.downframework.data.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 应用实体类
 */
public class AppInfo extends BMDownloadInfo implements Serializable {

    /**
     * app Md5
     */
    private String appMd5;

    private boolean doTask;

    /**
     * 下载app 的唯一标识
     */
    private long appid;
    /**
     * 应用图标地址
     */
    private String icon;
    /**
     * 应用名称
     */
    private String appname;
    /**
     * app的包名
     */
    private String apppackagename;
    /**
     * apk保存的路径
     */
    private String apksavedpath;
    /**
     * app 版本号
     */
    private String version;
    /**
     * app 的版本code
     */
    private int versioncode;
    /**
     * app 的状态
     */
    private int appstatus;
    private long timeseconds;
    /**
     * APP安装异常信息
     */
    private String exceptionMessage;
    /**
     * 提示信息
     */
    private String toastMessage;
    /**
     * 安装线程的ID
     */
    private long installThreadId;


    /**
     * 运行时间 (分钟）
     */
    private int runMinute;

    /**
     * 假下载
     */
    private long fakeDownload = 0;


    private String sign;

    /**
     * mod 名称
     */
    private String modName;

    /**
     * mod 的详情id
     */
    private long modDetailsId;

    /**
     * mod信息的id
     */
    private long modListId;

    /**
     * Database primary key for xUtils, and the only field equals and hashCode compare. It is
     * separate from appid.
     */
    @Id
    private long id;

    /**
     * 是否删除成功
     */
    @Transient
    private boolean isDelSucceed;

    /**
     * 是否忽略更新
     */
    @Transient
    private boolean isIgnoreUpdate;

    /**
     * 是否4G下载
     */
    @Transient
    private boolean is4GDownload;

    /**
     * 是否重新下载
     */
    @Transient
    private boolean isRestartDownload;

    /**
     * 上次下载的大小
     */
    @Transient
    private long lastDownloadSize = 0;

    /**
     * The same reference gives true. Null or any non-AppInfo gives false, since instanceof fails
     * on null. Otherwise only id is compared, so records that differ in every other field are
     * still equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals = true;
        if (this == o) {
            isEquals = true;
        } else if (!(o instanceof AppInfo)) {
            isEquals = false;
        } else {
            AppInfo obj = (AppInfo) o;
            isEquals = id == obj.id;
        }

        return isEquals;
    }

    public String getApksavedpath() {
        return apksavedpath;
    }

    public String getAppMd5() {
        return appMd5;
    }

    /**
     * Key of AppCache's map and the value recorded per package name; not the database id.
     */
    public long getAppid() {
        return appid;
    }

    public String getAppname() {
        return appname;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public int getAppstatus() {
        return appstatus;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public long getFakeDownload() {
        return fakeDownload;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public long getInstallThreadId() {
        return installThreadId;
    }

    public long getLastDownloadSize() {
        return lastDownloadSize;
    }

    public long getModDetailsId() {
        return modDetailsId;
    }

    public long getModListId() {
        return modListId;
    }

    public String getModName() {
        return modName;
    }

    public int getRunMinute() {
        return runMinute;
    }

    public String getSign() {
        return sign;
    }

    public long getTimeseconds() {
        return timeseconds;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public String getVersion() {
        return version;
    }

    public int getVersioncode() {
        return versioncode;
    }

    @Override
    public int hashCode() {

        // Folds the 64-bit id into 32 bits by xor of its high and low halves, consistent with
        // equals. Id 5 hashes to 5; id 4294967297 has high half 1 and low half 1, so it hashes to
        // 0.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isDelSucceed() {
        return isDelSucceed;
    }

    public boolean isDoTask() {
        return doTask;
    }

    public boolean isIgnoreUpdate() {
        return isIgnoreUpdate;
    }

    public boolean isIs4GDownload() {
        return is4GDownload;
    }

    public boolean isRestartDownload() {
        return isRestartDownload;
    }

    public void setApksavedpath(String apksavedpath) {
        this.apksavedpath = apksavedpath;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setApppackagename(String apppackagename) {
        this.apppackagename = apppackagename;
    }

    /**
     * AppCache.setDownStatus resets this to 0, and updateAppInfoDownStatus returns early when it
     * is 2.
     */
    public void setAppstatus(int appstatus) {
        this.appstatus = appstatus;
    }

    public void setDelSucceed(boolean delSucceed) {
        isDelSucceed = delSucceed;
    }

    public void setDoTask(boolean doTask) {
        this.doTask = doTask;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    /**
     * AppCache.restartDownloadInfo sets this back to 0.
     */
    public void setFakeDownload(long fakeDownload) {
        this.fakeDownload = fakeDownload;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Changing id changes equals and hashCode, so it should not change while the object sits in a
     * hash-based set or is used as a map key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIgnoreUpdate(boolean ignoreUpdate) {
        isIgnoreUpdate = ignoreUpdate;
    }

    public void setInstallThreadId(long installThreadId) {
        this.installThreadId = installThreadId;
    }

    public void setIs4GDownload(boolean is4GDownload) {
        this.is4GDownload = is4GDownload;
    }

    /**
     * Not stored in the database, so records loaded from it start with the initial 0.
     */
    public void setLastDownloadSize(long lastDownloadSize) {
        this.lastDownloadSize = lastDownloadSize;
    }

    public void setModDetailsId(long modDetailsId) {
        this.modDetailsId = modDetailsId;
    }

    public void setModListId(long modListId) {
        this.modListId = modListId;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public void setRestartDownload(boolean restartDownload) {
        isRestartDownload = restartDownload;
    }

    public void setRunMinute(int runMinute) {
        this.runMinute = runMinute;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeseconds(long timeseconds) {
        this.timeseconds = timeseconds;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    @Override
    public String toString() {
        // Lists only fields declared in this class, not the inherited download fields or the
        // @Transient flags.
        return "AppInfo{" +
                "appMd5='" + appMd5 + '\'' +
                ", doTask=" + doTask +
                ", appid=" + appid +
                ", icon='" + icon + '\'' +
                ", appname='" + appname + '\'' +
                ", apppackagename='" + apppackagename + '\'' +
                ", apksavedpath='" + apksavedpath + '\'' +
                ", version='" + version + '\'' +
                ", versioncode=" + versioncode +
                ", appstatus=" + appstatus +
                ", timeseconds=" + timeseconds +
                ", exceptionMessage='" + exceptionMessage + '\'' +
                ", toastMessage='" + toastMessage + '\'' +
                ", installThreadId=" + installThreadId +
                ", runMinute=" + runMinute +
                ", fakeDownload=" + fakeDownload +
                ", sign='" + sign + '\'' +
                ", modName='" + modName + '\'' +
                ", modDetailsId=" + modDetailsId +
                ", modListId=" + modListId +
                ", id=" + id +
                '}';
    }
}
