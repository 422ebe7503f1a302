/*
 * Declares the buy-now flow: loading goods detail and the BmBiAccoutBean account, fetching pay
 * channels, creating an order, paying through the plugin's JokePayView, querying the order result
 * and a grantBmd call. Model calls return RxJava Flowables; the View receives unwrapped beans, an
 * order number, an error text or a success signal.
 */
package com.melvoto.mvp.contract;

import android.content.Context;
import android.os.Bundle;

import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 立即购买
 */
public interface BuyNowContract {
    interface Model {
        Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount();

        /**
         * bmbpayV2 and getChannel take a HashMap<String,String> rather than a Map<String,Object>,
         * and these two plus queryOrder return bare beans instead of an AtDataObject envelope.
         */
        Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> model);

        Flowable<AtPayResultBean> queryOrder(String orderId);

        Flowable<AtDataObject<ApplyBean>> goodsBuy(String goodsId, String payMode);

        Flowable<AtDataObject> grantBmd(Map<String, Object> paramsMap);

        Flowable<JokePayChannelBean> getChannel(HashMap<String, String> model);

        Flowable<AtDataObject<CommodityBean>> getShopDetails(String id, Map<String, Object> params);
    }

    interface View {
        void getChannel(JokePayChannelBean bean);

        /**
         * Receives only the order number, not the ApplyBean the Model's goodsBuy returns.
         */
        void goodsBuy(String orderNo);

        void getBmBiAccount(BmBiAccoutBean bmBiAccoutBean);

        void showError(String errorMsg);

        void showPaySuccess();

        void showShopDetails(CommodityBean commodityBean);
    }

    interface Presenter {
        void getShopDetails(String id);

        void getBmBiAccount();

        /**
         * Takes the chosen channel, the pay view and a Context in a single call, alongside both a
         * Bundle and a string map of parameters.
         */
        void bmbpayV2(Bundle param, HashMap<String, String> paramHashmap, JokePayChannelBean.PayChannelBean payBean,
                      JokePayView jokePayView, Context context);

        void getChannel(HashMap<String, String> paramHashmap);

        /**
         * Takes the order number as a String, matching the Model's queryOrder.
         */
        void queryOrder(String appOrderNo);

        void goodsBuy(String goodsId);

        void grantBmd(Map<String, Object> paramMaps);
    }
}
