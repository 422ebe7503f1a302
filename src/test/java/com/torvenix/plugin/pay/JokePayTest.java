/*
 * Feeds a one-channel JSON list, an order map and a recording view into
 * JokePayImpl.selH5OrAppByCF, then checks the transWay and order bean the view receives through
 * showOrderInfo. An app channel keeps its own transWay and gets no pay URL. Paying it with
 * JokeAliPay yields the not-paid result once the main looper is idled. A channel without a
 * transWay instead gets a web transWay and a pay URL that names the order.
 */
package com.torvenix.plugin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The pay plugin hands the app's order to the chosen channel, and the billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JokePayTest {

    @Test
    public void anInAppPaymentIsAnsweredUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The channel JSON carries transWay appalipay, which the assertion below expects to be
        // passed through unchanged.
        JokePayChannelBean channels = new Gson().fromJson(
                "{\"status\":1,\"content\":[{\"paymentMode\":\"Alipay\",\"payButtonName\":\"支付宝\",\"transWay\":\"appalipay\"}]}",
                JokePayChannelBean.class);
        HashMap<String, String> order = new HashMap<>();
        order.put("appOrderNo", "BM20261214001");
        // The map holds the amount as a string, alongside the app order number that the resulting
        // bean must echo.
        order.put("totalAmount", "600");
        OrderView view = new OrderView();

        JokePayImpl.selH5OrAppByCF(channels.getContent().get(0), order, view, activity);

        assertEquals("appalipay", view.transWay);
        assertEquals("BM20261214001", view.bean.getContent().getOrderNo());
        // An app channel gets no pay URL, unlike the web channel in the next test.
        assertNull(view.bean.getContent().getPayUrl());
        String[] result = new String[1];
        // The callback writes into a one-element array because a lambda can only capture
        // effectively final locals.
        new JokeAliPay(r -> result[0] = r).pay(activity, view.bean);
        // Idling the main looper lets any queued result callback run before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JokeAliPay.RESULT_NOT_PAID, result[0]);
        // After paying, the plugin's static JokeOrderNo holds this order's number.
        assertEquals("BM20261214001", JokePlugin.JokeOrderNo);
    }

    @Test
    public void aWebChannelGetsThePayPageOfItsOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This channel has no transWay field, so the value asserted below comes from the plugin,
        // not from the JSON.
        JokePayChannelBean channels = new Gson().fromJson(
                "{\"status\":1,\"content\":[{\"paymentMode\":\"WeChatPay\",\"payButtonName\":\"微信\"}]}",
                JokePayChannelBean.class);
        HashMap<String, String> order = new HashMap<>();
        order.put("appOrderNo", "BM20261214002");
        order.put("totalAmount", "300");
        OrderView view = new OrderView();

        JokePayImpl.selH5OrAppByCF(channels.getContent().get(0), order, view, activity);

        assertEquals("wapappwmwechatpay", view.transWay);
        assertNotNull(view.bean.getContent().getPayUrl());
        // The pay URL's orderNo query parameter must name the order from the map.
        assertEquals("BM20261214002", android.net.Uri.parse(view.bean.getContent().getPayUrl()).getQueryParameter("orderNo"));
    }

    /**
     * Records only what showOrderInfo delivers; every other view callback is left empty because
     * these tests do not check them.
     */
    private static final class OrderView implements JokePayView {
        String transWay;
        JokeOrderInfoBean bean;

        @Override
        public void showPayChannel(JokePayChannelBean jokePayChannelBean) {
        }

        @Override
        public void showPayResult(JokePayResultBean jokePayResultBean) {
        }

        @Override
        public void onFilish(String status) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
        }

        @Override
        public void showOrderInfo(String transWay, JokeOrderInfoBean bean) {
            this.transWay = transWay;
            this.bean = bean;
        }
    }
}
