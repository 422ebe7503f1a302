/*
 * Implements the buy-now Model by splitting calls across two singletons. The cash-flow module
 * handles the account balance, payment order creation, order queries and payment channels.
 * BmAccountTransactionModule handles buying the goods, granting and loading goods details. Every
 * method is a one-line pass-through, so nothing here enforces the order of a purchase, such as
 * creating an order with bmbpayV2 before calling queryOrder.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.AtBamenCashFlowModule;
import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.contract.BuyNowContract;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class BuyNowModel implements BuyNowContract.Model {
    @Override
    public Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount() {
        return AtBamenCashFlowModule.getInstance().getBmBiAccount();
    }

    @Override
    public Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> model) {
        // Payment parameters arrive as a HashMap of strings, unlike the Object-valued maps used
        // for the goods requests.
        return AtBamenCashFlowModule.getInstance().bmbpayV2(model);
    }

    @Override
    public Flowable<AtPayResultBean> queryOrder(String orderId) {
        // Returns AtPayResultBean directly rather than inside an AtDataObject wrapper.
        return AtBamenCashFlowModule.getInstance().queryOrder(orderId);
    }

    @Override
    public Flowable<AtDataObject<ApplyBean>> goodsBuy(String goodsId, String payMode) {
        // goodsId and payMode are forwarded as given, and no value check happens here.
        return BmAccountTransactionModule.getInstance().goodsBuy( goodsId,  payMode);
    }

    @Override
    public Flowable<AtDataObject> grantBmd(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().grantBmd(paramsMap);
    }

    @Override
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> model) {
        // Returns the pay plugin's channel bean rather than an AtDataObject wrapper.
        return AtBamenCashFlowModule.getInstance().getChannel(model);
    }

    @Override
    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String id, Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getShopDetails( id,  params);
    }
}
