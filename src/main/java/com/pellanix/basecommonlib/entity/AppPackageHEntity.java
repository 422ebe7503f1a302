package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * H5 package of an app: its download address and the address it is played at.
 */
public class AppPackageHEntity implements Serializable {

    private String downloadUrl;
    private String playSwitchDownloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPlaySwitchDownloadUrl() {
        return playSwitchDownloadUrl;
    }

    public void setPlaySwitchDownloadUrl(String playSwitchDownloadUrl) {
        this.playSwitchDownloadUrl = playSwitchDownloadUrl;
    }
}
