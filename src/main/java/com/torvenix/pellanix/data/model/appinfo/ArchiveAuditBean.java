/*
 * Holds one archive application under review: a count of still unreviewed items, the app and its
 * Android package entities, a cut-off time as text, and an integer review status. It implements
 * Serializable, so when app or androidPackage are non-null, their classes must also be
 * serializable, or writing the object throws NotSerializableException.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;

import java.io.Serializable;

/**
 * @Despciption: 归档申请及审核的数据
 */

public class ArchiveAuditBean implements Serializable{
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * removing fields changes that id and stops older serialized copies from being read.
     */
    private int unAuditNum;

    private AppEntity app;
    private AppPackageEntity androidPackage;
    private String cutOffTime;
    private int auditStatus;

    public int getUnAuditNum() {
        return unAuditNum;
    }

    public AppEntity getApp() {
        return app;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public String getCutOffTime() {
        return cutOffTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setUnAuditNum(int unAuditNum) {
        this.unAuditNum = unAuditNum;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public void setCutOffTime(String cutOffTime) {
        this.cutOffTime = cutOffTime;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
