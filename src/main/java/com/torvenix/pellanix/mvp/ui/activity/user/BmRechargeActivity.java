/*
 * Runs the recharge screen: the user picks a preset amount or types one, and the screen checks
 * that it lies between 1 and 10000 before any payment starts. The pay button asks the server
 * whether the "bmb_recharge" channel is switched on and opens PaymentPageActivity if so. Tapping a
 * channel in the list instead places an order through PaymentPagePresenter, and the result arrives
 * in showOrderInfo or orderNoBean. When the screen resumes after an external payment, the user
 * confirms the outcome and queryPayResult polls the order. showError either retries or gives up,
 * and showPaySuccess closes the screen; the field money and the static PayOrderNo link these
 * steps.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.mvp.bean.RechargeSuccessBus;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmTimerDialog;
import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.mvp.contract.BmRechargeContract;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.pellanix.mvp.presenter.BmRechargePresenter;
import com.torvenix.pellanix.mvp.presenter.PaymentPagePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.PaymentPageAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.TecentUtil;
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
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值
 */

public class BmRechargeActivity extends BamenActivity implements BmRechargeContract.View, PaymentPageContract.View, JokePayView, OnItemClickListener {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.bm_app_pay_num)
    XRadioGroup mBmAppPayNum;

    @BindView(R.id.bm_app_input)
    EditText mBmAppInput;


    @BindView(R.id.img_recharge_url)
    ImageView imgRechargeUrl;

    /**
     * Read from the intent in initView and forwarded to PaymentPageActivity; the order methods
     * read the same extra from the intent again rather than this field.
     */
    private int payFromStatus;

    @BindView(R.id.pay_pay)
    Button payPay;

    /**
     * The preset button last checked; afterTextChanged compares the input against its label to
     * decide whether the preset still matches.
     */
    private RadioButton radiopayNumButton;

    private BmRechargeContract.Presenter presenter;
    /**
     * sysflag, activeUrl and title come from newYearBean; growthValue is an optional intent extra
     * that prefills the amount.
     */
    private String sysflag, activeUrl, title, growthValue;

    /**
     * Static and public; this class only reads it, in onResume to decide whether to prompt and in
     * queryPayResult as the order to query.
     */
    public static String PayOrderNo;


    private String nikeName;
    private String money;
    private PaymentPageAdapter adapter;
    private List<JokePayChannelBean.PayChannelBean> content;

    @BindView(R.id.pay_recycleView)
    RecyclerView payRecycleView;
    private PaymentPageContract.Presenter mPresenter;
    @BindView(R.id.bm_hint)
    TextView bmHint;
    @BindView(R.id.rb_defaut)
    RadioButton rbDefaut;
    /**
     * Static, so the 2-second guard in delayReq is shared by every instance of this screen.
     */
    private static long ExitTime;

    private JokePay jokePay;
    private AlertDialog progress;
    private AlertDialog quertDialg;
    private BmTimerDialog timerDialg;
    /**
     * Set when a channel is tapped so that the next onResume asks the user about the payment;
     * cleared once that prompt is shown or when the appalipay callback takes over.
     */
    private boolean isPaying = false;
    /**
     * REQUETT_CODE is the result code returned to the caller on back; REQUEST_CODE_BM marks the
     * WebActivity request in onActivityResult.
     */
    private int REQUETT_CODE = 1;
    private int REQUEST_CODE_BM = 2;
    /**
     * Starts as "requesting" and is replaced by the "money" extra that WebActivity returns; it is
     * handed back to the caller on exit.
     */
    private String paymoney = "requesting";
    /**
     * Counts onResume calls, because the first resume is the screen's own first display and must
     * not trigger the payment prompt.
     */
    private int openSum = 0;
    private JokePromptDialog jokePromptDialog;
    /**
     * Holds the delayed query timers, so that onDestroy can cancel any that are pending before
     * they call the presenter.
     */
    private final CompositeDisposable queryDisposables = new CompositeDisposable();

    @Override
    public int layoutId() {
        return R.layout.bm_activity_recharge;
    }

    /**
     * Accepts at most one call per 2000 ms. Accepted at t=10000; at t=11500 the gap is 1500, so it
     * returns true (reject) and ExitTime stays put; at t=12100 the gap is 2100, so it returns
     * false and ExitTime becomes 12100.
     */
    private boolean delayReq() {
        if (System.currentTimeMillis() - ExitTime > 2000) {
            ExitTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Also gives the channel list its layout manager, which must be in place before getChannel
     * attaches the adapter.
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.bm_recharge_title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn()
                .setOnClickListener(v -> {
                    // Returns paymoney to the caller in the same way onKeyDown does for the
                    // hardware back key.
                    Intent baa = new Intent();
                    baa.putExtra("money", paymoney);
                    setResult(REQUETT_CODE, baa);
                    finish();
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payRecycleView.setLayoutManager(linearLayoutManager);


    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_recharge_title);
    }

    @SuppressLint("CheckResult")
    public void initData() {
        // The presenter must exist before the pay button's handler calls getPayChannelSwitch; the
        // newYear reply lands in newYearBean.
        presenter = new BmRechargePresenter(this);
        presenter.newYear();

        // With no growthValue the input gets 30 and the default preset is checked. The group
        // listener is attached only afterwards, so this check does not run it.
        if (TextUtils.isEmpty(growthValue)) {
            mBmAppInput.setText(String.valueOf(30));
            mBmAppPayNum.check(rbDefaut.getId());
        } else {
            mBmAppInput.setText(growthValue);
        }
        mBmAppInput.setSelection(mBmAppInput.getText().length());

        // Set to the default button even when growthValue prefilled the input, so the first edit
        // compares against the default label.
        radiopayNumButton = (RadioButton) findViewById(R.id.rb_defaut);

        // Copies the chosen preset's label into the input; the text watcher added below then sees
        // a matching label and leaves the check alone.
        mBmAppPayNum.setOnCheckedChangeListener((group, checkedId) -> {
            radiopayNumButton = (RadioButton) findViewById(checkedId);
            mBmAppInput.setText(radiopayNumButton.getText().toString());
            mBmAppInput.setSelection(mBmAppInput.length());
            TCAgent.onEvent(BmRechargeActivity.this, "我的-充值平台币", radiopayNumButton.getText().toString());
        });


        mBmAppInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text differs from the checked label, so the check is cleared. The listener
                // is detached during clearCheck so that the resulting change event does not look
                // up a view for the cleared id and copy a label back.
                if (radiopayNumButton != null && !s.toString().equals(radiopayNumButton.getText().toString())) {
                    mBmAppPayNum.setOnCheckedChangeListener(null);
                    mBmAppPayNum.clearCheck();
                    mBmAppPayNum.setOnCheckedChangeListener((group, checkedId) -> {
                        radiopayNumButton = (RadioButton) findViewById(checkedId);
                        mBmAppInput.setText(radiopayNumButton.getText().toString());
                        mBmAppInput.setSelection(mBmAppInput.length());
                    });
                }


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals: for "12.345" the dot is at index 2 and 6-1-2=3 >
                    // 2, so the text becomes "12.34"; the setText call runs the watcher again and
                    // the shorter text passes.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mBmAppInput.setText(s);
                        mBmAppInput.setSelection(s.length());
                    }
                }
                //小数点
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mBmAppInput.setText(s);
                    mBmAppInput.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {

                        mBmAppInput.setText(s.subSequence(0, 1));
                        mBmAppInput.setSelection(1);

                    }
                }
            }
        });
        // throttleFirst drops any further taps within 2 seconds of an accepted one.
        RxView.clicks(payPay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(this, R.string.network_err);
                    } else {

                        // Kept in the field because the channel switch reply, the order parameters
                        // and the success screen all read it later.
                        money = mBmAppInput.getText().toString();
                        if (TextUtils.isEmpty(money)) {
                            BMToast.show(this, "充值金额不能为空");
                            return;
                        }
                        if (!checkInfo(money)) {
                            return;
                        }
                        // Disabled until getPayChannelSwitch re-enables it; checkInfo had just
                        // re-enabled it.
                        payPay.setClickable(false);
                        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
                        // The time is in seconds. The sign is computed over time and id and only
                        // then added, so it never covers itself.
                        stringStringHashMap.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                        stringStringHashMap.put("id", Provider.getProperty("TAURUS_APP_ID"));

                        String sign = MD5Util.getSign(stringStringHashMap);
                        stringStringHashMap.put("sign", sign);
                        presenter.getPayChannelSwitch(stringStringHashMap);
                    }

                });


    }


    /**
     * Re-enables the pay button first, so every early return leaves it clickable. "0." parses to 0
     * and fails the first test, "0.5" fails the range test, "10000" passes and "10000.01" fails.
     */
    private boolean checkInfo(String money) {
        payPay.setClickable(true);
        if (TextUtils.isEmpty(money) || Float.parseFloat(money) == 0) {
            BMToast.show(this, "充值金额不正确");
            return false;
        }

        if (Float.parseFloat(money) > 10000 || Float.parseFloat(money) < 1) {
            BMToast.show(this, "请输入1~10000以内的金额");
            return false;
        }

        return true;
    }

    /**
     * Converts the amount to an integer count of hundredths: "12.34" becomes 1234. intValue
     * truncates, but the text watcher already limits input to two decimals.
     */
    private String getIntMoney(String money) {

        BigDecimal bigDecimal = new BigDecimal(money).multiply(new BigDecimal(100));
        return String.valueOf(bigDecimal.intValue());

    }

    /**
     * Same scaling, but toString keeps the scale: "12.34" gives "1234.00" while "30" gives "3000".
     */
    private String getMoney(String money) {

        BigDecimal bigDecimal = new BigDecimal(money).multiply(new BigDecimal(100));
        return bigDecimal.toString();

    }


    @Override
    public void initView() {
        //Intent接收值
        payFromStatus = getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0);
        // Read before initData runs, because initData uses growthValue to prefill the input; a
        // value that CommonUtils.getStringToLong reports below 1 is replaced by "1".
        growthValue = getIntent().getStringExtra("growthValue");
        if (!TextUtils.isEmpty(growthValue) && CommonUtils.getStringToLong(growthValue, 1) < 1) {
            growthValue = String.valueOf(1);
        }
        initActionBar();
        initData();
        // Shown by showLoading; its cancel listener does nothing.
        progress = LightProgressDialog.create(this, "载入中，请稍候...");
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(dialogInterface -> {
        });
        // Falls back to userName when the cached nickname is empty; the result fills roleName and
        // nickName in the order parameters.
        nikeName = TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName) ? SystemUserCache.getSystemUserCache().userName : SystemUserCache.getSystemUserCache().nikeName;
        mPresenter = new PaymentPagePresenter(this);

        // The channel list request is signed over appId alone; the list arrives in getChannel.
        HashMap<String, String> params = new HashMap<>();

        params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        params.put("sign", MD5Util.getSign(params));
        mPresenter.getChannel(params);

    }

    @Override
    public void newYearBean(NewYearBean newYearBean) {
        // The banner is shown only when sysFlag is "1"; activeUrl and title are stored for the
        // banner's click handler.
        if (newYearBean.isRequestSuccess()) {
            sysflag = newYearBean.getContent().getSysFlag();
            activeUrl = newYearBean.getContent().getActiveUrl();
            title = newYearBean.getContent().getTitle();
            if (TextUtils.equals("1", sysflag)) {
                BmImageLoader.displayImage(this, newYearBean.getContent().getImgUrl(), imgRechargeUrl);
                imgRechargeUrl.setVisibility(View.VISIBLE);
            } else {
                imgRechargeUrl.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void getPayChannelSwitch(PayAisleInfoBean payAisleInfoBean) {
        // Re-enables the pay button whatever the reply. Every switch entry whose code is
        // "bmb_recharge" acts: flag 1 opens PaymentPageActivity with the amount, the source status
        // and the intent's app id; any other flag shows a toast. If no entry matches, nothing
        // happens.
        payPay.setClickable(true);
        if (payAisleInfoBean != null && payAisleInfoBean.getContent() != null) {
            PayAisleInfoBean.ContentBean content = payAisleInfoBean.getContent();
            for (int i = 0; i < content.getChannelSwitches().size(); i++) {
                PayAisleInfoBean.ContentBean.ChannelSwitches channelSwitches = content.getChannelSwitches().get(i);
                if (channelSwitches.getSwitchFlag() == 1 && channelSwitches.getCode().equals("bmb_recharge")) {

                    startActivity(new Intent(this, PaymentPageActivity.class).putExtra("money", money).
                            putExtra(BmConstants.PAY_FROM_STATUS, payFromStatus).
                            putExtra(BmConstants.PAY_APPID, getIntent().getStringExtra(BmConstants.PAY_APPID)));

                } else if (channelSwitches.getSwitchFlag() != 1 && channelSwitches.getCode().equals("bmb_recharge")) {
                    BMToast.show(this, "抱歉，充值暂未开放，如有问题，请联系客服");
                }

            }
        }
    }


    @OnClick(R.id.img_recharge_url)
    public void imgactiveUrl(View view) {
        // activeUrl and title stay null until a successful newYear reply has been handled.
        TCAgent.onEvent(this, "我的-充值平台币", "活动");
        Bundle mBundle = new Bundle();
        mBundle.putString("url", activeUrl);
        mBundle.putString("title", title);
        PageJumpUtil.goNewWebView(this, mBundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // WebActivity reports through "money": missing data or "requesting" counts as cancelled
        // and "fail" as failed. Any value is kept in paymoney for the result sent back on exit.
        if (requestCode == REQUEST_CODE_BM) {
            if (data != null) {
                paymoney = data.getStringExtra("money");
                if (TextUtils.equals("requesting", paymoney)) {
                    BMToast.show(this, "取消支付");
                } else if (TextUtils.equals("fail", paymoney)) {
                    BMToast.show(this, "支付失败");
                }
            } else {
                BMToast.show(this, "取消支付");
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    @Override
    public void showError(String msg) {
        // With no query dialog open the message is only shown as a toast.
        if (timerDialg == null && quertDialg == null) {
            BMToast.show(this, msg);
            return;
        }

        // While the timer dialog's counter text is above 1, the error is treated as "not paid yet"
        // and another query is scheduled 3 seconds later. At "5" it retries; at "1" it shows the
        // failure toast and drops the dialog.
        if (timerDialg != null && Integer.parseInt(timerDialg.num.getText().toString()) > 1) {
            queryPayResult();
            return;
        } else {
            if (timerDialg != null) {
                BMToast.show(this, "交易失败，如有疑问，请联系客服");
                timerDialg.dismiss();
                timerDialg = null;
            }
        }
        // The query dialog, shown after the "not paid" answer or the appalipay callback, gets one
        // attempt: the first error is shown and the dialog closed.
        if (quertDialg != null) {
            BMToast.show(this, msg);
            quertDialg.dismiss();
            quertDialg = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The same checks as the pay button, followed by a bounds check on the channel list and
        // the 2-second click guard.
        money = mBmAppInput.getText().toString();
        if (TextUtils.isEmpty(money)) {
            BMToast.show(this, "充值金额不能为空");
            return;
        }
        if (!checkInfo(money)) {
            return;
        }
        if (content.size() <= position) {
            return;
        }
        if (delayReq()) {
            return;
        }
        // Marks a payment as started so that returning to this screen shows the confirmation
        // prompt in onResume.
        isPaying = true;
        otherPay(content.get(position));
    }

    @Override
    public void onFilish(String msg) {

    }

    @Override
    public void getChannel(JokePayChannelBean jokePayChannelBean) {
        if (!ObjectUtils.isEmpty(jokePayChannelBean)) {
            // The same list backs the adapter and the position lookup in onItemClick.
            content = jokePayChannelBean.getContent();
            adapter = new PaymentPageAdapter(content);
            payRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }


    /**
     * Starts a chain of three calls: otherPay names the product, otheyPay2 adds totalAmount in
     * hundredths (e.g. 30 becomes "3000"), and bmGroupPayNew signs and sends the order, whose
     * reply reaches showOrderInfo through this JokePayView.
     */
    private void otherPay(JokePayChannelBean.PayChannelBean payBean) {

        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", money + "个平台币");
        otheyPay2(bundle, payBean);
    }

    private void otheyPay2(Bundle bundle, JokePayChannelBean.PayChannelBean payBean) {
        bundle.putString("totalAmount", getIntMoney(money));
        bmGroupPayNew(bundle, payBean, this);
    }


    @Override
    public void showOrderInfo(String transWay, JokeOrderInfoBean jokeOrderInfoBean) {
        // transWay selects how the order is paid. Any value other than the three handled cases
        // falls to showError, which only shows a toast when no query dialog is open.
        switch (transWay) {
            case "appalipay": {


                // The JokeAliPay callback drives the result check for this channel, so the
                // onResume prompt is suppressed.
                isPaying = false;

                jokePay = new JokeAliPay(result -> {
                    // Queries only when JokePlugin.JokeOrderNo is non-empty, showing the query
                    // dialog first so that showError has a dialog to close.
                    if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                        showQueryDialog();
                        queryPayResult();
                    }
                });
                jokePay.pay(this, jokeOrderInfoBean);
                break;
            }
            case "wapappwmalipay": {
                // Both web channels need a payUrl, which JokeWapPay opens; the later return to
                // this screen then raises the onResume prompt.
                if (TextUtils.isEmpty(jokeOrderInfoBean.getContent().getPayUrl())) {
                    showError("支付异常");
                } else {
                    jokePay = new JokeWapPay("joke_H5", jokeOrderInfoBean.getContent().getPayUrl());
                    jokePay.pay(this, null);
                }
                break;
            }
            case "wapappwmwechatpay": {
                if (TextUtils.isEmpty(jokeOrderInfoBean.getContent().getPayUrl())) {
                    showError("支付异常");
                } else {
                    jokePay = new JokeWapPay("joke_H5", jokeOrderInfoBean.getContent().getPayUrl());
                    jokePay.pay(this, null);
                }

                break;
            }
            default:
                showError("无此支付通道");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // From the second resume on, a started payment with a known PayOrderNo triggers a prompt
        // asking whether the user paid.
        openSum++;
        if (openSum > 1) {
            if (isPaying) {
                if (!TextUtils.isEmpty(PayOrderNo)) {
                    jokePromptDialog = JokePromptDialog.with(this).setContent("请确认本次交易支付状态!").
                            setRightButtonText("已支付").setLeftButtonText("我没有支付").
                            setOnclick(new JokePromptDialog.OnClickListener() {
                                @Override
                                public void onLiftClick(JokePromptDialog dropSureDialog, View view) {

                                    // The "not paid" side still queries once, behind the query
                                    // dialog.
                                    showQueryDialog();
                                    queryPayResult();
                                    dropSureDialog.dismiss();
                                }

                                @Override
                                public void onRightClick(JokePromptDialog dropSureDialog, View view) {

                                    // The "paid" side shows the timer dialog, whose counter lets
                                    // showError keep retrying the query.
                                    showTimerDialog();
                                    queryPayResult();
                                    dropSureDialog.dismiss();
                                }
                            });
                    jokePromptDialog.show();
                    // Cleared so that the prompt appears only once per started payment.
                    isPaying = false;
                }
            }
        }
    }

    private void queryPayResult() {
        if (getPayParams() != null) {
            // Waits 3 seconds and then calls queryOrder for PayOrderNo on the main thread. The
            // timer is kept in queryDisposables so that onDestroy cancels one still pending.
            queryDisposables.add(Flowable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(tick -> mPresenter.queryOrder(PayOrderNo)));
        }
    }

    @Override
    public void onDestroy() {
        queryDisposables.clear();
        super.onDestroy();
    }

    private void showTimerDialog() {
        // Reuses a hidden existing dialog; otherwise a new one is built that cannot be dismissed
        // by touch or back, so only showError or showPaySuccess closes it.
        if (timerDialg != null && !timerDialg.isShowing()) {
            timerDialg.show();
        } else {
            timerDialg = new BmTimerDialog(this);
            timerDialg.setCanceledOnTouchOutside(false);
            timerDialg.setCancelable(false);
            timerDialg.show();
        }
    }

    @Override
    public void orderNoBean(OrderBean orderBean) {
        // Only WAP orders open WebActivity, with the H5 pay url and the amount; its reply is
        // handled in onActivityResult under REQUEST_CODE_BM.
        if (orderBean != null && TextUtils.equals("WAP", orderBean.getType())) {
            startActivityForResult(new Intent(this, WebActivity.class).
                    putExtra("bm_sdk_web_url", orderBean.getH5PayUrl()).putExtra("money", money), REQUEST_CODE_BM);
        }
    }

    private HashMap<String, String> getPayParams() {

        // The signed map from initPayParams is what is returned.
        HashMap<String, String> initParams = initPayParams();
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", money + "个平台币");
        return initParams;
    }

    private void showQueryDialog() {
        // Built like the timer dialog and also not cancelable; showError and showPaySuccess close
        // it.
        if (quertDialg != null && !quertDialg.isShowing()) {
            quertDialg.show();
        } else {
            quertDialg = LightProgressDialog.create(this, "正在查询交易状态,请稍后...");
            quertDialg.setCanceledOnTouchOutside(false);
            quertDialg.setCancelable(false);
            quertDialg.show();
        }


    }

    @Override
    public void showPayResult(JokePayResultBean jokePayResultBean) {

    }

    @Override
    public void showPayChannel(JokePayChannelBean jokePayChannelBean) {

    }

    @Override
    public void showPaySuccess() {
        if (timerDialg != null) {
            timerDialg.dismiss();
        }
        if (quertDialg != null) {
            quertDialg.dismiss();
        }

        // Source status 1 shows a toast and posts a sticky RechargeSuccessBus, which a subscriber
        // registered later still receives. Otherwise TransactionDetailsActivity opens with the
        // amount. The screen finishes either way.
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            BMToast.show(this,"充值成功");
            EventBus.getDefault().postSticky(new RechargeSuccessBus());
        }else {
            startActivity(new Intent(this, TransactionDetailsActivity.class).putExtra("money", money));
        }
        finish();
    }

    public void bmGroupPayNew(Bundle bundle, JokePayChannelBean.PayChannelBean payChannelsBean, JokePayView jokePayView) {
        HashMap<String, String> mapStr = new HashMap<>();
        mapStr.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        // totalAmount is the integer hundredths value that otheyPay2 put in the bundle.
        mapStr.put("totalAmount", bundle.getString("totalAmount"));
        // Source status 1 charges the app id passed in the intent; otherwise it uses the app's own
        // TAURUS_APP_ID property.
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            mapStr.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        } else {
            mapStr.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        mapStr.put("statisticsNo", CheckVersionUtil.getTjId(this));
        mapStr.put("platformId", String.valueOf(1));
        mapStr.put("platformSource", "2");
        mapStr.put("type", "1");
        mapStr.put("productName", money + "个平台币");
        mapStr.put("roleName", nikeName);
        mapStr.put("packageName", AppVersionUtil.getAppProcessName(this));
        mapStr.put("nickName", nikeName);
        mapStr.put("versionName", "PELLANIX_3.2.0_50320");
        // The sign covers every entry above and is added last, so any new parameter must be put
        // before this line to be signed.
        String sign = MD5Util.getSign(mapStr);
        mapStr.put("sign", sign);
        mPresenter.bmbpayV2(bundle, mapStr, payChannelsBean, jokePayView, this);


    }

    /**
     * 订单参数
     */
    private HashMap<String, String> initPayParams() {

        // Uses getMoney, so totalAmount keeps its decimals ("12.34" becomes "1234.00"). It adds
        // payProcess "4" and has no type or versionName entries.
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("totalAmount", getMoney(money));
        stringStringHashMap.put("productName", money + "个平台币");
        stringStringHashMap.put("roleName", nikeName);
        stringStringHashMap.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            stringStringHashMap.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        } else {
            stringStringHashMap.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        stringStringHashMap.put("packageName", AppVersionUtil.getAppProcessName(this));
        stringStringHashMap.put("platformId", String.valueOf(1));
        stringStringHashMap.put("platformSource", "2");
        stringStringHashMap.put("nickName", nikeName);
        stringStringHashMap.put("statisticsNo", CheckVersionUtil.getTjId(this));
        stringStringHashMap.put("payProcess", "4");
        String sign = MD5Util.getSign(stringStringHashMap);
        stringStringHashMap.put("sign", sign);
        return stringStringHashMap;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Sets the same result as the action bar's back button before finishing; super still
        // receives the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent baa = new Intent();
            baa.putExtra("money", paymoney);
            setResult(REQUETT_CODE, baa);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bm_hint})
    public void contactService(View view) {
        // Passes a fixed account string to TecentUtil.addQQFriend when the hint text is tapped.
        TecentUtil.addQQFriend(this, "800000000");
    }
}
