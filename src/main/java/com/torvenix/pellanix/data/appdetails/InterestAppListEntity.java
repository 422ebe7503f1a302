/*
 * Pairs one AppEntity with the AppCornerMarkEntity list that goes with it;
 * PeripheralInformationEntity keeps a list of these pairs.
 */
package com.torvenix.pellanix.data.appdetails;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;

import java.io.Serializable;
import java.util.List;

/**
* Describe     玩游戏,赢豆子app页面  猜你喜欢
*/
public class InterestAppListEntity implements Serializable {

    private AppEntity app;
    /**
     * Stays null until setAppCornerMarks runs, and the getter hands back this same list object, so
     * a caller that edits it edits this entity.
     */
    private List<AppCornerMarkEntity> appCornerMarks;

    public AppEntity getApp() {
        return app;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }
    
}
