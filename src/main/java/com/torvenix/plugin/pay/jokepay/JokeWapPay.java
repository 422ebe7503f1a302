package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

/**
 * Pays an order on the channel's web page, opened in the browser; the screen asks for the result
 * when the user comes back.
 */
public class JokeWapPay implements JokePay {

    private final String tag;
    private final String payUrl;

    public JokeWapPay(String tag, String payUrl) {
        this.tag = tag;
        this.payUrl = payUrl;
    }

    @Override
    public void pay(Activity activity, JokeOrderInfoBean bean) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }
}
