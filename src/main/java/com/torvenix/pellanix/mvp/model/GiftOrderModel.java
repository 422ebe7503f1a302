/*
 * Covers gift payment requests: a gift order number from the task center module, and pay channels
 * and order status from the cash-flow module.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.cashflow.PayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.GiftOrderContract;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class GiftOrderModel implements GiftOrderContract.Model {

    /**
     * Takes the order number as a plain string rather than a parameter map.
     */
    @Override
    public Flowable<PayResultBean> queryOrder(String orderNo) {
        return BamenCashFlowModule.getInstance().queryOrder(orderNo);
    }

    @Override
    public Flowable<SdkPayOrderBean> getGiftOrderNo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getGiftOrderNo(map);
    }

    /**
     * Declares HashMap rather than Map for its parameters, so callers must pass that concrete
     * type.
     */
    @Override
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map) {
        return BamenCashFlowModule.getInstance().getChannel(map);
    }
}
