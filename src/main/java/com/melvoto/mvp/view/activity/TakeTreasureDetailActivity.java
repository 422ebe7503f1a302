/*
 * Shows one treasure-draw item and lets a logged-in user with a bound phone buy draw codes for it.
 * The item id from the launching intent is sent through TreasureDetailPresenter, and the presenter
 * answers through the View callbacks below. A detail response fills the banner, status, account
 * and game info, progress or winner block, the user's codes, the participation list and the
 * lucky-number dialog, then shows the page. A purchase first asks the server how many codes may be
 * bought, then opens BuyTreasureCodeDialog, whose choice comes back through onBuyTreasure. A
 * successful buy or an ended countdown reloads the detail.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.ImageBannerAdapter;
import com.melvoto.mvp.adapter.TreasureUserRecordAdapter;
import com.melvoto.mvp.bean.ImageBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.bean.TreasureEvent;
import com.melvoto.mvp.contract.TreasureDetailContract;
import com.melvoto.mvp.presenter.TreasureDetailPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.weiget.BuyTreasureCodeDialog;
import com.melvoto.weiget.LuckyNumberFormulaDialog;
import com.melvoto.weiget.ShrinkTextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.viewbigimage.ViewBigImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:夺宝详情页
 */
public class TakeTreasureDetailActivity extends AtBaseActivity implements TreasureDetailContract.View, BuyTreasureCodeDialog.BuyTreasureClickListener {

    /**
     * Intent extra key for the item id; initBundle stores it in goodsNo, or an empty string when
     * the extra is absent.
     */
    public static final String GOOD_ID = "id";

    //未开奖
    private static final int STATUS_WAITING_AWARD = 0;
    //已开奖
    private static final int STATUS_OPEN_AWARD = 1;
    //已关闭
    private static final int STATUS_CLOSE = 2;
    //中奖状态
    private static final int WINNER_STATUS_YES = 1;
    /**
     * Compared with getWinningStatus(); a value other than 1 or 2 leaves tvUserWinStatus's
     * previous text and color in place.
     */
    private static final int WINNER_STATUS_NO = 2;
    private BamenActionBar mActionBar;
    private RecyclerView rvTreasureUserRecord;
    private TreasureUserRecordAdapter mTreasureUserRecordAdapter;
    //轮播图
    private RecyclerView mImageBanner;
    private ImageBannerAdapter mImageBannerAdapter;
    //查看大图使用
    private ArrayList<String> bigImageUrlList;
    /**
     * Progress dialog shown before the ready-to-buy and buy requests; every purchase callback
     * (getTreasureBuyInfo, getPayInfoError, paymentResult, onPayError) cancels it.
     */
    private Dialog mLoadingDialog;
    private LuckyNumberFormulaDialog mLuckyNumberFormulaDialog;
    private BuyTreasureCodeDialog mBuyTreasureCodeDialog;
    private TextView tvTitle, tvArea, tvSmallAccount, tvAccountCreateTime, tvCumulativeRecharge,
            tvBelongGame, tvBtnBelongGameDetail, tvStatusBigTitle, tvTreasureCountDown, tvGoodNum,
            tvNumberTotal, tvRemainingNumber, tvCloseInformation, tvJoinInformation, tvCalculationRules;
    private CheckBox tvStatus;
    private ImageView iconBelongGame;
    private ProgressBar awardProgress;
    private TextView tvTreasureCode, tvTreasureNum, tvUserWinStatus;
    private LinearLayout layoutWinCountDown;
    private RelativeLayout layoutTreasureInfo, layoutWinnerInfo, layoutTreasureCode;
    private TextView tvBtnTreasureRules;
    private Button mBtnTreasure;
    /**
     * Item id sent under the key "id" for detail and ready-to-buy requests but under "goodsNo" for
     * the buy request.
     */
    private String goodsNo;
    //是否开启倒计时
    private CountDownTimer timer;
    //获奖者信息
    private ImageView imgWinnerHeader;
    private TextView tvWinnerName, tvWinnerTreasureNum, tvWinnerGoodsNumber, tvAwardTime, tvLuckNumber, tvShowAll;
    private ShrinkTextView tvTreasureSpecificDesc;

    /**
     * LoadSir wrapper that switches the page between loading, error, timeout and content; its
     * reload listener refetches the detail.
     */
    private LoadService loadService;
    private TreasureDetailPresenter mPresenter;

    @Override
    public String getClassName() {
        return getString(R.string.bm_take_treasure_detail);
    }

    /**
     * Presenter callback for a detail load, which may run many times (start, reload, countdown
     * end, after a purchase). showSuccess comes last so the content replaces the loading or error
     * callback only after every view is filled.
     */
    @Override
    public void getTreasureDetail(TreasureDetailBean bean) {
        setBanner(bean);
        setStatusAndTitleAndTreasureDesc(bean);
        setAccountInfoAndGameInfo(bean);
        setTreasureInfo(bean);
        setUserTreasureRecord(bean);
        setLuckyNumberRulesPopUpWindow(bean);
        loadService.showSuccess();
    }

    /**
     * 设置主要的夺宝信息
     */
    @SuppressLint("DefaultLocale")
    private void setTreasureInfo(TreasureDetailBean bean) {
        // Waiting items get progress, totals, an enabled buy button and the countdown. Any other
        // status hides the countdown, info, winner and close-reason blocks; the status block at
        // the end then shows the winner block for opened items or the close reason for closed
        // ones.
        if (bean.getTreasureStatus() == STATUS_WAITING_AWARD) {
            awardProgress.setProgress(bean.getProgress());
            mBtnTreasure.setText("立即夺宝");
            mBtnTreasure.setEnabled(true);
            mBtnTreasure.setClickable(true);
            tvNumberTotal.setText(getString(R.string.str_treasure_detail_total_number, bean.getTreasureNumber()));
            String remainNumber = getString(R.string.str_treasure_detail_remaining_number, bean.getRemainNum());
            tvRemainingNumber.setText(Html.fromHtml(remainNumber));
            getCountDownTime(bean.getCountdown());
        } else {
            layoutWinCountDown.setVisibility(View.GONE);
            layoutTreasureInfo.setVisibility(View.GONE);
            layoutWinnerInfo.setVisibility(View.GONE);
            tvCloseInformation.setVisibility(View.GONE);
        }
        //购买的夺宝码
        if (bean.getBuyTreasureNum() > 0) {
            // The user holds codes, so their count and list replace the "not joined" hint; the win
            // or lose label appears only once the draw has opened and stays INVISIBLE (keeping its
            // space) otherwise.
            tvJoinInformation.setVisibility(View.GONE);
            layoutTreasureCode.setVisibility(View.VISIBLE);
            tvTreasureNum.setText(Html.fromHtml(getString(R.string.str_treasure_have_buy_num, bean.getBuyTreasureNum())));
            tvTreasureCode.setText(getString(R.string.str_buy_treasure_code, bean.getBuyTreasureList()));
            //如果已经开奖
            if (bean.getTreasureStatus() == STATUS_OPEN_AWARD) {
                tvUserWinStatus.setVisibility(View.VISIBLE);
                //未中奖
                if (bean.getWinningStatus() == WINNER_STATUS_NO) {
                    tvUserWinStatus.setText("未中奖");
                    tvUserWinStatus.setTextColor(ContextCompat.getColor(TakeTreasureDetailActivity.this, R.color.color_FF3B30));
                } else if (bean.getWinningStatus() == WINNER_STATUS_YES) {
                    //中奖了
                    tvUserWinStatus.setText("已中奖");
                    tvUserWinStatus.setTextColor(ContextCompat.getColor(TakeTreasureDetailActivity.this, R.color.color_22A658));
                }
            } else {
                tvUserWinStatus.setVisibility(View.INVISIBLE);
            }

        } else {
            tvJoinInformation.setVisibility(View.VISIBLE);
            layoutTreasureCode.setVisibility(View.GONE);
            tvJoinInformation.setText("您还未参与本商品夺宝");
        }
        // Final status pass: opened and closed items disable the button and gray its text, while
        // waiting items make sure the winner and close-reason blocks are hidden.
        if (bean.getTreasureStatus() == STATUS_OPEN_AWARD) {
            layoutWinnerInfo.setVisibility(View.VISIBLE);
            setWinnerInfo(bean);
            mBtnTreasure.setText("已开奖");
            mBtnTreasure.setTextColor(ContextCompat.getColor(TakeTreasureDetailActivity.this, R.color.color_505050));
            mBtnTreasure.setEnabled(false);
            mBtnTreasure.setClickable(false);
        } else if (bean.getTreasureStatus() == STATUS_CLOSE) {
            tvCloseInformation.setVisibility(View.VISIBLE);
            tvCloseInformation.setText(getString(R.string.str_treasure_close_reason, bean.getCloseReason()));
            mBtnTreasure.setText("已关闭");
            mBtnTreasure.setTextColor(ContextCompat.getColor(TakeTreasureDetailActivity.this, R.color.color_505050));
            mBtnTreasure.setEnabled(false);
            mBtnTreasure.setClickable(false);
        } else {
            layoutWinnerInfo.setVisibility(View.GONE);
            tvCloseInformation.setVisibility(View.GONE);
        }
    }

    /**
     * Reply to the ready-to-buy request; a buyNum of 0 or less means this account has reached its
     * code limit, so a toast appears instead of the purchase dialog.
     */
    @Override
    public void getTreasureBuyInfo(TreasureBuyBean treasureBuyBean) {
        mLoadingDialog.cancel();
        if (treasureBuyBean.getBuyNum() > 0) {
            mBuyTreasureCodeDialog.setBuyTreasureInfo(treasureBuyBean);
            mBuyTreasureCodeDialog.show();
        } else {
            BMToast.showSingleToast(TakeTreasureDetailActivity.this, "该账号购买的夺宝码已达到上限,无法购买");
        }
    }

    /**
     * 设置获奖者信息
     */
    private void setWinnerInfo(TreasureDetailBean bean) {
        // Called only for opened items; each line is an HTML-formatted string resource filled with
        // one winner field.
        BmImageLoader.displayCircleImage(this, bean.getAvatar(), imgWinnerHeader);
        tvWinnerName.setText(Html.fromHtml(getString(R.string.str_treasure_winner_name, bean.getAwardWinner())));
        tvWinnerTreasureNum.setText(Html.fromHtml(getString(R.string.str_treasure_winner_buy_num, bean.getWinBuyTreasureNum())));
        tvWinnerGoodsNumber.setText(Html.fromHtml(getString(R.string.str_treasure_win_goods_number, bean.getGoodsNo())));
        tvAwardTime.setText(Html.fromHtml(getString(R.string.str_treasure_award_time, bean.getTimeToWin())));
        //获取幸运号码
        tvLuckNumber.setText(Html.fromHtml(getString(R.string.str_treasure_luck_number, bean.getLuckyCode())));
    }

    /**
     * 设置账号信息和账号所属游戏信息
     */
    @SuppressLint("DefaultLocale")
    private void setAccountInfoAndGameInfo(final TreasureDetailBean bean) {
        tvArea.setText(Html.fromHtml(getString(R.string.str_treasure_detail_area, bean.getGameServiceInfo())));
        tvSmallAccount.setText(Html.fromHtml(getString(R.string.str_treasure_detail_child_account, bean.getChildUserName())));
        tvAccountCreateTime.setText(Html.fromHtml(getString(R.string.str_treasure_detail_create_time, bean.getChildUserCreateDays())));
        // Integer.valueOf needs getTotalRechargeStr() to be a plain decimal integer such as "120",
        // otherwise it throws NumberFormatException.
        tvCumulativeRecharge.setText(Html.fromHtml(getString(R.string.str_treasure_detail_total_recharge, Integer.valueOf(bean.getTotalRechargeStr()))));
        // The game row and its detail link are set only when app info is present; otherwise the
        // views keep whatever they showed before.
        if (bean.getAppInfo() != null && bean.getAppInfo().getApp() != null) {
            tvBelongGame.setText(bean.getAppInfo().getApp().getName());
            BmImageLoader.displayImage(this, bean.getAppInfo().getApp().getIcon(), iconBelongGame);
            tvBtnBelongGameDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener holds on to this bean, so the app info is checked again at
                    // click time before routing to the app detail page.
                    if (bean.getAppInfo() != null && bean.getAppInfo().getApp() != null) {
                        Bundle bundle = new Bundle();
                        // The app id is passed as a string, e.g. id 57 becomes "57".
                        bundle.putString("appId", "" + bean.getAppInfo().getApp().getId());
                        ARouter.getInstance().build("/app/BmAppDetailActivity")
                                .with(bundle)
                                .navigation();
                    }
                }
            });

        }
    }


    /**
     * 设置夺宝状态标题和夺宝描述
     */
    private void setStatusAndTitleAndTreasureDesc(TreasureDetailBean bean) {
        // tvStatus defaults to "已结束" and only the waiting case overrides it; its checked state is
        // true only while waiting. An unknown status leaves the big title and checked state
        // unchanged.
        tvGoodNum.setText(String.format("商品编号%s", bean.getGoodsNo()));
        tvStatus.setText("已结束");
        switch (bean.getTreasureStatus()) {
            case STATUS_WAITING_AWARD:
                tvStatus.setText("进行中");
                tvStatus.setChecked(true);
                tvStatusBigTitle.setText("夺宝进行中");
                break;
            case STATUS_OPEN_AWARD:
                tvStatus.setChecked(false);
                tvStatusBigTitle.setText("夺宝已开奖");
                break;
            case STATUS_CLOSE:
                tvStatus.setChecked(false);
                tvStatusBigTitle.setText("夺宝已关闭");
                break;
            default:
                break;
        }
        tvTitle.setText(bean.getTradeTitle());
        tvTreasureSpecificDesc.setText(bean.getProductDesc());
        // The show-all toggle is visible only when ShrinkTextView reports the description can
        // expand; INVISIBLE keeps its space in the layout.
        if (tvTreasureSpecificDesc.isCanExpanded()) {
            tvShowAll.setVisibility(View.VISIBLE);
        } else {
            tvShowAll.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 设置轮播图
     */
    private void setBanner(TreasureDetailBean bean) {
        // Replaces the banner placeholders from initDefaultImg and rebuilds bigImageUrlList in the
        // same order as the adapter data, so banner position and viewer index agree; e.g. three
        // screenshots give [u0, u1, u2].
        mImageBannerAdapter.setNewInstance(bean.getGoodsScreenshotsList());
        if (bigImageUrlList == null) {
            bigImageUrlList = new ArrayList<>();
        }
        bigImageUrlList.clear();
        for (int i = 0; i < mImageBannerAdapter.getData().size(); i++) {
            bigImageUrlList.add(mImageBannerAdapter.getData().get(i).getImage_url());
        }
    }

    /**
     * 设置用户参与记录
     */
    private void setUserTreasureRecord(TreasureDetailBean bean) {
        mTreasureUserRecordAdapter.setNewInstance(bean.getUserTreasureRecordList());
    }

    /**
     * 获取倒计时
     */
    private void getCountDownTime(long countdown) {
        // A timer is created only when none is running, so repeated detail loads do not restart
        // it. onFinish clears the field and reloads, and the reload starts a new timer if the item
        // is still waiting.
        if (timer == null) {
            // The absolute value of the server countdown, in milliseconds, is used, ticking once
            // per second.
            timer = new CountDownTimer(Math.abs(countdown), 1000) {
                public void onTick(long millisUntilFinished) {
                    // Hours are left unpadded and minutes and seconds are zero-padded; e.g.
                    // 3,725,000 ms gives 3725000/3600000 = 1 h, 125000/60000 = 2 min, 5000/1000 =
                    // 5 s, shown as "1:02:05".
                    long diffMinutes = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60);
                    long diffSeconds = millisUntilFinished % (1000 * 60) / 1000;
                    String minute;
                    if (diffMinutes < 10) {
                        minute = "0" + diffMinutes;
                    } else {
                        minute = "" + diffMinutes;
                    }
                    String second;
                    if (diffSeconds < 10) {
                        second = "0" + diffSeconds;
                    } else {
                        second = "" + diffSeconds;
                    }
                    tvTreasureCountDown.setText(millisUntilFinished / (1000 * 60 * 60) + ":" + minute + ":" + second);
                }

                public void onFinish() {
                    timer = null;
                    http();
                }
            };
            timer.start();
        }
    }

    /**
     * 初始化幸运号码规则弹窗
     */
    private void setLuckyNumberRulesPopUpWindow(TreasureDetailBean bean) {
        // Lucky-number inputs are set only for opened items; Long.parseLong needs goodsNo to be
        // all digits or it throws NumberFormatException.
        if (mLuckyNumberFormulaDialog != null) {
            if (bean.getTreasureStatus() == STATUS_OPEN_AWARD) {
                mLuckyNumberFormulaDialog.setLuckInfo(bean.getNumberA(), bean.getNumberB(), Long.parseLong(bean.getGoodsNo()));
            }
        }
    }

    /**
     * Failure path of the ready-to-buy request: the loading dialog is closed and the server
     * message is shown, or a generic failure text when the message is empty.
     */
    @Override
    public void getPayInfoError(String msg) {
        mLoadingDialog.cancel();
        BMToast.showSingleToast(TakeTreasureDetailActivity.this, !ObjectUtils.isNotEmpty(msg) ? "获取数据失败" : msg);
    }

    /**
     * Order matters here. Dialogs and the banner adapter must exist before onClick wires listeners
     * to them, and initBundle and the presenter must be set before http(), which does nothing
     * without a presenter. The banner shows four empty placeholders until a detail response calls
     * setBanner.
     */
    @Override
    public void initView() {

        mImageBanner = findViewById(R.id.mImgBanner);
        mImageBanner.setNestedScrollingEnabled(false);
        mImageBanner.setHasFixedSize(true);
        mImageBanner.setFocusable(false);
        tvStatus = findViewById(R.id.tv_status);
        tvTitle = findViewById(R.id.tv_title);
        //账号信息
        tvArea = findViewById(R.id.tv_Area);
        tvSmallAccount = findViewById(R.id.tv_small_account);
        tvAccountCreateTime = findViewById(R.id.tv_small_account_time);
        tvCumulativeRecharge = findViewById(R.id.tv_cumulative_recharge);
        //游戏信息
        tvBelongGame = findViewById(R.id.tv_belong_game);
        iconBelongGame = findViewById(R.id.icon_belong_game);
        tvBtnBelongGameDetail = findViewById(R.id.tv_btn_belong_game_detail);
        tvTreasureSpecificDesc = findViewById(R.id.tv_detail_description);
        tvStatusBigTitle = findViewById(R.id.tv_status_title);
        tvTreasureCountDown = findViewById(R.id.tv_take_treasure_count_down);
        tvGoodNum = findViewById(R.id.tv_goods_number);
        tvBtnTreasureRules = findViewById(R.id.tv_treasure_calculation_rules);
        //所需人数
        tvNumberTotal = findViewById(R.id.open_award_need_num);
        //剩余人数
        tvRemainingNumber = findViewById(R.id.tv_remaining_number);
        //关闭原因
        tvCloseInformation = findViewById(R.id.tv_close_reason);
        //未参与夺宝提示
        tvJoinInformation = findViewById(R.id.tv_join_info);
        awardProgress = findViewById(R.id.open_award_process);
        layoutWinCountDown = findViewById(R.id.layout_treasure_count_down);
        layoutTreasureInfo = findViewById(R.id.layout_treasure_info);
        layoutWinnerInfo = findViewById(R.id.layout_winner_info);
        mBtnTreasure = findViewById(R.id.btn_treasure);
        tvShowAll = findViewById(R.id.tv_show_all);
        //夺宝码
        layoutTreasureCode = findViewById(R.id.layout_treasure_code);
        tvTreasureNum = findViewById(R.id.tv_buy_treasure_num);
        tvTreasureCode = findViewById(R.id.tv_treasure_code);
        tvUserWinStatus = findViewById(R.id.tv_user_win_status);
        tvCalculationRules = findViewById(R.id.tv_calculation_rules);

        initWinnerBarView();
        mImageBannerAdapter = new ImageBannerAdapter();
        mImageBanner.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        initDialog();
        mImageBanner.setAdapter(mImageBannerAdapter);
        // Registered only once, so a second initView reuses the same LoadService and reload
        // listener.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retrying from an error or timeout screen shows loading again and refetches
                    // the detail.
                    loadService.showCallback(LoadingCallback.class);
                    http();
                }
            });
        }
        loadService.showCallback(LoadingCallback.class);
        initUserRecordRecycleView();
        initActionBar();
        onClick();
        initBundle();
        mPresenter = new TreasureDetailPresenter(this);
        http();
        //初始化轮播图图片
        initDefaultImg();
    }


    private void initBundle() {
        String goodId = getIntent().getStringExtra(GOOD_ID);
        if (goodId == null) {
            goodsNo = "";
        } else {
            goodsNo = goodId;
        }

    }


    /**
     * Each dialog is created only if missing; BuyTreasureCodeDialog gets this activity as its
     * listener, which receives the chosen amount in onBuyTreasure.
     */
    private void initDialog() {
        if (mLuckyNumberFormulaDialog == null) {
            mLuckyNumberFormulaDialog = new LuckyNumberFormulaDialog(TakeTreasureDetailActivity.this);
        }
        if (mBuyTreasureCodeDialog == null) {
            mBuyTreasureCodeDialog = new BuyTreasureCodeDialog(TakeTreasureDetailActivity.this, this);
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = BMDialogUtils.createProgressDialog(this, "请稍等").create();
        }
    }


    private void initUserRecordRecycleView() {
        rvTreasureUserRecord = findViewById(R.id.rv_treasure_user_record);
        mTreasureUserRecordAdapter = new TreasureUserRecordAdapter();
        rvTreasureUserRecord.setLayoutManager(new LinearLayoutManager(this));
        rvTreasureUserRecord.setAdapter(mTreasureUserRecordAdapter);
        // Unlike the banner, the record list keeps nested scrolling enabled.
        rvTreasureUserRecord.setNestedScrollingEnabled(true);
    }

    private void initWinnerBarView() {
        imgWinnerHeader = findViewById(R.id.img_winner_header);
        tvWinnerName = findViewById(R.id.tv_winner_name);
        tvWinnerTreasureNum = findViewById(R.id.tv_winner_buy_treasure_num);
        tvWinnerGoodsNumber = findViewById(R.id.tv_treasure_good_num);
        tvAwardTime = findViewById(R.id.tv_treasure_award_time);
        tvLuckNumber = findViewById(R.id.tv_treasure_luck_number);
    }

    private void initActionBar() {
        //中间的标题
        mActionBar = findViewById(R.id.mActionBar);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setMiddleTitle(getString(R.string.bm_take_treasure_detail));
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // Each click stream uses throttleFirst, so taps arriving within the throttle window after
        // the first one are dropped.
        RxView.clicks(tvShowAll)
                .throttleFirst(AtConstants.COMMON_ZERO, TimeUnit.SECONDS)
                .subscribe(o -> tvTreasureSpecificDesc.toggle());
        // The toggle label follows the description's expanded state rather than the click, so it
        // stays correct however the toggle happened.
        tvTreasureSpecificDesc.setShrinkTextListener(isExpand -> {
            if (isExpand) {
                tvShowAll.setText("收起");
            } else {
                tvShowAll.setText("展开");
            }
        });
        RxView.clicks(mBtnTreasure)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o ->
                        buyTreasureCodeDialog());
        RxView.clicks(tvBtnTreasureRules)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o ->
                        mLuckyNumberFormulaDialog
                                .show());
        RxView.clicks(tvCalculationRules)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o ->
                        mLuckyNumberFormulaDialog
                                .show());
        RxView.clicks(tvTreasureCountDown)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o ->
                        BMToast.showSingleToast(this, "若倒计时结束后，未满足开奖所需人次，本商品将立即进行开奖"));
        // banner图的点击事件
        mImageBannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped image's index is looked up by URL in bigImageUrlList; indexOf returns
                // the first match, and a URL missing from the list opens nothing.
                String imageurl = mImageBannerAdapter.getData().get(position).getImage_url();
                int indexof = bigImageUrlList.indexOf(imageurl);
                if (indexof >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selet", 2);
                    bundle.putInt("code", indexof);
                    // The full URL list and the start index are handed to ViewBigImageActivity
                    // under the keys it reads.
                    bundle.putStringArrayList("imageuri", bigImageUrlList);
                    Intent intent = new Intent(TakeTreasureDetailActivity.this, ViewBigImageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Purchase gate: a logged-out user is sent to login, and a user with no phone number gets a
     * bind-phone prompt. Only when both checks pass is the ready-to-buy request sent.
     */
    private void buyTreasureCodeDialog() {

        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        if (!systemUserCache.loginStatus) {

            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return;
        }
        String tel = systemUserCache.tel;

        // 先判断手机有没有绑定
        if (TextUtils.isEmpty(tel)) {

            BMDialogUtils.getDialogTwoBtn(this, "购买夺宝码需要绑定手机号,以便在交易出现问题时核实信息。", "取消", "立即绑定", (dialog, which) -> {

                // Only RIGHT_VIEW (confirm) posts the IntentMainBus event.
                if (which == BmCommonDialog.RIGHT_VIEW) {

                    EventBus.getDefault().post(new IntentMainBus(AtConstants.COMMON_ONE));
                }

            }).show();

        } else {

            // The loading dialog stays up until getTreasureBuyInfo or getPayInfoError cancels it.
            requestReadyBuyTreasure();
            mLoadingDialog.show();
        }


    }

    /**
     * 描述：请求购买夺宝码
     */
    private void requestReadyBuyTreasure() {
        // Asks the server how many codes this account may still buy; the reply arrives in
        // getTreasureBuyInfo.
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("id", goodsNo);
            mPresenter.readyToBuyTreasure(params);
        }
    }

    /**
     * Detail fetch shared by startup, LoadSir reload, countdown end, a successful purchase and the
     * pay-error dialog; it does nothing until the presenter exists.
     */
    private void http() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("id", goodsNo);
            mPresenter.getTreasureDetail(params);
        }
    }

    /**
     * Sends the amount chosen in the purchase dialog; the result comes back in paymentResult or
     * onPayError.
     */
    private void buyTreasureNumber(int number) {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("goodsNo", goodsNo);
            params.put("buyNum", number);
            mPresenter.buyTreasure(params);
        }

    }

    /**
     * Four empty ImageBeans act as banner placeholders until real screenshots arrive.
     */
    private void initDefaultImg() {
        List<ImageBean> imageList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            imageList.add(new ImageBean());
        }
        mImageBannerAdapter.setNewInstance(imageList);
    }

    @Override
    public int layoutId() {
        return R.layout.take_treasure_detail_activity_layout;
    }

    /**
     * A network failure of the detail load shows the timeout screen, and tapping it retries
     * through the reload listener.
     */
    @Override
    public void onNetError() {
        loadService.showCallback(TimeoutCallback.class);
    }

    /**
     * After a successful buy the detail is reloaded to show the new codes and progress, and a
     * TreasureEvent(1) is posted on EventBus for any subscribers.
     */
    @Override
    public void paymentResult(String treasureName) {
        BmCommonDialog dialog = BMDialogUtils.getDialogOneBtn(this, getString(R.string.str_treasure_success), "", getString(R.string.confirm), null);
        dialog.setContentHtml(getString(R.string.str_buy_treasure_number_dialog_content, treasureName));
        dialog.show();
        http();
        EventBus.getDefault().post(new TreasureEvent(1));
        mLoadingDialog.cancel();
    }

    @Override
    public void onBuyTreasure(int number) {
        mLoadingDialog.show();
        buyTreasureNumber(number);
    }

    /**
     * A null message skips the refresh when the dialog is confirmed; any non-null message, even an
     * empty one (shown as the generic text), reloads the detail on confirm.
     */
    @Override
    public void onPayError(String msg) {
        boolean httpRequest = msg == null;
        BMDialogUtils.getDialogOneBtn(this, "夺宝失败", "" + (!ObjectUtils.isNotEmpty(msg) ? "获取数据失败" : msg), getString(R.string.confirm), (dialog, which) -> {
            if (!httpRequest) {
                http();
            }
        }).show();
        mLoadingDialog.cancel();
    }

    /**
     * Detail-load failure: shows the server message if it has text, then the error screen, which
     * can be tapped to reload.
     */
    @Override
    public void onError(String msg) {
        if (!TextUtils.isEmpty(msg))
            BMToast.showSingleToast(TakeTreasureDetailActivity.this, msg);
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Open dialogs are cancelled so their windows don't outlive the activity, and the timer is
     * stopped so onFinish cannot start a reload after destruction.
     */
    @Override
    protected void onDestroy() {
        mBuyTreasureCodeDialog.cancel();
        mLuckyNumberFormulaDialog.cancel();
        mLoadingDialog.cancel();
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
