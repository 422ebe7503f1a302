/*
 * Hands the recharge presenter's three server requests to shared module singletons: pay channel
 * switches and order numbers go to the cash-flow module, new-year data to the general API module,
 * with no state kept between calls.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.BmRechargeContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BmRechargeModel implements BmRechargeContract.Model{

    @Override
    public Flowable<PayAisleInfoBean> getPayChannelSwitch(HashMap<String, String> map) {
        return BamenCashFlowModule.getInstance().getPayChannelSwitch(map);
    }

    /**
     * Returns an unsent retrofit Call, so the caller must execute or enqueue it before any order
     * request goes out.
     */
    @Override
    public Call<DataObject<OrderBean>> orderNo(Map<String, String> map) {
        return BamenCashFlowModule.getInstance().orderNo(map);
    }

    @Override
    public Call<NewYearBean> newYear() {
        return BamenApiModule.getInstance().newYear();
    }
}
