/*
 * Buys a gift bag in steps: fetch the pay channels, let the user pick one, ask the server to
 * create a gift order, then hand that order to the pay plugin. Control runs from initView to
 * getChannel, which fills the list, then onItemClick, then getGiftOrderNo, which passes the order
 * parameters to JokePayImpl. showOrderInfo, the view callback that receives the plugin's order
 * info, either starts an app Alipay payment or opens a web pay page. orderNo and isPaying link the
 * order callback, showOrderInfo and onResume. An app payment queries the order from its result
 * callback, while a web payment is queried when the screen resumes.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.mvp.contract.GiftOrderContract;
import com.torvenix.pellanix.mvp.presenter.GiftOrderPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.PaymentPageAdapter;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pays for a VIP gift bag: the extras "amount" (fen), "priceStr" (shown) and "giftBagId". The user picks a pay
 * channel, the gift order is made, the pay plugin takes it, and the order's state is asked for when the payment
 * comes back.
 */
public class SecurePaymentActivity extends BamenActivity implements GiftOrderContract.View, JokePayView, OnItemClickListener {

    private GiftOrderContract.Presenter presenter;
    private RecyclerView payRecycleView;
    /**
     * The channels last received, indexed by list position. It stays null until getChannel
     * succeeds, and onItemClick checks for that.
     */
    private List<JokePayChannelBean.PayChannelBean> content;
    /** The number of the gift order being paid; null until one is made. */
    private String orderNo;
    /** Set when the user left for a pay page, so a return asks for the order's state. */
    private boolean isPaying;

    @Override
    public int layoutId() {
        return R.layout.payment_page_activity;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_actionBar);
        actionBar.setMiddleTitle(R.string.security_payment, "#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        ((TextView) findViewById(com.torvenix.forum.R.id.bm_pay_order_amount)).setText(getIntent().getStringExtra("priceStr"));
        payRecycleView = findViewById(R.id.pay_recycleView);
        payRecycleView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new GiftOrderPresenter(this);
        HashMap<String, String> map = new HashMap<>();
        // The sign is computed from the map while it holds only appId, so the signature covers the
        // app id and not itself.
        map.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        map.put("sign", MD5Util.getSign(map));
        presenter.getChannel(map);
    }

    @Override
    public void getChannel(JokePayChannelBean jokePayChannelBean) {
        if (jokePayChannelBean == null) {
            BMToast.show(this, "获取支付方式失败");
            return;
        }
        content = jokePayChannelBean.getContent();
        PaymentPageAdapter adapter = new PaymentPageAdapter(content);
        adapter.setOnItemClickListener(this);
        payRecycleView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a click that arrives before channels load, or one at a position past the end of
        // the list.
        if (content == null || content.size() <= position) return;
        Map<String, Object> params = MD5Util.getPublicParams(this);
        // Gift id and amount come straight from the extras; a missing extra becomes 0.
        params.put("giftBagId", getIntent().getIntExtra("giftBagId", 0));
        params.put("amount", getIntent().getLongExtra("amount", 0));
        presenter.getGiftOrderNo(content.get(position), params);
    }

    @Override
    public void getGiftOrderNo(JokePayChannelBean.PayChannelBean channelBean, SdkPayOrderBean sdkPayOrderBean) {
        // Only status 1 with content counts as a created order. Otherwise the server's message is
        // shown, or the generic failure text when that message is empty or the bean is null.
        if (sdkPayOrderBean == null || sdkPayOrderBean.status != 1 || sdkPayOrderBean.content == null) {
            BMToast.show(this, sdkPayOrderBean == null || TextUtils.isEmpty(sdkPayOrderBean.msg) ? "下单失败" : sdkPayOrderBean.msg);
            return;
        }
        orderNo = sdkPayOrderBean.content.orderNo;
        // The role name sent to the pay side falls back to the user name when the nickname is
        // empty.
        String nickName = TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName)
                ? SystemUserCache.getSystemUserCache().userName : SystemUserCache.getSystemUserCache().nikeName;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        params.put("productName", getIntent().getStringExtra("priceStr"));
        // The app order number ties the payment to the gift order. The same value is kept in
        // orderNo for the later state query.
        params.put("appOrderNo", orderNo);
        params.put("notifyUrl", sdkPayOrderBean.content.notifyUrl);
        params.put("attach", String.valueOf(sdkPayOrderBean.content.attach));
        params.put("roleName", nickName);
        params.put("appId", sdkPayOrderBean.content.appId);
        params.put("signature", sdkPayOrderBean.content.signature);
        // The total comes from the server's order, not from the amount extra sent when ordering.
        params.put("totalAmount", String.valueOf(sdkPayOrderBean.content.amount));
        params.put("packageName", AppVersionUtil.getAppProcessName(this));
        JokePayImpl.selH5OrAppByCF(channelBean, params, this, this);
    }

    @Override
    public void showOrderInfo(String payway, JokeOrderInfoBean bean) {
        switch (payway) {
            case "appalipay":
                // App Alipay reports back through its callback, so the order state is queried
                // there whatever the result is.
                new JokeAliPay(result -> presenter.queryOrder(orderNo)).pay(this, bean);
                break;
            case "wapappwmalipay":
            case "wapappwmwechatpay":
                // With no pay URL the method returns before isPaying is set, so no state query
                // follows on resume.
                if (TextUtils.isEmpty(bean.getContent().getPayUrl())) {
                    showError("支付异常");
                    return;
                }
                // Set just before leaving for the web page, so that the resume on return knows to
                // query; any other resume does nothing.
                isPaying = true;
                new JokeWapPay("joke_H5", bean.getContent().getPayUrl()).pay(this, null);
                break;
            default:
                showError("无此支付通道");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before querying so a second resume does not query again. An empty
        // orderNo skips the query altogether.
        if (isPaying && !TextUtils.isEmpty(orderNo)) {
            isPaying = false;
            presenter.queryOrder(orderNo);
        }
    }

    @Override
    public void showPaySuccess() {
        BMToast.show(this, "购买成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        BMToast.show(this, msg);
    }

    /**
     * The pay view's other callbacks are left empty because this screen drives the flow through
     * the callbacks above.
     */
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
    public String getClassName() {
        return getString(R.string.security_payment);
    }
}
