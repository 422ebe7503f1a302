/*
 * Carries one cloud-archive record for an app: its AppInfoEntity, an archive count, a list of
 * CloudArchiveShareVosBean entries, an install position, a local archive path and a switch kept as
 * a String. It is a plain mutable holder with no logic, and each field stays null or 0 until its
 * setter runs.
 */
package com.torvenix.pellanix.data;

import com.gf.p.bean.CloudArchiveShareVosBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.util.List;

public class CloudFileBean {

    private AppInfoEntity appInfo;

    private int archiveNum;

    /**
     * The getter and setter pass this list by reference, so changes a caller makes to the returned
     * list show up in this bean.
     */
    private List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    private int installPosition;

    private String localArchivePath;

    private String shareSwitch;

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public int getInstallPosition() {
        return installPosition;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public String getShareSwitch() {
        return shareSwitch;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }
}
