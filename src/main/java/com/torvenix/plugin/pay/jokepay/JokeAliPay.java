// Stands in for the in-app Alipay payment of the pay plugin: no payment happens; the result is
// "6001" (not paid) unless a test set JokePlugin.setStandInPaid(true), then "9000" (paid).
package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

/**
 * Pays an order in the app; the result status comes back on the main thread.
 */
public class JokeAliPay implements JokePay {

    public static final String RESULT_PAID = "9000";
    public static final String RESULT_NOT_PAID = "6001";

    public interface PayResultCallback {
        void onResult(String resultStatus);
    }

    private final PayResultCallback callback;

    public JokeAliPay(PayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void pay(Activity activity, JokeOrderInfoBean bean) {
        JokePlugin.JokeOrderNo = bean == null || bean.getContent() == null ? "" : bean.getContent().getOrderNo();
        final String result = JokePlugin.isStandInPaid() ? RESULT_PAID : RESULT_NOT_PAID;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
