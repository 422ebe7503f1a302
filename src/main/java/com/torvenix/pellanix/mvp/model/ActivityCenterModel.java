/*
 * Implements both ActivityCenterContract.Model requests by delegating to BmTaskCenterModule. Each
 * Flowable is handed back untouched, so subscription, threading and error handling stay with the
 * caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Data source of ActivityCenter: each request goes unchanged to BmTaskCenterModule.
 */
public class ActivityCenterModel implements ActivityCenterContract.Model {

    @Override
    public Flowable<DataObject<List<ActivityEntity>>> activityList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().activityList(params);
    }

    @Override
    public Flowable<DataObject> redPointCancel(Map<String, Object> params) {
        // Returns the raw DataObject type, matching the contract.
        return BmTaskCenterModule.getInstance().redPointCancel(params);
    }
}
