/*
 * Forwards shareableApp to BmTaskCenterModule and returns the Flowable of a raw DataObject, so
 * callers get no typed payload from it.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppListContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Model of AppList: the requests go to BmTaskCenterModule.
 */
public class AppListModel implements AppListContract.Model {

    @Override
    public Flowable<DataObject> shareableApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().shareableApp(params);
    }
}
