// Stands in for the order step of the pay plugin: the order the app created (appOrderNo) is handed
// to the chosen channel as is; a web channel pays on the back end's pay page.
package com.torvenix.plugin.pay.ui.present;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.resource.Provider;

import java.util.HashMap;

/**
 * Picks how the chosen channel pays (in the app or on a web page) and hands the order to the view.
 */
public class JokePayImpl {

    public static void selH5OrAppByCF(JokePayChannelBean.PayChannelBean channelBean, HashMap<String, String> params,
                                      JokePayView view, Context context) {
        String orderNo = params.get("appOrderNo");
        if (channelBean == null || TextUtils.isEmpty(orderNo)) {
            view.showError("订单异常");
            return;
        }
        view.showLoading();
        String transWay = channelBean.getTransWay();
        if (TextUtils.isEmpty(transWay)) {
            transWay = "WeChatPay".equals(channelBean.getPaymentMode()) ? "wapappwmwechatpay" : "appalipay";
        }
        String payUrl = null;
        if (transWay.startsWith("wap")) {
            payUrl = Uri.parse(Provider.getProperty("API_DOMAIN")).buildUpon()
                    .appendEncodedPath("pay/h5")
                    .appendQueryParameter("orderNo", orderNo)
                    .appendQueryParameter("totalAmount", params.get("totalAmount"))
                    .build().toString();
        }
        JokePlugin.JokeOrderNo = orderNo;
        view.hideLoading();
        view.showOrderInfo(transWay, new JokeOrderInfoBean(1, "", new JokeOrderInfoBean.ContentBean(orderNo, payUrl)));
    }
}
