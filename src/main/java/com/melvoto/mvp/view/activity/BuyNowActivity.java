/*
 * Runs the buy-now screen for one goods item: it shows the item passed in the intent, loads the
 * user's platform-coin balance and the payment channels, and lets the user cover the price with
 * coins or pay the rest through a channel. Each purchase attempt first re-fetches the item and
 * goes on only if the server price, converted from cents, equals the price string the screen was
 * opened with. Coin-only purchases reach the presenter's goodsBuy after a confirm dialog. Channel
 * payments build a signed request, launch a web or SDK payment, then poll the order every three
 * seconds until showPaySuccess calls goodsBuy, whose callback posts sticky EventBus events, opens
 * the transaction details screen and closes this one.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.AtPaymentPageAdapter;
import com.melvoto.mvp.bean.ActivityCloseBus;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.RechargeSuccessBus;
import com.melvoto.mvp.contract.BuyNowContract;
import com.melvoto.mvp.presenter.BuyNowPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.DataFormatUtils;
import com.melvoto.weiget.BmNotesDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.dialog.BmBuyDialog;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmTimerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:立即购买页面
 */
public class BuyNowActivity extends AtBaseActivity implements BuyNowContract.View, JokePayView {

    @BindView(R2.id.actionBar)
    BamenActionBar actionBar;
    
    /*支付状态倒计时查询*/
    private BmTimerDialog timerDialg;
    /*系统加载*/
    private AlertDialog progress;
    /*支付提示*/
    private JokePromptDialog jokePromptDialog;
    /*查询交易状态弹窗*/
    private AlertDialog quertDialg;
    @BindView(R2.id.transaction_img)
    ImageView transactionImg;
    /*标题*/
    @BindView(R2.id.tv_introduction)
    TextView tvIntroduction;
    /*游戏名*/
    @BindView(R2.id.tv_game_name)
    TextView tvGameName;
    @BindView(R2.id.all_price)
    TextView allPrice;
    /*剩余金额*/
    @BindView(R2.id.sub_money)
    TextView subMoney;
    /*实付金额*/
    @BindView(R2.id.pay_price)
    TextView payPrice;
    @BindView(R2.id.btn_buy)
    Button btnBuy;

    @BindView(R2.id.btn_buy_layout)
    LinearLayout payLayout;
    @BindView(R2.id.img_choice)
    ImageView imgChoice;
    @BindView(R2.id.pay_recycle_view)
    RecyclerView payRecycleView;
    /**
     * Item data copied from the intent extras in initView; price is a whole-yuan string and is
     * parsed again each time an amount is computed.
     */
    private String icon;
    private String goodsTitle;
    private String goodsName;
    private String price;

    /**
     * Static and public, so one value is shared across instances, and this class only reads them:
     * PayOrderNo for order queries and the resume prompt, bmbOrderNo for the rebate request in
     * goodsBuy.
     */
    public static String bmbOrderNo;
    public static String PayOrderNo;

    /**
     * Goods id from the "id" extra, sent both when re-checking the item and when buying it.
     */
    private String id_2;
    /**
     * True while the coin checkbox is selected; each tap on imgChoice flips it and recomputes the
     * amounts.
     */
    private boolean isUseBaMenBi = false;
    /*启动是否支付过*/
    private boolean isPaying = false;
    /**
     * Whole-yuan amount left to pay through a channel; request builders multiply it by 100 to get
     * cents.
     */
    private int payIntPrice;
    /**
     * Coins to be deducted, shown in the confirm dialog; only setPayPrice assigns it, so it stays
     * null until the checkbox has been selected once.
     */
    private String money;

    /**
     * Counts onResume calls, so the first resume, which is the screen's own first display, never
     * shows the payment prompt.
     */
    private int openSum = 0;
    /**
     * Coin balance in whole units, from the account amount divided by 100 with integer division,
     * so 1250 becomes 12.
     */
    private int totalBamenBi = 0;

    /**
     * List handed to the adapter at creation; while it is empty, setMoeny and setPayPrice request
     * the channels.
     */
    private List<JokePayChannelBean.PayChannelBean> content;
    AtPaymentPageAdapter mAdapter;
    private String weChatContent;
    private String aliPayContent;
    /*判断是否直接用平台币购买*/
    private boolean bmbBuy;
    /**
     * 选中的支付通道
     */
    private JokePayChannelBean.PayChannelBean channelBean;
    private JokePay jokePay;
    private BuyNowContract.Presenter mPresenter;

    /**
     * Static, so the two-second click guard in delayReq is shared by every instance of this
     * screen.
     */
    private static long ExitTime;
    /**
     * Set only by showPaySuccess; it decides whether goodsBuy also asks for the rebate and passes
     * multiple on.
     */
    private boolean isPaySuccess;
    private String productName;


    @BindView(R2.id.tv_pay_welfare)
    TextView mTvPayWelfare;

    private String multiple;

    private String nikeName;

    @Override
    public int layoutId() {
        return R.layout.buy_now_activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        try {
            // If the dialog cannot be created and a NullPointerException is caught, progress stays
            // null and showLoading skips it.
            String loadingTips = "载入中，请稍候...";
            progress = LightProgressDialog.create(this, loadingTips);
            progress.setCanceledOnTouchOutside(false);
            progress.setOnCancelListener(dialog -> {
                    });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // The stored preference is a JSON object of string pairs; when it is empty the welfare
        // view keeps its layout visibility and both channel texts stay null.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd"))) {
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            Gson gson = new Gson();
            Map<String, String> map = gson.fromJson(DataPreferencesUtil.getString("account_transaction_return_bmd"), type);

            // The welfare text is HTML, shown only when present.
            if (!TextUtils.isEmpty(map.get("buy_page_content"))) {
                mTvPayWelfare.setText(Html.fromHtml(map.get("buy_page_content")));
                mTvPayWelfare.setVisibility(View.VISIBLE);
            } else {
                mTvPayWelfare.setVisibility(View.GONE);
            }

            // These values must be read before initActionBar, because the adapter built there
            // receives the two channel texts.
            weChatContent = map.get("wechat_content");
            aliPayContent = map.get("alipay_content");
            multiple = map.get("multiple");

        }
        // Falls back to the user name when no nickname is cached; the result is sent as both role
        // name and nickname in payment requests.
        nikeName = TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName)
            ? SystemUserCache.getSystemUserCache().userName
            : SystemUserCache.getSystemUserCache().nikeName;

        mPresenter = new BuyNowPresenter(this, this);
        // initActionBar must run before onCLick, which attaches a listener to the adapter created
        // here.
        initActionBar();
        // The balance reply arrives in getBmBiAccount, which calls setMoeny to draw the default
        // amounts.
        mPresenter.getBmBiAccount();

        Intent intent = getIntent();
        icon = intent.getStringExtra("icon");
        goodsTitle = intent.getStringExtra("goodsTitle");
        goodsName = intent.getStringExtra("goodsName");
        price = intent.getStringExtra("goodsPrice");
        id_2 = intent.getStringExtra("id");

        bindData();
        onCLick();
        new BmNotesDialog(mContext, BmNotesDialog.PURCHASENOTES).show();


    }

    @Override
    public String getClassName() {
        return getString(R.string.buy_now);
    }

    private void bindData() {
        /*商品图标*/
        BmImageLoader.displayRoundImage(mContext, icon == null ? "" : icon, transactionImg, 5, R.drawable.customer_agent);
        /*商品标题*/
        tvIntroduction.setText(goodsTitle);
        /*游戏名*/
        tvGameName.setText(goodsName);
        /*总的金额*/
        allPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_price), price)));
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.buy_now, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setRightBtnResource(R.drawable.kefu_icon);
        // The right button opens the customer service page in a web view through ARouter.
        actionBar.getRightBtn().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AtConstants.CUSTOMER_SERVICE);
            ARouter.getInstance().build("/app/BmWebViewActivity").with(bundle).navigation();
        });
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payRecycleView.setLayoutManager(linearLayoutManager);
        content = new ArrayList<>();
        // The adapter gets the channel texts read from preferences, so this has to follow their
        // parsing in initView.
        mAdapter = new AtPaymentPageAdapter(content, weChatContent, aliPayContent);
        // Registers the pay view inside each row, whose clicks are handled in onCLick.
        mAdapter.addChildClickViewIds(R.id.pay);
        payRecycleView.setAdapter(mAdapter);

    }

    @SuppressLint("CheckResult")
    private void onCLick() {
        // Unchecking restores the full price through setMoeny; checking applies the balance
        // through setPayPrice.
        imgChoice.setOnClickListener(v -> {
            if (isUseBaMenBi) {
                isUseBaMenBi = false;
                setMoeny();
                imgChoice.setImageResource(R.drawable.ic_pay_unselect);
            } else {
                isUseBaMenBi = true;
                setPayPrice();
                imgChoice.setImageResource(R.drawable.ic_pay_select);
            }
        });

        // RxView with throttleFirst drops repeated taps inside the AtConstants.COMMON_ONE second
        // window; this button is visible only when the balance covers the whole price.
        RxView.clicks(btnBuy)
            .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
            .subscribe(v -> {
                /*表示直接购买*/
                bmbBuy = true;
                /*查询商品信息，判断商品是否发生变化*/
                mPresenter.getShopDetails(id_2);

            });


        // Channel rows share the two-second guard of delayReq; the click only records the channel
        // and re-checks the item, and showShopDetails then starts the payment.
        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            if (view.getId() == R.id.pay) {
                /*判断不是连点*/
                if (!delayReq()) {
                    /*表示不是直接购买*/
                    bmbBuy = false;
                    /*表示正在启动支付*/
                    isPaying = true;
                    channelBean = mAdapter.getData().get(position);
                    /*查询商品信息*/
                    mPresenter.getShopDetails(id_2);

                }
            }
        }));


    }

    @Override
    public void showLoading() {
        // Guards against a null dialog and against showing it twice.
        if (null != progress && !progress.isShowing()) {
            progress.show();
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPayResult(JokePayResultBean obj) {

    }

    @Override
    public void showPayChannel(JokePayChannelBean obj) {

    }

    @Override
    public void getChannel(JokePayChannelBean bean) {
        // A null reply or null list leaves the current channels in place.
        if (bean != null && bean.getContent() != null) {
            mAdapter.setNewData(bean.getContent());
        }
    }

    @Override
    public void goodsBuy(String orderNo) {
        dismissProgressDialog();
        // An empty order number leaves the screen as it is.
        if (!TextUtils.isEmpty(orderNo)) {
            /*判断是否支付成功*/
            if (isPaySuccess) {
                /*发放返利*/
                Map<String, Object> params = MD5Util.getPublicParams(BuyNowActivity.this);


                params.put("orderNo", orderNo);
                params.put("bmbOrderNo", bmbOrderNo);
                params.put("activityCode", "account-transaction-return-bmd");
                mPresenter.grantBmd(params);

            }

            // Sticky events stay posted, so screens registering later still receive them.
            EventBus.getDefault().postSticky(new RechargeSuccessBus());
            EventBus.getDefault().postSticky(new ActivityCloseBus());
            EventBus.getDefault().postSticky(new EditPriceBus(true));

            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("status", "1");
            intent.putExtra("transactionIn", true);

            // multiple comes from the stored preference and is passed on only for channel-paid
            // orders.
            if (isPaySuccess) {
                intent.putExtra("multiple", multiple);
            }
            intent.putExtra("paySuccess", "paySuccess");
            startActivity(intent);
            finish();

        }

    }

    @Override
    public void getBmBiAccount(BmBiAccoutBean bmBiAccoutBean) {
        if (bmBiAccoutBean != null) {
            // Integer division drops any fraction of a unit.
            totalBamenBi = bmBiAccoutBean.getBmbAmount() / 100;
        }
        setMoeny();

    }


    /**
     * 获取支付参数
     */
    private HashMap<String, String> getPayParams() {
        // Returns the map from initPayParams; the bundle built next is not part of the result.
        HashMap<String, String> params = initPayParams();
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));

        bundle.putString("productName", productName);
        return params;
    }


    /**
     * 按币数量购买
     *
     * @return 请求参数封装成HashMap
     */
    private HashMap<String, String> initPayParams() {
        HashMap<String, String> params = new HashMap<>();

        /*支付金额 单位分*/
        params.put("totalAmount", String.valueOf(payIntPrice * 100));
        /*平台币支付项目名称*/
        params.put("productName", productName);
        /*角色名*/
        params.put("roleName", nikeName);
        /*用户id*/
        params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        /*支付渠道 app-id*/
        params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        /*厂商sdk的包名*/
        params.put("packageName", CheckVersionUtil.getAppProcessName(BuyNowActivity.this));
        /*渠道号*/
        params.put("platformId", "2");
        /*用户昵称*/
        params.put("nickName", nikeName);

        params.put("statisticsNo", CheckVersionUtil.getTjId(BuyNowActivity.this));
        params.put("payProcess", "4");
        /*签名*/
        params.put("sign", MD5Util.getSign(params));
        return params;
    }

    @Override
    public void showOrderInfo(String type, JokeOrderInfoBean bean) {
        // The type selects how the order info is used; any type not listed here goes to showError.
        switch (type) {
            case "wapappwmalipay":
            case "wapappwmwechatpay":
                /*支付url异常*/
                if (TextUtils.isEmpty(bean.getContent().getPayUrl())) {
                    showError("支付异常");
                } else {
                    // The web channels leave isPaying set, so returning to this screen shows the
                    // prompt in onResume that starts polling.
                    jokePay = new JokeWapPay("joke_H5", bean.getContent().getPayUrl());
                    jokePay.pay(BuyNowActivity.this, null);
                }
                break;
            case "appalipay":
                // 支付宝sdk支付
                isPaying = false;
                jokePay = new JokeAliPay(result -> {
                    /*判断支付是否有有效结果*/
                    if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                        showQueryDialog();
                        queryPayResult();
                    }
                });
                jokePay.pay(BuyNowActivity.this, bean);
                break;
            default: {
                showError("无此支付通道");
            }

        }

    }

    @Override
    public void onFilish(String message) {
    }


    /**
     * 防连点
     */
    private boolean delayReq() {
        // Returns false and stores the time when more than 2000 ms have passed, otherwise true
        // without updating it; clicks at 0, 1500 and 2100 ms give false, true, false.
        if ((System.currentTimeMillis() - ExitTime) > (2000)) {
            ExitTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        openSum += 1;
        // Each later resume, such as coming back from a payment page, can show the prompt.
        if (openSum > 1) {
            /*正在支付*/
            if (isPaying) {
                // The prompt appears only once an order number has been stored.
                if (!TextUtils.isEmpty(PayOrderNo)) {
                    jokePromptDialog = JokePromptDialog.with(BuyNowActivity.this)
                        .setContent("请确认本次交易支付状态!")
                        .setRightButtonText("已支付")
                        .setLeftButtonText("我没有支付")
                        .setOnclick(new JokePromptDialog.OnClickListener() {
                                @Override
                                public void onLiftClick(JokePromptDialog dialog, View view) {
                                    // The left button, "not paid", still queries once behind the
                                    // plain query dialog.
                                    showQueryDialog();
                                    queryPayResult();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(JokePromptDialog dialog, View view) {
                                    // The right button, "paid", shows the countdown dialog, which
                                    // keeps polling alive in showError.
                                    showTimerDialog();
                                    queryPayResult();
                                    dialog.dismiss();
                                }
                            });

                    jokePromptDialog.show();
                    // Cleared so the prompt appears once for each payment launch.
                    isPaying = false;

                }
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        /*定时器未结束时继续查询支付状态*/
        if (timerDialg != null
            && Integer.parseInt(timerDialg.num.getText().toString()) > 1) {
            queryPayResult();
        } else {
            // Once the countdown ends, the timer dialog is closed with a generic failure toast and
            // the query dialog with the given message; both are set to null for the next attempt.
            if (timerDialg != null) {
                BMToast.show(BuyNowActivity.this, "交易失败，如有疑问，请联系客服");
                timerDialg.dismiss();timerDialg = null;
            }
            if (quertDialg != null) {
                BMToast.show(BuyNowActivity.this, errorMsg);
                quertDialg.dismiss();
                quertDialg = null;
            }
        }

    }

    private void queryPayResult() {
        /*获取支付参数*/
        HashMap<String, String> bmGroupPay = getPayParams();

        if (bmGroupPay != null) {
            /*定时器 延迟三秒*/
            Flowable.timer(3L, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> mPresenter.queryOrder(PayOrderNo));

        }

    }

    private void showTimerDialog() {
        // A new dialog is created when there is none or when the current one is already showing;
        // the showing one is dismissed first.
        if (timerDialg == null || timerDialg.isShowing()) {
            if (timerDialg != null) timerDialg.dismiss();
            timerDialg = new BmTimerDialog(BuyNowActivity.this);
            timerDialg.setCanceledOnTouchOutside(false);
            timerDialg.setCancelable(false);
        }
        timerDialg.show();
    }

    private void showQueryDialog() {
        // Same reuse rule as showTimerDialog: a hidden dialog is shown again, a showing one is
        // replaced.
        if (quertDialg == null || quertDialg.isShowing()) {
            if (quertDialg != null) quertDialg.dismiss();
            quertDialg = LightProgressDialog.create(this, "正在查询交易状态,请稍后...");
            quertDialg.setCanceledOnTouchOutside(false);
            quertDialg.setCancelable(false);
        }
        quertDialg.show();
    }


    @Override
    public void showPaySuccess() {
        // Must be set before goodsBuy replies so the rebate request and multiple are included.
        isPaySuccess = true;
        if (timerDialg != null) {
            timerDialg.dismiss();
        }
        if (quertDialg != null) {
            quertDialg.dismiss();
        }
        /*购买商品*/
        mPresenter.goodsBuy(id_2);
    }

    @Override
    public void showShopDetails(CommodityBean commodityBean) {
        // Each guard returns silently, so no purchase or payment starts for an empty bean, when
        // BmGlideUtils.checkContext returns true for this activity, or when goods details are
        // missing.
        if (ObjectUtils.isEmpty(commodityBean)) {
            return;
        }
        if (BmGlideUtils.checkContext(this)) {
            return;
        }

        if (ObjectUtils.isEmpty(commodityBean.getGoodsDetails())) {
            return;
        }

        // Server price is in cents and is turned into a whole-yuan string, so 3000 cents must
        // match a price extra of "30" exactly as text.
        if (TextUtils.equals(price, DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(commodityBean.getGoodsDetails().getPrice())))) {
            // bmbBuy tells a coin-only purchase from the buy button apart from a channel payment
            // from a row click.
            if (bmbBuy) {
                // The dialog shows the full price and the coins to be deducted.
                BMDialogUtils.getDialogTwoBtn(this, "确认购买", price + "元", money + "元", "取消", "确认购买", (v, position) -> {
                        // Only RIGHT_VIEW starts the purchase. Any other value leaves the page as
                        // it is.
                        if (position == BmBuyDialog.RIGHT_VIEW) {
                            showProgressDialog("正在购买中");
                            mPresenter.goodsBuy(id_2);

                        }

                    }).show();

            } else {
                // Uses the channel stored by the row click in onCLick.
                otherPay(channelBean);
            }
        } else {
            // On a price mismatch the only way on is back to the details page.
            BMDialogUtils.getDialogOneBtn(this, getString(R.string.warm_prompt), "当前商品价格有变动，请返回商品详情页刷新价格后重新购买。", "返回商品详情页", (v, position) -> {
                    if (position == BmCommonDialog.RIGHT_VIEW) {
                        finish();
                    }
                }).show();
        }
    }

    /**
     * Carries userId and productName, then otheyPay2 adds the amount before the request is built.
     */
    private void otherPay(JokePayChannelBean.PayChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));

        bundle.putString("productName", productName);
        otheyPay2(bundle, channelBean);

    }

    /**
     * 按人名币购买平台币
     */
    public void bmGroupPayNew(Bundle bundle, JokePayChannelBean.PayChannelBean channelBean, JokePayView payView) {

        // The sign is computed over every entry put before it, so it must stay last; totalAmount
        // comes from the bundle as cents.
        HashMap<String, String> params = new HashMap<>();
        /*用户id*/
        params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));

        /*支付金额 单位分*/
        params.put("totalAmount", bundle.getString("totalAmount"));
        /*支付渠道 app-id*/
        params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        /*统计号*/
        params.put("statisticsNo", CheckVersionUtil.getTjId(this));


        /*渠道号*/
        params.put("platformId", String.valueOf(1));

        /*渠道来源*/
        params.put("platformSource", "2");
        /*区分是平台币支付还是充值*/
        params.put("type", "3");
        /*平台币支付项目名称*/
        params.put("productName", productName);
        /*角色名*/
        params.put("roleName", nikeName);
        /*厂商sdk的包名*/
        params.put("packageName", CheckVersionUtil.getAppProcessName(BuyNowActivity.this));
        /*用户昵称 */
        params.put("nickName", nikeName);
        params.put("versionName", "PELLANIX_3.2.0_50320");
        /*签名*/
        params.put("sign", MD5Util.getSign(params));
        // Passes this activity as JokePayView, so the reply comes back through showOrderInfo.
        mPresenter.bmbpayV2(bundle, params, channelBean, payView, this);


    }

    /*设置支付金额后发起支付*/
    private void otheyPay2(Bundle bundle, JokePayChannelBean.PayChannelBean channelBean) {
        // Cents from whole yuan, for example 18 becomes "1800".
        bundle.putString("totalAmount", String.valueOf(payIntPrice * 100));
        /*请求网络数据*/
        bmGroupPayNew(bundle, channelBean, this);
    }


    /**
     * Default state without coins: the full price is due through a channel, and the balance is
     * shown but not deducted.
     */
    private void setMoeny() {

        payLayout.setVisibility(View.VISIBLE);
        btnBuy.setVisibility(View.GONE);
        subMoney.setText(String.valueOf(totalBamenBi));
        // An unparsable price becomes 0.
        payIntPrice = CommonUtils.getStringToInt(price, 0);
        productName = payIntPrice + "个平台币";
        payPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_allprice), price)));
        // Requests the channels only while the list is empty.
        if (content == null || content.size() == 0) {
            /*获取支付通道*/
            HashMap<String, String> params = new HashMap<>();
            /*支付渠道 app-id*/
            params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
            /*签名*/
            params.put("sign", MD5Util.getSign(params));
            mPresenter.getChannel(params);

        }

    }

    private void setPayPrice() {
        /*表示金额不足 平台币不足*/
        if (CommonUtils.getStringToInt(price, 0) - totalBamenBi > 0) {
            // A zero balance shows "0" and leaves money unchanged.
            if (totalBamenBi == 0) {
                subMoney.setText("0");
            } else {
                money = String.valueOf(totalBamenBi);
                subMoney.setText("-" + totalBamenBi);
            }
            payIntPrice = CommonUtils.getStringToInt(price, 0) - totalBamenBi;
            productName = payIntPrice + "个平台币";
            payPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_allprice), String.valueOf(payIntPrice))));
            payLayout.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.GONE);
            if (content == null || content.size() == 0) {
                HashMap<String, String> params = new HashMap<>();
                /*支付渠道 app-id*/
                params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
                /*签名*/
                params.put("sign", MD5Util.getSign(params));
                mPresenter.getChannel(params);

            }
            /*平台币足够*/
        } else {
            // Covered case: price 30 and balance 50 show "-30", pay 0, and swap the channel list
            // for the direct buy button.
            if (CommonUtils.getStringToInt(price, 0) == 0) {
                subMoney.setText("0");
            } else {
                money = price;
                subMoney.setText("-" + price);
            }
            payPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_allprice), "0")));
            payLayout.setVisibility(View.GONE);
            btnBuy.setVisibility(View.VISIBLE);
        }

    }

}
