/*
 * Shows the detail page for one paid gift bag and lets the user copy its code or start buying it.
 * initView reads the app id, gift bag id and passed-in receive flag from the Intent, then asks the
 * presenter for the bag detail and the VIP privilege data at the same time. vipBagDetail fills the
 * page and sets the buy button's look and clickability, while allPrivilege works out the growth
 * values that the upgrade dialog later shows. A buy tap asks the presenter to check VIP status,
 * and checkVip either opens the upgrade dialog, opens payment or shows a toast. A purchase-success
 * event posted on EventBus reloads only the bag detail.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.eventbus.VipGiftBuySuccessEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserVipStatusInfo;
import com.torvenix.pellanix.mvp.contract.VipGiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.VipGiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SecurePaymentActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 礼包详情
 */
public class VipGiftDetailActivity extends BamenActivity implements VipGiftDetailContract.View {

    LinearLayout mVipGiftDetails;
    BamenActionBar mActionBar;
    TextView mVipGiftPrice;
    TextView mTitleDesc;
    TextView mGiftDescMore;
    TextView mTitleCount;
    TextView mGiftCount;
    TextView mTitleIntroduce;
    TextView mIntroduce;
    TextView mTitleValidate;
    TextView mGiftValidate;
    LinearLayout mLinearOrdinaryGift;
    TextView mAppGiftCode;
    TextView mAppGiftCopy;
    Button mBtnGiftBuy;

    private VipGiftDetailContract.Presenter mPresenter;
    private LoadService loadService;

    /**
     * Raw price as returned by the entity; it is passed on unchanged as "amount" to the payment
     * page, so it stays 0 until vipBagDetail has run.
     */
    private long mPrice;//商品价格
    private String mPriceStr; //商品价格的字符串
    private int mAppId;
    private int mGiftBagId;
    private ClipboardManager cm;
    /**
     * Growth still missing before the next level, as formatted by allPrivilege; it stays null if
     * that request fails or finds no next level.
     */
    private String growthValue;   //升级所需成长值
    private String userGrowthValue;//当前用户成长值
    private String totalRechargeStr;
    /**
     * Receive flag passed in by the opening page, used as a fallback when the entity itself does
     * not report the bag as bought.
     */
    private int mReceive;//当前礼包的领取状态

    @Override
    public String getClassName() {
        return getString(R.string.gift_detail);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_vip_gift_detail;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy so that successfulPurchase gets purchase
        // events only while this page exists.
        EventBus.getDefault().register(this);
        // A missing extra becomes 0, which is then sent as-is in the request parameters.
        mAppId = getIntent().getIntExtra("appId", 0);
        mGiftBagId = getIntent().getIntExtra("giftBagId", 0);
        mReceive = getIntent().getIntExtra("receive", 0);

        mVipGiftDetails = (LinearLayout) findViewById(R.id.linear_vip_gift_details);
        mActionBar = (BamenActionBar) findViewById(R.id.action_bar);
        mVipGiftPrice = (TextView) findViewById(R.id.tv_vip_gift_price);
        mTitleDesc = (TextView) findViewById(R.id.title_desc);
        mGiftDescMore = (TextView) findViewById(R.id.tv_gift_desc_more);
        mTitleCount = (TextView) findViewById(R.id.title_count);
        mGiftCount = (TextView) findViewById(R.id.item_gift_count);
        mTitleIntroduce = (TextView) findViewById(R.id.title_introduce);
        mIntroduce = (TextView) findViewById(R.id.txt_introduce);
        mTitleValidate = (TextView) findViewById(R.id.title_validate);
        mGiftValidate = (TextView) findViewById(R.id.tv_gift_validate);
        mLinearOrdinaryGift = (LinearLayout) findViewById(R.id.linear_ordinary_gift);
        mAppGiftCode = (TextView) findViewById(R.id.tv_app_gift_code);
        mAppGiftCopy = (TextView) findViewById(R.id.tv_app_gift_copy);
        mBtnGiftBuy = (Button) findViewById(R.id.item_btn_gift_buy);

        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });
        mActionBar.setMiddleTitle(getString(R.string.gift_detail), R.color.black_000000);
        // The presenter must exist before request() runs below, because both requests go through
        // it.
        mPresenter = new VipGiftDetailPresenter(this, this);
        // Must run before showCallback on the next line, since loadService is only assigned inside
        // onLoadOnClick.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        request();

        // Click streams are bound after the views are found; the buy button can be tapped before
        // the detail arrives, and then price fields are still 0 and null.
        onClick();
    }

    private void onLoadOnClick() {
        // Wraps the details container so loading, error and timeout screens replace it; tapping
        // one of those screens shows loading again and repeats both requests.
        loadService = LoadSir.getDefault().register(mVipGiftDetails, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    private void request() {
        // The bag detail uses the shared public parameters plus appId and giftBagId, while the
        // privilege list uses a separate parameter map built from the cached user.
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("appId", mAppId);
        publicParams.put("giftBagId", mGiftBagId);
        mPresenter.vipBagDetail(publicParams);
        Map<String, String> newParameter = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(newParameter);
    }

    /**
     * 礼包详情
     */
    @Override
    public void vipBagDetail(GiftBagEntity entity) {
        // An empty entity is treated as a failed load, and the else branch picks which failure
        // screen to show.
        if (ObjectUtils.isNotEmpty(entity)) {
            loadService.showSuccess();
            // The price text is used as given, so a priceStr of "9.9" shows as "¥9.9".
            mVipGiftPrice.setText(String.format("¥%1$s", entity.getPriceStr()));
            mPrice = entity.getPrice();
            mPriceStr = entity.getPriceStr();
            if (!TextUtils.isEmpty(entity.getIntroduction())) {
                mTitleDesc.setVisibility(View.VISIBLE);
                mGiftDescMore.setVisibility(View.VISIBLE);
                mGiftDescMore.setText(entity.getIntroduction());
            } else {
                mTitleDesc.setVisibility(View.GONE);
                mGiftDescMore.setVisibility(View.GONE);
            }
            // The remaining-count row is shown only for bags whose type equals COMMON_TWO and that
            // have stock left; a count of 0 hides it.
            if (entity.getType() == AtConstants.COMMON_TWO) {
                if (entity.getRemainNum() > 0) {
                    mTitleCount.setVisibility(View.VISIBLE);
                    mGiftCount.setVisibility(View.VISIBLE);
                    mGiftCount.setText(String.valueOf(entity.getRemainNum()));
                } else {
                    mTitleCount.setVisibility(View.GONE);
                    mGiftCount.setVisibility(View.GONE);
                }
            } else {
                mTitleCount.setVisibility(View.GONE);
                mGiftCount.setVisibility(View.GONE);
            }
            //已购买
            if (entity.getReceive() == AtConstants.COMMON_ONE) {
                // A bag the server reports as received shows a fixed bought label and cannot be
                // clicked, whatever its stock.
                mBtnGiftBuy.setBackgroundResource(R.drawable.shape_bg_gift_received);
                mBtnGiftBuy.setTextColor(getResources().getColor(R.color.white));
                mBtnGiftBuy.setText(String.format("%1$s", "已购"));
                mBtnGiftBuy.setClickable(false);
            } else if (mReceive == AtConstants.COMMON_ONE) {//页面传入的领取状态
                mBtnGiftBuy.setBackgroundResource(R.drawable.shape_bg_gift_received);
                mBtnGiftBuy.setTextColor(getResources().getColor(R.color.white));
                mBtnGiftBuy.setText(String.format("¥%1$s", entity.getPriceStr()));
                mBtnGiftBuy.setClickable(false);
            } else {
                if (entity.getType() == AtConstants.COMMON_TWO) {
                    if (entity.getRemainNum() > 0) {
                        mBtnGiftBuy.setText(String.format("¥%1$s", entity.getPriceStr()));
                        mBtnGiftBuy.setBackgroundResource(R.drawable.gift_shape_new_bg);
                        mBtnGiftBuy.setTextColor(getResources().getColor(R.color.white));
                        mBtnGiftBuy.setClickable(true);
                    } else {
                        // For a COMMON_TWO bag with no stock left the button turns grey with the
                        // no-stock text and is disabled.
                        mBtnGiftBuy.setBackgroundResource(R.drawable.no_stock_gift_bg);
                        mBtnGiftBuy.setText(getString(R.string.no_stock_gift));
                        mBtnGiftBuy.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                        mBtnGiftBuy.setClickable(false);
                    }
                } else {
                    mBtnGiftBuy.setText(String.format("¥%1$s", entity.getPriceStr()));
                    mBtnGiftBuy.setBackgroundResource(R.drawable.gift_shape_new_bg);
                    mBtnGiftBuy.setTextColor(getResources().getColor(R.color.white));
                    mBtnGiftBuy.setClickable(true);
                }
            }

            if (!TextUtils.isEmpty(entity.getRemark())) {
                mTitleIntroduce.setVisibility(View.VISIBLE);
                mIntroduce.setVisibility(View.VISIBLE);
                mIntroduce.setText(entity.getRemark());
            } else {
                mTitleIntroduce.setVisibility(View.GONE);
                mIntroduce.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.getValidityStr())) {
                mTitleValidate.setVisibility(View.VISIBLE);
                mGiftValidate.setVisibility(View.VISIBLE);
                mGiftValidate.setText(entity.getValidityStr());
            } else {
                mTitleValidate.setVisibility(View.GONE);
                mGiftValidate.setVisibility(View.GONE);
            }
            // The code row and its copy button appear only when the bag carries a code string.
            if (!TextUtils.isEmpty(entity.getCdk())) {
                mLinearOrdinaryGift.setVisibility(View.VISIBLE);
                mAppGiftCode.setText(entity.getCdk());
            } else {
                mLinearOrdinaryGift.setVisibility(View.GONE);
            }
        } else {
            // With no network the timeout screen is shown, otherwise the general error screen;
            // both retry through the callback set in onLoadOnClick.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public void checkVip(BmUserVipStatusInfo info) {
        // Condition COMMON_ZERO opens the upgrade dialog, COMMON_ONE goes to payment, and any
        // other value only shows the server text if there is some.
        if (info.getCondition() == AtConstants.COMMON_ZERO) {
            upgradeVip();
        } else if (info.getCondition() == AtConstants.COMMON_ONE) {
            Bundle mBundle = new Bundle();
            // Payment gets both the numeric and the display price plus the bag id, all taken from
            // the last vipBagDetail result.
            mBundle.putLong("amount", mPrice);
            mBundle.putString("priceStr", mPriceStr);
            mBundle.putInt("giftBagId", mGiftBagId);
            startActivity(new Intent(this, SecurePaymentActivity.class).putExtras(mBundle));
        } else {
            if (!TextUtils.isEmpty(info.getText())) {
                BMToast.show(this, info.getText());
            }
        }
    }

    private void upgradeVip() {
        // The dialog text is built from fields set by allPrivilege, so it shows null values if
        // that response has not arrived or failed.
        UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(this);
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        // The recharge text goes through Html.fromHtml, so the cumulative_recharge string may hold
        // markup around the two formatted values.
        builder.setUserIcon(cache.headUrl)
                .setUserName(cache.nikeName)
                .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRechargeStr, userGrowthValue)))
                .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip_gift), growthValue))
                .setBuyCardListener((dialog, which) -> {
                    PageJumpUtil.jumpToPage(VipGiftDetailActivity.this, BmConstants.PURCHASE_MONTHLY_CARD, null);
                    dialog.dismiss();
                })
                .setRechargeListener((dialog, which) -> {
                    dialog.dismiss();
                    // The recharge page receives the same missing-growth string that the dialog
                    // shows.
                    Intent intent = new Intent(this, BmRechargeActivity.class);
                    intent.putExtra("growthValue", growthValue);
                    startActivity(intent);
                }).setCancelRechargeListener((dialog, which) -> dialog.dismiss()).create().show();

    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst keeps only the first tap in each one-second window, so a fast double tap
        // copies once and opens one dialog.
        RxView.clicks(mAppGiftCopy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The code is read back from the view that vipBagDetail filled, and an empty
                    // or blank value makes the tap do nothing.
                    String cdKey = mAppGiftCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(cdKey)) {
                        cm = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                        //把礼包码复制到剪贴板
                        ClipData myClip = ClipData.newPlainText("text", cdKey);
                        cm.setPrimaryClip(myClip);
                        BMDialogUtils.getDialogOneBtn(this,
                                getString(R.string.gift_code_copy_success),
                                cdKey, getString(R.string.confirm), null).show();
                    }
                });
        // Each accepted buy tap sends a VIP check first, and only the checkVip callback decides
        // whether payment can start.
        RxView.clicks(mBtnGiftBuy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                    mPresenter.checkVip(publicParams);
                });
    }

    /**
     * VIP特权列表
     */
    @Override
    public void allPrivilege(VipPricilegeBean bean) {
        // Failed responses leave the growth fields at their earlier values.
        if (bean.isRequestSuccess()) {
            int vipValue = 0;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            if (bean.getUserExtend() != null) {
                vipValue = bean.getUserExtend().getVipValue();
                // Values come in hundredths and are divided by 100 to two places with rounding
                // mode 1 (round down); for example 12345 becomes 123.45, and "#.##" drops trailing
                // zeros, so 15000 shows as 150.
                userGrowthValue = decimalFormat.format(BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2, 1));
                totalRechargeStr = bean.getUserExtend().getTotalRechargeStr();
            }
            // With no user extension vipValue stays 0, so the level found is the highest one
            // needing 0 or less.
            int currentVipLevel = getCurrentVipLevel(vipValue, bean.getUserVipLevels());
            // The level number returned is used directly as a list index; the size check skips the
            // growth calculation when it would fall past the end of the list.
            if (bean.getUserVipLevels() != null && currentVipLevel < bean.getUserVipLevels().size()) {
                int neededAmountUpgrade =
                        bean.getUserVipLevels().get(currentVipLevel).getNeededAmount();
                // Example: neededAmount 20000 and vipValue 12345 give 200.00 minus 123.45, so
                // growthValue becomes "76.55".
                BigDecimal growthBigDecimal =
                        BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2, 1);//当前成长值
                growthValue = decimalFormat.format(BigDecimal.valueOf(neededAmountUpgrade)
                        .divide(BigDecimal.valueOf(100), 2, 1).subtract(growthBigDecimal));
            }
        }
    }

    /**
     * Returns the highest level whose needed amount is at most vipValue, or 0 when the list is
     * null or no entry qualifies. Example: entries (level 1, 0), (level 2, 10000) and (level 3,
     * 50000) with vipValue 12345 return 2. List order does not matter, because each entry is
     * compared with the best level found so far.
     */
    private int getCurrentVipLevel(int vipValue, List<VipPricilegeBean.UserVipLevelsEntity> userVipLevels) {
        int level = 0;
        if (userVipLevels != null) {
            for (VipPricilegeBean.UserVipLevelsEntity entity : userVipLevels) {
                if (vipValue >= entity.getNeededAmount() && level < entity.getLevel()) {
                    level = entity.getLevel();
                }
            }
        }
        return level;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 礼包购买成功，刷新页面
     */
    @Subscribe
    public void successfulPurchase(VipGiftBuySuccessEvent event) {
        // Only the bag detail is reloaded, so the button can show its bought state, and no loading
        // screen is shown first; the growth values from allPrivilege stay as they were.
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("appId", mAppId);
        publicParams.put("giftBagId", mGiftBagId);
        mPresenter.vipBagDetail(publicParams);
    }

}
