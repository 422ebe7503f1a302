/*
 * A Serializable data holder for one app package, with plain getters and setters and no checks.
 * Unset fields stay null or 0. Related values are stored separately and never derived from one
 * another.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * Android package of an app: ids, package name, version, size and download addresses.
 */
public class AppPackageEntity implements Serializable {

    /**
     * id and appId are two independent numbers. Nothing here links them, and either one reads 0
     * when unset.
     */
    private int id;
    private int appId;
    private String packageName;
    private String version;
    /**
     * Kept as text, so numeric ordering needs parsing first. For example, "10" sorts before "9" as
     * a string.
     */
    private String versionCode;
    /**
     * Holds the raw size, while sizeStr holds display text. Each must be set on its own for them
     * to agree.
     */
    private long size;
    private String sizeStr;
    /**
     * Stored as given. Nothing here computes or checks it against an installed package.
     */
    private String signature;
    /**
     * downloadUrl and speedUrl are two separate addresses. Nothing in this class chooses between
     * them.
     */
    private String downloadUrl;
    private String speedUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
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

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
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

    public String getSpeedUrl() {
        return speedUrl;
    }

    public void setSpeedUrl(String speedUrl) {
        this.speedUrl = speedUrl;
    }
}
