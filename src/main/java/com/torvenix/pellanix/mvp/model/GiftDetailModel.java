/*
 * Serves gift detail screens by forwarding each request map to the task center module singleton:
 * gift details, code retrieval, a game's gift list, recharge gift lists and recharge gift claims.
 * No state is held between calls.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GiftDetailModel implements GiftDetailContract.Model {
    @Override
    public Flowable<DataObject<GiftDetailsBean>> giftDetails(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().giftDetails(map);
    }

    /**
     * Forwards to the module's getCdk, so the module has no method under this name.
     */
    @Override
    public Flowable<DataObject<AppGiftCdk>> getGiftCdk(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCdk(map);
    }

    /**
     * Forwards to the module's listByAppId, whose result is a single GameGiftEntity rather than a
     * list.
     */
    @Override
    public Flowable<DataObject<GameGiftEntity>> getAppGiftList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().listByAppId(map);
    }

    @Override
    public Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().rechargeBagList(map);
    }

    /**
     * Claiming a recharge gift returns its details entity.
     */
    @Override
    public Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().receiveGift(map);
    }
}
