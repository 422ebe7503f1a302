/*
 * Loads the open-service screen's data from the shared BmTaskCenterModule, with one call for the
 * date tabs and one for the game list, both returning Observables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.OpenServiceListContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class OpenServiceListModel implements OpenServiceListContract.Model {

    @Override
    public Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getOpenServiceDateTab(map);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(Map<String, Object> map) {
        // Nothing is added to the map here, so any filter the list request needs must already be
        // in it from the caller.
        return BmTaskCenterModule.getInstance().getOpenServiceList(map);
    }
}
