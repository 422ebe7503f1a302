/*
 * Feeds the gift screens by forwarding each request to the shared BmTaskCenterModule instance,
 * with its parameter map unchanged. Nothing is cached, so every call goes to the module again.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyGiftModel implements MyGiftContract.Model {
    @Override
    public Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(Map<String, Object> map) {
        // Returns an Observable while the other three methods return Flowable, so callers
        // subscribe through different RxJava types.
        return BmTaskCenterModule.getInstance().getCanDrawList(map);
    }

    @Override
    public Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().receiveGift(map);
    }

    @Override
    public Flowable<DataObject<CollectionRecordsInfo>> userCdkList(Map<String, Object> map) {
        // userCdkList and userNoCdkList share the CollectionRecordsInfo result type and differ
        // only in which module method they call.
        return BmTaskCenterModule.getInstance().userCdkList(map);
    }

    @Override
    public Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().userNoCdkList(map);
    }
}
