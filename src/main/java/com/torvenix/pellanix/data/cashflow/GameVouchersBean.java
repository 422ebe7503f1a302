/*
 * Pairs an activity text with a list of AppExclusivesBean entries; the list is null until
 * setAppExclusives stores the caller's reference.
 */
package com.torvenix.pellanix.data.cashflow;

import java.util.List;

/**
 * 游戏代金卷
 */
public class GameVouchersBean {

    private String activityContent;
    private List<AppExclusivesBean> appExclusives;

    public String getActivityContent() {
        return activityContent;
    }

    public List<AppExclusivesBean> getAppExclusives() {
        return appExclusives;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setAppExclusives(List<AppExclusivesBean> appExclusives) {
        this.appExclusives = appExclusives;
    }

}
