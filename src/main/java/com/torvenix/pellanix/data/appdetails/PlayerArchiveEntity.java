/*
 * Pairs an AppInfoEntity with an ArchiveShareEntity so the two travel together as one Serializable
 * value; both are null until their setters run.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class PlayerArchiveEntity implements Serializable {

    private AppInfoEntity appInfo;
    private ArchiveShareEntity cloudArchiveShareVo;

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public ArchiveShareEntity getCloudArchiveShareVo() {
        return cloudArchiveShareVo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public void setCloudArchiveShareVo(ArchiveShareEntity cloudArchiveShareVo) {
        this.cloudArchiveShareVo = cloudArchiveShareVo;
    }
}
