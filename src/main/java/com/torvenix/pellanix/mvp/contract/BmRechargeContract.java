/*
 * Backs a recharge screen. The Model reads payment channel switches as an RxJava Flowable. It
 * fetches NewYearBean and an order number through retrofit2 Calls. The View receives each payload.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import io.reactivex.Flowable;
import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BmRecharge: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmRechargeContract {

    interface Model {

        /**
         * Takes a concrete HashMap, unlike the Map parameters elsewhere, so callers must pass that
         * class or a subclass.
         */
        Flowable<PayAisleInfoBean> getPayChannelSwitch(HashMap<String, String> map);

        Call<NewYearBean> newYear();

        Call<DataObject<OrderBean>> orderNo(Map<String, String> map);

    }

    interface View {

        void getPayChannelSwitch(PayAisleInfoBean payAisleInfoBean);

        void newYearBean(NewYearBean newYearBean);

        void orderNoBean(OrderBean orderBean);

    }

    interface Presenter {

        void getPayChannelSwitch(HashMap<String, String> params);

        void newYear();

        void orderNo(Map<String, String> params);

    }
}
