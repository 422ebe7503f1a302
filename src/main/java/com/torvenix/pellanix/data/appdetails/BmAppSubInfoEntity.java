/*
 * Bundles the sections that describe one app (counters, base info, corner marks, promotional
 * images, Android and H5 package data, keywords, tags and subscription) as independent nullable
 * references, set and read one at a time. A download-side AppInfo can also be attached, but it is
 * left out of serialisation.
 */
package com.torvenix.pellanix.data.appdetails;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.entity.AppPromoteImagesEntity;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 应用信息
 */

public class BmAppSubInfoEntity implements Serializable {
    /**
     * Because the field is transient, a deserialised copy always has null here, so whoever
     * restores the object must call setDownloadAppInfo again before reading it.
     */
    private transient AppInfo downloadAppInfo; //此对象是注册到下载器中的APP对象, 此字段只临时保存,不参与序列化
    /**
     * Serialising an instance needs every non-null, non-transient object below, including each
     * list's runtime class and its elements, to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private AppCountEntity appCount;//应用的统计数据
    private AppEntity app;//应用基本信息
    private List<AppCornerMarkEntity> appCornerMarks;//应用角标
    private List<AppPromoteImagesEntity> appPromoteImages;//应用截图
    private AppPackageEntity androidPackage;//应用的安卓包信息
    /**
     * appPackageH5 and androidPackage are separate fields; nothing here stops both being set or
     * both being null, so readers must check each one.
     */
    private AppPackageHEntity appPackageH5; //H5应用
    private List<AppKeywordsEntity> appKeywords;//关键字
    private List<TagsEntity> tags;//应用标签
    private NewAppSubscription newAppSubscription;//预约信息

    public AppCountEntity getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountEntity appCount) {
        this.appCount = appCount;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public List<AppPromoteImagesEntity> getAppPromoteImages() {
        return appPromoteImages;
    }

    public void setAppPromoteImages(List<AppPromoteImagesEntity> appPromoteImages) {
        this.appPromoteImages = appPromoteImages;
    }

    public AppPackageHEntity getAppPackageH5() {
        return appPackageH5;
    }

    public void setAppPackageH5(AppPackageHEntity appPackageH5) {
        this.appPackageH5 = appPackageH5;
    }

    public List<AppKeywordsEntity> getAppKeywords() {
        return appKeywords;
    }

    public void setAppKeywords(List<AppKeywordsEntity> appKeywords) {
        this.appKeywords = appKeywords;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public NewAppSubscription getNewAppSubscription() {
        return newAppSubscription;
    }

    public void setNewAppSubscription(NewAppSubscription newAppSubscription) {
        this.newAppSubscription = newAppSubscription;
    }

    /**
     * Getters return the stored references, not copies, so edits made through a returned list or
     * object change this instance.
     */
    public AppInfo getDownloadAppInfo() {
        return downloadAppInfo;
    }

    public void setDownloadAppInfo(AppInfo downloadAppInfo) {
        this.downloadAppInfo = downloadAppInfo;
    }
}
