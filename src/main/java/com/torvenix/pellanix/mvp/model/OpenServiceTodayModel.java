/*
 * Loads today's open-server list from the shared BmTaskCenterModule instance, with no state or
 * threading of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.OpenServiceTodayContract;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Data source of OpenServiceToday: each request goes unchanged to BmTaskCenterModule.
 */
public class OpenServiceTodayModel implements OpenServiceTodayContract.Model {

    /**
     * Returns an Observable of one OpenServiceTodayEntity; paging keys, if any, come from the
     * caller's map.
     */
    @Override
    public Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getOpenServiceTodayList(params);
    }
}
