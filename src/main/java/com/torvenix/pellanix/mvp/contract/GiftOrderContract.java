/*
 * Declares a gift-order payment flow: fetch pay channels, get an order number for a chosen
 * channel, then query the order by that number. Unlike most roles here, the Model returns its
 * beans directly, not wrapped in DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.cashflow.PayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import io.reactivex.Flowable;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract of GiftOrder: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface GiftOrderContract {

    interface Model {

        /**
         * Takes a HashMap of String values, not a general Map of Objects as getGiftOrderNo does.
         */
        Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map);

        Flowable<SdkPayOrderBean> getGiftOrderNo(Map<String, Object> map);

        Flowable<PayResultBean> queryOrder(String orderNo);

    }

    interface View {

        void getChannel(JokePayChannelBean jokePayChannelBean);

        void getGiftOrderNo(JokePayChannelBean.PayChannelBean channelBean, SdkPayOrderBean sdkPayOrderBean);

        void showError(String arg0);

        void showPaySuccess();

    }

    interface Presenter {

        void getChannel(HashMap<String, String> params);

        /**
         * The chosen channel is not part of the Model request, which takes only the map, yet the
         * View's getGiftOrderNo receives it alongside the order bean.
         */
        void getGiftOrderNo(JokePayChannelBean.PayChannelBean channelBean, Map<String, Object> params);

        void queryOrder(String orderNo);

    }
}
