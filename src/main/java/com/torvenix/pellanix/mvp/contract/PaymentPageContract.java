/*
 * Declares the payment page contract. getChannel fetches a JokePayChannelBean for the View,
 * bmbpayV2 returns an SdkPayOrderBean, and queryOrder returns a PayResultBean for one trade number
 * string. All three Model requests are Flowables, two built from String-to-String HashMaps. The
 * View only learns the channel list, an error message or a plain success.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import android.os.Bundle;
import com.torvenix.pellanix.data.cashflow.PayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import io.reactivex.Flowable;
import java.util.HashMap;

/**
 * Contract of PaymentPage: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface PaymentPageContract {

    interface Model {

        Flowable<SdkPayOrderBean> bmbpayV2(HashMap<String, String> map);

        Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map);

        Flowable<PayResultBean> queryOrder(String out_trade_no);

    }

    interface View {

        void getChannel(JokePayChannelBean jokePayChannelBean);

        void showError(String msg);

        void showPaySuccess();

    }

    interface Presenter {

        /**
         * Needs the chosen PayChannelBean, a JokePayView and a Context besides the Bundle and the
         * String map that the Model's bmbpayV2 takes.
         */
        void bmbpayV2(Bundle bundle,HashMap<String, String> map, JokePayChannelBean.PayChannelBean channelBean, JokePayView jokePayView, Context context);

        void getChannel(HashMap<String, String> map);

        void queryOrder(String appOrderNo);

    }
}
