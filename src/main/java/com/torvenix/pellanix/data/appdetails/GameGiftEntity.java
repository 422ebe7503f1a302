/*
 * Groups one game's package info, app info, corner marks, red-dot state and gift bag list so they
 * can be passed around as a single Serializable value; each part is set and read independently.
 */
package com.torvenix.pellanix.data.appdetails;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;

import java.io.Serializable;
import java.util.List;

public class GameGiftEntity implements Serializable {
    private AppPackageEntity androidPackage;
    private AppEntity app;
    /**
     * Despite the singular name this field holds a list; it and giftBagVoList are null until set
     * and are returned by reference, not copied.
     */
    private List<AppCornerMarkEntity> appCornerMark;
    /**
     * Nothing here derives giftBagRedDot from giftBagVoList, so the two agree only if the caller
     * sets them together.
     */
    private GiftBagRedDotEntity giftBagRedDot;
    private List<GiftBagVoListEntity> giftBagVoList;

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public List<AppCornerMarkEntity> getAppCornerMark() {
        return appCornerMark;
    }

    public void setAppCornerMark(List<AppCornerMarkEntity> appCornerMark) {
        this.appCornerMark = appCornerMark;
    }

    public GiftBagRedDotEntity getGiftBagRedDot() {
        return giftBagRedDot;
    }

    public void setGiftBagRedDot(GiftBagRedDotEntity giftBagRedDot) {
        this.giftBagRedDot = giftBagRedDot;
    }

    public List<GiftBagVoListEntity> getGiftBagVoList() {
        return giftBagVoList;
    }

    public void setGiftBagVoList(List<GiftBagVoListEntity> giftBagVoList) {
        this.giftBagVoList = giftBagVoList;
    }
}
