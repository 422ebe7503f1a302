/*
 * Holds one item of a home-page template: display title, name and image, a jump target given as a
 * type plus a URL, and optional nested app, package, detail and corner-mark objects. It is a plain
 * mutable bean filled field by field with no validation, so unset ints read as 0 and unset
 * references as null.
 */
package com.fennonor.home.mvp.model.entity;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;

import java.util.List;

public class AdvAndModEntity {
    private int id;
    /**
     * type and jumpType are separate ints, and neither has a range check here.
     */
    private int type;
    private String title;
    private String jumpUrl; //跳转链接
    private String imgUrl;
    private int dataId;
    private int jumpType;   //跳转类型
    private String name;    //app名字
    /**
     * app, androidPackage and appDetail are independent references that are not derived from one
     * another, so any mix of them may be null.
     */
    private AppEntity app;
    /**
     * Kept as a raw string, and nothing in this class parses or checks it.
     */
    private String filter;
    /**
     * The getter returns this same list reference, so changes made through it alter the entity's
     * state.
     */
    private List<AppCornerMarkEntity> appCornerMarks;
    private AppPackageEntity androidPackage;
    private AppDetailEntity appDetail;

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public AppEntity getApp() {
        return app;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public AppDetailEntity getAppDetail() {
        return appDetail;
    }

    public int getDataId() {
        return dataId;
    }

    public String getFilter() {
        return filter;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public void setAppDetail(AppDetailEntity appDetail) {
        this.appDetail = appDetail;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
