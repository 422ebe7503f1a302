/*
 * App detail page data access that forwards each map to BmTaskCenterModule.getInstance(). The core
 * details and the surrounding information are two separate Observable calls, so their results
 * arrive independently and a caller that needs both must combine them. Sharing and the collect and
 * cancel pair return Flowable instead.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class BmAppDetailModel implements BmAppDetailContract.Model {

    /**
     * Fetches the AppInfoEntity alone; PeripheralInformationEntity data comes only from
     * surroundInfo.
     */
    @Override
    public Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appDetailsNoPeriphery(map);
    }

    @Override
    public Observable<DataObject<PeripheralInformationEntity>> surroundInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().surroundInfo(map);
    }

    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getShareInfo(map);
    }

    /**
     * collect and cancelCollect are separate endpoints with the same signature. The caller picks
     * one, and neither method here checks the current state before sending.
     */
    @Override
    public Flowable<DataObject> collect(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().collect(map);
    }

    @Override
    public Flowable<DataObject> cancelCollect(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().cancelCollect(map);
    }


}
