/*
 * Loads a user's collected and played game lists and cancels a collection by forwarding each
 * parameter map to the task center module singleton.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.CollectionContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CollectionModel implements CollectionContract.Model {
    @Override
    public Flowable<DataObject<List<AppInfoEntity>>> collectList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().collectList(map);
    }

    @Override
    public Flowable<DataObject<List<AppInfoEntity>>> myPlayList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().myPlayList(map);
    }

    /**
     * Returns a raw DataObject with no typed payload, unlike the two list queries that yield
     * AppInfoEntity lists.
     */
    @Override
    public Flowable<DataObject> cancelCollect(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().cancelCollect(map);
    }
}
