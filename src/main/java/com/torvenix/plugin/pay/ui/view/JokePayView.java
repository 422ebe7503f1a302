package com.torvenix.plugin.pay.ui.view;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

/**
 * A screen that pays through the plugin.
 */
public interface JokePayView {

    void showPayChannel(JokePayChannelBean jokePayChannelBean);

    void showPayResult(JokePayResultBean jokePayResultBean);

    /** The payment flow ended (the status of how it ended). */
    void onFilish(String status);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    /** The order is ready to pay through transWay. */
    void showOrderInfo(String transWay, JokeOrderInfoBean bean);
}
