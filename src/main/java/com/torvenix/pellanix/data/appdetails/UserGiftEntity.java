/*
 * Bundles one AppEntity with its AppPackageEntity, a list of AppCornerMarkEntity items and a list
 * of GiftBagVoListEntity entries. Each part is set independently, and any part never set stays
 * null.
 */
package com.torvenix.pellanix.data.appdetails;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 全部游戏激活礼包
 */

public class UserGiftEntity implements Serializable {

    private AppPackageEntity androidPackage;

    private AppEntity app;

    /**
     * Named appCornerMark here, while InterestAppListEntity uses appCornerMarks, so name-based
     * mapping needs the exact spelling for each class.
     */
    private List<AppCornerMarkEntity> appCornerMark;

    private List<GiftBagVoListEntity> giftBagVoList;

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public AppEntity getApp() {
        return app;
    }

    public List<AppCornerMarkEntity> getAppCornerMark() {
        return appCornerMark;
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits this entity.
     */
    public List<GiftBagVoListEntity> getGiftBagVoList() {
        return giftBagVoList;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public void setAppCornerMark(List<AppCornerMarkEntity> appCornerMark) {
        this.appCornerMark = appCornerMark;
    }

    public void setGiftBagVoList(List<GiftBagVoListEntity> giftBagVoList) {
        this.giftBagVoList = giftBagVoList;
    }

}
