/*
 * Runs a recharge payment screen: it fetches the available payment channels for an app id, lists
 * them, and on a tap places an order through the presenter for the amount passed in the "money"
 * extra. The presenter reports back through the view callbacks, and showOrderInfo starts either an
 * in-app payment or an H5 page depending on the channel. When the user comes back to this screen
 * after paying, onResume asks whether payment was made, and queryPayResult polls the order every 3
 * seconds until showPaySuccess or showError stops it. The isPaying, openSum and PayOrderNo fields
 * are shared state that connect the order step, onResume and the polling step.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.bean.RechargeSuccessBus;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmTimerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.pellanix.mvp.presenter.PaymentPagePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.PaymentPageAdapter;
import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.jokepay.JokePay;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.JokePromptDialog;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 支付页面
 */
public class PaymentPageActivity extends BamenActivity implements PaymentPageContract.View, JokePayView, OnItemClickListener {
    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.pay_recycleView)
    RecyclerView payRecycleView;

    @BindView(com.torvenix.forum.R.id.bm_pay_order_amount)
    TextView payOrderAmount;//支付金额
    /**
     * Amount in hundredths of the currency unit, kept as a rounded double; it is cast to int for
     * the order and formatted as a double for the query parameters.
     */
    private double payMoney;
    private String nikeName, productName;
    private PaymentPageContract.Presenter presenter;
    private AlertDialog progress, quertDialg;
    private JokePromptDialog jokePromptDialog;//支付状态确认dialog
    /**
     * Order number that onResume and queryPayResult query; it is static, so its value is shared by
     * every instance of this screen.
     */
    public static String PayOrderNo;//支付订单号
    private JokePay jokePay;
    private BmTimerDialog timerDialg;
    private PaymentPageAdapter adapter;
    private List<JokePayChannelBean.PayChannelBean> content;//所有的配置列表
    /**
     * Static, so the 2-second click throttle in delayReq applies across every instance, not just
     * this one.
     */
    private static long ExitTime = 0;
    /**
     * Set on each accepted channel tap and cleared once onResume has shown the confirmation
     * prompt, so the prompt appears at most once per payment attempt.
     */
    private boolean isPaying = false;//是否进行了支付动作
    /**
     * The first resume is the initial display; only later resumes can mean the user is returning
     * from a payment app or page.
     */
    private int openSum = 0;//页面恢复显示的次数
    private final CompositeDisposable queryDisposables = new CompositeDisposable();
    @Override
    public int layoutId() {
        return R.layout.payment_page_activity;
    }
    @Override
    public String getClassName() {
        return getString(R.string.security_payment);//安全支付
    }
    @Override
    public void initView() {
        initActionBar();
        progress = LightProgressDialog
                .create(this, "载入中，请稍候...");
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(dialog -> {

        });
        // The presenter must exist before getChannel is called just below and before any tap
        // reaches bmGroupPayNew.
        presenter = new PaymentPagePresenter(this);
        HashMap<String, String> map = new HashMap<>();
        // A PAY_FROM_STATUS of 1 means an app id was passed in by the caller; any other value,
        // including a missing extra (default 0), falls back to the configured property. The same
        // choice is repeated in bmGroupPayNew and initPayParams.
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            map.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        } else {
            map.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        // The sign is added only after every other entry, so all of them are in the map when
        // getSign runs.
        map.put("sign", MD5Util.getSign(map));
        //获取支付方式
        presenter.getChannel(map);
        // The "money" extra must be a decimal string; for example "12.5" gives 12.5 * 100 =
        // 1250.0, and rounding avoids values such as 1249.9999 from floating-point error.
        payMoney = Math.round(Double.parseDouble(getIntent().getStringExtra("money")) * 100);//实付金额（分）
        productName = getIntent().getStringExtra("money") + "个平台币";

        payOrderAmount.setText(getIntent().getStringExtra("money"));
        // Falls back to the user name when the nickname is null or empty.
        nikeName = TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName) ? SystemUserCache.getSystemUserCache().userName :
                SystemUserCache.getSystemUserCache().nikeName;
    }
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.security_payment, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        payRecycleView.setLayoutManager(manager);
    }
    @Override
    public void getChannel(JokePayChannelBean jokePayChannelBean) {
        // The adapter and click listener are attached only when a non-empty result arrives, so
        // content is already set before any onItemClick call.
        if (!ObjectUtils.isEmpty(jokePayChannelBean)) {
            content = jokePayChannelBean.getContent();
            adapter = new PaymentPageAdapter(content);
            payRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a position at or beyond the list size.
        if (content.size() <= position) return;
        if (delayReq()) return;
        isPaying = true;
        otherPay(content.get(position));
    }

    /**
     * Returns true, meaning "drop this tap", when the last accepted tap was at most 2000 ms ago;
     * for example an accepted tap at 10000 ms followed by one at 11500 ms gives 1500, which is not
     * over 2000, so the second tap is dropped.
     */
    private boolean delayReq() {
        if (System.currentTimeMillis() - ExitTime > 2000) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
    /**
     * 其它支付
     */
    private void otherPay(JokePayChannelBean.PayChannelBean bean) {
        Bundle bundle = new Bundle();//公用参数
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", productName);
        otheyPay2(bundle, bean);
    }
    private void otheyPay2(Bundle bundle, JokePayChannelBean.PayChannelBean bean) {
        // The (int) cast turns 1250.0 into "1250", an integer with no decimal point.
        bundle.putString("totalAmount", String.valueOf((int)payMoney));//上传分为单位的整数 没有小数位
        bmGroupPayNew(bundle, bean, this);//群组支付
    }
    /**
     * 发起支付下单
     */
    public void bmGroupPayNew(Bundle bundle, JokePayChannelBean.PayChannelBean bean, JokePayView view) {
        HashMap<String, String> param = new HashMap<>();// 公共参数
        param.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        param.put("totalAmount", bundle.getString("totalAmount"));
        //游戏appId
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            param.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        } else {
            param.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        param.put("statisticsNo", CheckVersionUtil.getTjId(this));
        param.put("platformId", String.valueOf(1));// 平台ID
        param.put("platformSource", "2");// 平台Source
        param.put("type", "1");
        param.put("productName", productName);
        param.put("roleName", nikeName);
        param.put("packageName", AppVersionUtil.getAppProcessName(this));
        param.put("nickName", nikeName);
        param.put("versionName", "PELLANIX_3.2.0_50320");
        param.put("sign", MD5Util.getSign(param));
        presenter.bmbpayV2(bundle, param, bean, view, this);
    }
    /**
     * Returns "" for null or empty input and also if UTF-8 encoding throws; otherwise returns the
     * URL-encoded text.
     */
    public String encode(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            try {
                return URLEncoder.encode(txt, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }
    @Override
    public void showPayChannel(JokePayChannelBean jokePayChannelBean) {

    }
    @Override
    public void showPayResult(JokePayResultBean jokePayResultBean) {

    }
    @Override
    public void onFilish(String status) {

    }
    /**
     * 订单状态查询
     */
    private void queryPayResult() {
        HashMap<String, String> params = getPayParams();
        if (params == null) return;
        // The subscription is kept in queryDisposables so that onDestroy can cancel a pending
        // query before it touches a finished screen.
        queryDisposables.add(Flowable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.io()).subscribe(aLong -> {
            presenter.queryOrder(PayOrderNo);
        }));
    }
    @Override
    public void onDestroy() {
        // Cancels any pending delayed query before the activity is torn down.
        queryDisposables.clear();
        super.onDestroy();
    }
    @Override
    public void showLoading() {
        if (null != progress && !progress.isShowing())
            progress.show();
    }
    @Override
    public void hideLoading() {
    }
    @Override
    public void showError(String msg) {
        //查询计时器还在，且计数大于1
        if (null != timerDialg && Integer.parseInt(timerDialg.num.getText().toString()) > 1) {
            queryPayResult();//继续请求
            return;
        } else {
            if (null != timerDialg) {
                BMToast.show(this, "交易失败，如有疑问，请联系客服");
                timerDialg.dismiss();
                timerDialg = null;
            }
        }
        // With no timer dialog the query dialog is closed and the error message is shown; when
        // neither dialog exists, the message is not shown at all.
        if (quertDialg != null) {//查询提示框
            BMToast.show(this, msg);
            quertDialg.dismiss();
            quertDialg = null;
        }
    }
    @Override
    public void showOrderInfo(String payway, JokeOrderInfoBean bean) {
        switch (payway) {
            case "appalipay"://app支付宝
                // isPaying is cleared for this channel, so onResume will not prompt; the payment
                // callback starts the query instead, but only when the plugin holds a non-empty
                // order number.
                isPaying = false;
                jokePay = new JokeAliPay(result -> {
                    if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                        showQueryDialog();
                        queryPayResult();
                    }
                });
                jokePay.pay(this, bean);
                break;
            case "wapappwmalipay"://H5支付宝   第三方页面跳转支付宝
            case "wapappwmwechatpay"://H5微信   第三方页面跳转微信
                // Both H5 channels need a pay URL; without one the order is reported as an error
                // instead of opening an empty page.
                if (TextUtils.isEmpty(bean.getContent().getPayUrl())) {
                    showError("支付异常");
                    return;
                }
                jokePay = new JokeWapPay("joke_H5", bean.getContent().getPayUrl());
                jokePay.pay(this, null);
                break;
            default:
                showError("无此支付通道");
                break;
        }
    }
    @Override
    public void showPaySuccess() {
        //支付成功
        if (null != timerDialg) {
            timerDialg.dismiss();
        }
        if (null != quertDialg) {
            quertDialg.dismiss();
        }
        // A caller that passed PAY_FROM_STATUS 1 is told through a sticky event, which reaches
        // subscribers registered later; other callers are sent to the transaction details screen
        // with the same amount.
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            BMToast.show(this, "充值成功");
            EventBus.getDefault().postSticky(new RechargeSuccessBus());
        } else {
            startActivity(new Intent(this, TransactionDetailsActivity.class).putExtra("money", getIntent().getStringExtra("money")));
        }
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        openSum += 1;
        // Prompts only on a later resume, after a channel tap, and when an order number exists.
        if (openSum > 1) {//不是第一次打开页面，且isPaying=true才表明从支付平台切换进来
            if (!isPaying || TextUtils.isEmpty(PayOrderNo)) return;//isPaying没点支付动作或者支付订单号没传递不执行
            jokePromptDialog = JokePromptDialog.with(this)
                    .setContent("请确认本次交易支付状态!")
                    .setRightButtonText("已支付")
                    .setLeftButtonText("我没有支付")
                    .setOnclick(new JokePromptDialog.OnClickListener() {
                        @Override
                        public void onLiftClick(JokePromptDialog dialog, View view) {
                            showQueryDialog();
                            queryPayResult();
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(JokePromptDialog dialog, View view) {
                            showTimerDialog();
                            queryPayResult();
                            dialog.dismiss();
                        }
                    });
            jokePromptDialog.show();
            isPaying = false;//执行完设置为false;
        }
    }
    /**
     * 查询提示框
     */
    private void showQueryDialog() {
        // A hidden existing dialog is shown again; otherwise a new one is created and stored, and
        // it cannot be cancelled by the user.
        if (null != quertDialg && !quertDialg.isShowing()) {
            quertDialg.show();
        } else {
            String text = "正在查询交易状态,请稍后...";
            quertDialg = LightProgressDialog.create(this, text);
            quertDialg.setCanceledOnTouchOutside(false);
            quertDialg.setCancelable(false);
            quertDialg.show();
        }
    }

    /**
     * 计时器弹框
     */
    private void showTimerDialog() {
        // Same reuse rule as showQueryDialog; the new dialog supplies the count that showError
        // reads.
        if (null != timerDialg && !timerDialg.isShowing()) {
            timerDialg.show();
        } else {
            timerDialg = new BmTimerDialog(this);
            timerDialg.setCanceledOnTouchOutside(false);
            timerDialg.setCancelable(false);
            timerDialg.show();
        }
    }

    /**
     * Returns the signed query parameters from initPayParams; the Bundle built here is not
     * included in the result.
     */
    private HashMap<String, String> getPayParams() {
        HashMap<String, String> payParams = initPayParams();
        Bundle bundle = new Bundle();//公用参数
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", productName);
        return payParams;
    }
    private HashMap<String, String> initPayParams() {
        HashMap<String, String> signParams = new HashMap<>();//支付需要的参数共用
        // String.valueOf of the double gives "1250.0" for 1250 hundredths, unlike the "1250" sent
        // when ordering.
        signParams.put("totalAmount", String.valueOf(payMoney));//金额（分）
        signParams.put("productName", productName);
        signParams.put("roleName", nikeName);
        signParams.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));//获取当前启动的用户id
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            signParams.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        } else {
            signParams.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        signParams.put("packageName", AppVersionUtil.getAppProcessName(this));//包名
        signParams.put("platformId", String.valueOf(1));//平台ID
        signParams.put("platformSource", "2");//平台Source
        signParams.put("nickName", nikeName);
        signParams.put("statisticsNo", CheckVersionUtil.getTjId(this));//唯一设备id
        signParams.put("payProcess", "4");
        // Signed last, after every other entry is in the map.
        signParams.put("sign", MD5Util.getSign(signParams));
        return signParams;
    }

}
