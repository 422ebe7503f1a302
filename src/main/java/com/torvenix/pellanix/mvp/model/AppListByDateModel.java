/*
 * Delegates getAppListByDate and its parameter map to the method of the same name on
 * BmTaskCenterModule and hands back the Observable as is. Any date handling happens outside this
 * class.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of AppListByDate: each request goes unchanged to BmTaskCenterModule.
 */
public class AppListByDateModel implements AppListByDateContract.Model {

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getAppListByDate(params);
    }
}
