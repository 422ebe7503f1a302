/*
 * Holds two independent lists, one of AppInfoEntity and one of OpenServiceTimeEntity. Nothing here
 * keeps their sizes or orders in step.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
* Describe     玩游戏,赢豆子app页面  开服
*/
public class OpenServiceTodayEntity implements Serializable {

    /**
     * Each list stays null until its setter runs, so code that pairs items by index must
     * null-check and size-check both lists.
     */
    private List<AppInfoEntity> openServiceVoList;
    private List<OpenServiceTimeEntity> openTimeVoList;

    public List<AppInfoEntity> getOpenServiceVoList() {
        return openServiceVoList;
    }

    public List<OpenServiceTimeEntity> getOpenTimeVoList() {
        return openTimeVoList;
    }

    public void setOpenServiceVoList(List<AppInfoEntity> openServiceVoList) {
        this.openServiceVoList = openServiceVoList;
    }

    public void setOpenTimeVoList(List<OpenServiceTimeEntity> openTimeVoList) {
        this.openTimeVoList = openTimeVoList;
    }
}
