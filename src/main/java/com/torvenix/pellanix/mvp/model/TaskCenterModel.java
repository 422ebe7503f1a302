/*
 * Serves the task center, routing point claims, bean records, sign-in and reward receipts to the
 * BmTaskCenterModule singleton. Every method returns a Flowable except getBamenPeas, which returns
 * a Retrofit Call that the caller must execute or enqueue.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.data.model.task.ReceiveAmountInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.TaskCenterContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class TaskCenterModel implements TaskCenterContract.Model {

    /***
     * 领取返利积分
     */
    @Override
    public Flowable<DataObject<ReceiveAmountInfo>> receivePoint(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().receivePoint(params);
    }


    /***
     * 获取豆子记录
     */
    @Override
    public Call<DataObject<BamenPeasBean>> getBamenPeas(long userId, Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getBamenPeas(params);
    }

    /**
     * Sign-in request; the map is passed as is, so the caller must supply any keys it needs.
     */
    @Override
    public Flowable<DataObject> userSign(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().userSign(params);
    }

    @Override
    public Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().earnBeansInfo(params);
    }

    @Override
    public Flowable<DataObject> receive(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().receive(params);
    }

    @Override
    public Flowable<DataObject> doubleReceipt(Map<String, Object> params) {
        // Separate from receive above: the same kind of map goes to the module's doubleReceipt
        // endpoint instead.
        return BmTaskCenterModule.getInstance().doubleReceipt(params);
    }

}
