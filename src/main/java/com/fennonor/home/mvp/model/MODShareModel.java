/*
 * Backs the share Model by passing each request map unchanged to the BmTaskCenterModule singleton.
 * Nothing is cached or changed here, so the returned streams carry exactly what that module
 * produces.
 */
package com.fennonor.home.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.archive.AccelerateOrCloudEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.fennonor.home.mvp.contract.MODShareContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class MODShareModel implements MODShareContract.Model {

    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getShareInfo(map);
    }

    @Override
    public Observable<DataObject<AccelerateOrCloudEntity>> checkArchive(Map<String, Object> requestParam) {
        return BmTaskCenterModule.getInstance().checkArchive(requestParam);
    }
}
