/*
 * Handles unclaimed and expired reward records by sending each parameter map to the
 * BmTaskCenterModule singleton and returning its Flowable unchanged. No state is kept, so list,
 * claim and removal calls are independent of each other, and nothing here reloads the list after a
 * claim or removal.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UnclaimedConTract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 未领取的奖励:model层
 */
public class UnclaimedModel implements UnclaimedConTract.Model {


    /**
     * 未领取的奖励列表
     */
    @Override
    public Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().unclaimedList(params);
    }

    /**
     * 全部领取
     */
    @Override
    public Flowable<DataObject> receivePointAll(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().receivePointAll(params);
    }

    /**
     * 未领取的奖励的翻倍领取
     */
    @Override
    public Flowable<DataObject> unclaimedReceivePoint(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().unclaimedReceivePoint(params);
    }

    /**
     * 过期记录翻倍领取
     */
    @Override
    public Flowable<DataObject> doubleReceive(Map<String, Object> params) {
        // The contract name doubleReceive maps to the module's overdueReceipt, so look up that
        // name when tracing this request.
        return BmTaskCenterModule.getInstance().overdueReceipt(params);
    }

    /**
     * 过期记录全部清除
     */
    @Override
    public Flowable<DataObject> removeAllPointRecord(Map<String, Object> params) {
        // One request clears every expired record, while removePointRecord below removes only the
        // record described by its map.
        return BmTaskCenterModule.getInstance().removeAllPointRecord(params);
    }

    /**
     * 清除点击的过期记录
     */
    @Override
    public Flowable<DataObject> removePointRecord(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().removePointRecord(params);
    }
}
