package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

/**
 * A way to pay an order (in the app, or on a web page).
 */
public interface JokePay {

    void pay(Activity activity, JokeOrderInfoBean bean);
}
