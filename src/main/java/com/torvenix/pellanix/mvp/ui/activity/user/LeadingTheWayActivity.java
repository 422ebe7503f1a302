/*
 * Runs the achievement screen: a monthly task list, an accumulated task list, the user's
 * achievement value, a VIP upgrade prompt and an optional festival mode that restyles the page.
 * initView wires the views and adapters, registers the LoadSir wrapper, then refresh asks the
 * presenter for the task list and VIP privilege data while a second presenter asks for the
 * festival status; each presenter reply arrives in a view callback that fills its part of the
 * page. Tapping a task row stores its index in mPosition before a claim request, and the claim
 * callbacks use that index to redraw the row and then re-request the total achievement value.
 * mSpringActivityLockStatus and isEnableLimitedTimeActivities are shared by achievementTaskList
 * and isEnableSpringActivity, whose replies can come in either order, so each one checks the flag
 * the other sets. upgradeVip relies on the strings that allPrivilege stores.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.ReceiveAchievementsDialog;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.data.SpringActivityBean;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.MyAchievementEntity;
import com.torvenix.pellanix.mvp.contract.LeadingTheWayContract;
import com.torvenix.pellanix.mvp.contract.SpringActivityContract;
import com.torvenix.pellanix.mvp.presenter.LeadingTheWayPresenter;
import com.torvenix.pellanix.mvp.presenter.SpringActivityPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AccumulatedAchievementAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.MonthlyAchievementAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 引领之路
 */

public class LeadingTheWayActivity extends BamenActivity implements View.OnClickListener, LeadingTheWayContract.View, OnItemChildClickListener, SpringActivityContract.View {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.recycler_monthly_achievement)
    RecyclerView mRecyclerMonthlyAchievement;
    @BindView(R.id.recycler_accumulated_achievement)
    RecyclerView mRecyclerAccumulatedAchievement;

    /**
     * Created in onLoadOnClick. It must exist before initView shows the loading page and before
     * achievementTaskList calls showSuccess or an error callback on it.
     */
    private LoadService loadService;
    private MonthlyAchievementAdapter mMonthlyAdapter;
    private LeadingTheWayContract.Presenter mPresenter;
    private AccumulatedAchievementAdapter mAccumulatedAdapter;
    @BindView(R.id.linear_monthly_achievement)
    LinearLayout mLinearMonthlyAchievement;
    @BindView(R.id.linear_accumulated_achievement)
    LinearLayout mLinearAccumulatedAchievement;

    /**
     * Adapter index of the most recent item-child tap. monthlyTask and accumulatedTask redraw the
     * row at this index when a claim reply arrives.
     */
    private int mPosition;
    @BindView(R.id.tv_check_the_details)
    TextView mTvCheckTheDetails;
    @BindView(R.id.tv_current_month)
    TextView mTvCurrentMonth;
    @BindView(R.id.button_become_vip)
    Button mBecomeVip;
    @BindView(R.id.tv_limited_time)
    TextView mTvLimitedTime;
    @BindView(R.id.tv_card_exchange_center)
    TextView mTvCardExchangeCenter;
    /**
     * Copied from achievementTaskList. A value above zero lets "go complete" taps open the task's
     * page; otherwise they open the upgrade dialog. It is 0 until the task list has loaded.
     */
    private int vipLevel;
    private TextView mTvVipCenter;
    @BindView(com.torvenix.forum.R.id.tv_achievement_value)
    TextView mTvAchievementValue;
    @BindView(R.id.tv_view_details)
    TextView mTvViewDetails;
    private SpringActivityContract.Presenter mSpringPresenter;
    /**
     * 春节有道，限时开福
     */
    private ImageView mIvSpringActivityGoMain;
    private LinearLayout mLinearLimitedTimeSpringActivity;
    private View icViewBlackReceive,icViewMonthAchievement,icViewAccumulatedAchievement;
    private ImageView mIvAchievementHead;
    private CountDownTimer timer;
    private TextView tvSpringActivityCountDown;
    /**
     * True while the festival achievement lock is on. Set and cleared by isEnableSpringActivity
     * and cleared when the countdown finishes. Read by achievementTaskList to pick the
     * limited-time row, by monthlyTask to show the doubled reward, and by the head-image click.
     */
    private boolean mSpringActivityLockStatus;
    /**
     * True when the task list reply carried both a multiple-reward start and end time.
     * isEnableSpringActivity reads it so that a festival reply arriving after the list still picks
     * the right row.
     */
    private boolean isEnableLimitedTimeActivities = false;
    @BindView(R.id.nested_view)
    NestedScrollView mScrollView;
    @BindView(R.id.relative_limited_time_activities)
    RelativeLayout mRelativeLimitedTimeActivities;

    @Override
    public int layoutId() {
        return R.layout.activity_leading_the_way;
    }

    @Override
    public void initView() {

        // Only runs on API level 23 and above.
        if (Build.VERSION.SDK_INT > 22) {
            StatusCompatUtils.setColor(this, 0,0);
        }
        mTvVipCenter = findViewById(R.id.tv_vip_center);
        mIvAchievementHead = findViewById(R.id.iv_achievement_head);
        mTvVipCenter.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mTvViewDetails.setOnClickListener(this);
        mTvCardExchangeCenter.setOnClickListener(this);
        mTvCheckTheDetails.setOnClickListener(this);
        mBecomeVip.setOnClickListener(this);
        mIvAchievementHead.setOnClickListener(this);
        // Both adapters start with null data and get their rows later through setNewInstance in
        // achievementTaskList.
        mPresenter = new LeadingTheWayPresenter(this, this);
        mMonthlyAdapter = new MonthlyAchievementAdapter(null);
        mAccumulatedAdapter = new AccumulatedAchievementAdapter(null);
        // Only views registered here reach onItemChildClick. Those are the monthly help icon and
        // status button and the accumulated status button.
        mMonthlyAdapter.addChildClickViewIds(R.id.iv_doubt, R.id.tv_monthly_achievement_status);
        mAccumulatedAdapter.addChildClickViewIds(R.id.tv_accumulated_achievement_status);
        mRecyclerMonthlyAchievement.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAccumulatedAchievement.setLayoutManager(new LinearLayoutManager(this));
        // Both lists sit inside the NestedScrollView. Turning off their own nested scrolling lets
        // the outer view scroll the page as one, and hasFixedSize(false) lets each list grow with
        // its content.
        mRecyclerMonthlyAchievement.setHasFixedSize(false);
        mRecyclerMonthlyAchievement.setNestedScrollingEnabled(false);
        mRecyclerAccumulatedAchievement.setHasFixedSize(false);
        mRecyclerAccumulatedAchievement.setNestedScrollingEnabled(false);
        mRecyclerMonthlyAchievement.setAdapter(mMonthlyAdapter);
        mRecyclerAccumulatedAchievement.setAdapter(mAccumulatedAdapter);
        mMonthlyAdapter.setOnItemChildClickListener(this);
        mAccumulatedAdapter.setOnItemChildClickListener(this);
        // Must run before the next line, because loadService is only assigned inside
        // onLoadOnClick.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();

        mSpringPresenter = new SpringActivityPresenter(this);
        // Looks up the festival views before the status request is sent, because
        // springActivityStatus writes to them.
        initSpringActivityView();
        mSpringPresenter.getSpringFestivalActivities();
    }

    /**
     * Starts a one-second countdown only when none is running, so a second call while a timer is
     * running is ignored and the first duration stays. Example tick: 90061000 ms left gives day 1
     * (86400000), hour 1 from the 3661000 left, minute 1 from 61000, second 1, shown as "1天
     * 01:01:01". Hours, minutes and seconds are zero-padded to two digits, but days are not.
     */
    private void getCountDownTime(long countdownTime) {

        if (timer == null) {
            timer = new CountDownTimer(countdownTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // The int product 24*60*60*1000 is 86400000 and fits in an int. Dividing a
                    // long by it keeps the arithmetic in long.
                    long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                    long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    String strHour = hour < 10 ? "0" + hour : "" + hour ;
                    long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                    String strMinute = minute < 10 ? "0" + minute : "" + minute ;
                    long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                    String strSecond = second < 10 ? "0" + second : "" + second ;
                    tvSpringActivityCountDown.setText(day + "天 " + strHour + ":" + strMinute + ":" + strSecond);
                }

                @Override
                public void onFinish() {
                    // Clearing timer lets a later festival reply start a new countdown. The call
                    // with false, false, 0 hides the festival entry and puts back the regular
                    // backgrounds and row visibility.
                    timer = null;
                    mSpringActivityLockStatus = false;
                    isEnableSpringActivity(false, false,0L);
                }
            }.start();
        }
    }

    /**
     * 初始化春节活动视图
     */
    private void initSpringActivityView() {
        mIvSpringActivityGoMain = findViewById(R.id.iv_spring_activity_go_main);
        mIvSpringActivityGoMain.setOnClickListener(this);
        //成就页面春节活动资源
        icViewBlackReceive = findViewById(R.id.view_black_receive);
        icViewMonthAchievement = findViewById(R.id.ic_view_month_achievement);
        icViewAccumulatedAchievement = findViewById(R.id.ic_view_accumulated_achievement);
        mLinearLimitedTimeSpringActivity = findViewById(R.id.spring_festival_limited_time_activities);
        tvSpringActivityCountDown = findViewById(R.id.tv_spring_activity_count_down);
    }

    /**
     * 根据春节活动开关切换页面样式
     */
    @SuppressLint("CheckResult")
    private void isEnableSpringActivity(boolean isShow, boolean isLockAchievement, long countdownTime) {

        mIvSpringActivityGoMain.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && isLockAchievement) {
            mSpringActivityLockStatus = true;
            // With zero or negative time no timer starts, so nothing clears the lock
            // automatically. It stays until another call here turns it off.
            if (countdownTime > 0) {
                getCountDownTime(countdownTime);
            }
            mIvSpringActivityGoMain.setImageResource(R.drawable.ic_spring_activity_unlock);
            mIvAchievementHead.setBackgroundResource(R.drawable.bg_head_achievement_spring_activity);
            icViewBlackReceive.setBackgroundResource(R.drawable.bg_shape_b80101_tr2_rr2);
            icViewMonthAchievement.setBackgroundResource(R.drawable.bg_shape_b80101_tr2_rr2);
            icViewAccumulatedAchievement.setBackgroundResource(R.drawable.bg_shape_b80101_tr2_rr2);
            // Tells the monthly adapter to draw its rows in the festival-lock style.
            mMonthlyAdapter.setLockSpringActivityStatus(true);
        }
        if (!isLockAchievement) {
            mSpringActivityLockStatus = false;
            mIvAchievementHead.setBackgroundResource(R.drawable.achievement_head_bg);
            icViewBlackReceive.setBackgroundResource(R.drawable.black_shape_bg);
            icViewMonthAchievement.setBackgroundResource(R.drawable.black_shape_bg);
            icViewAccumulatedAchievement.setBackgroundResource(R.drawable.black_shape_bg);
            mMonthlyAdapter.setLockSpringActivityStatus(false);
            // The festival row is hidden here, but the block below may still show the regular
            // limited-time row when a multiple-reward period exists.
            mLinearLimitedTimeSpringActivity.setVisibility(View.GONE);
        }
        // When a multiple-reward period exists, the festival row replaces the regular limited-time
        // row while the festival lock is active, as in achievementTaskList.
        // isEnableLimitedTimeActivities is set by achievementTaskList.
        if (isEnableLimitedTimeActivities && mSpringActivityLockStatus) {
            mRelativeLimitedTimeActivities.setVisibility(View.GONE);
            mLinearLimitedTimeSpringActivity.setVisibility(View.VISIBLE);
        } else if (isEnableLimitedTimeActivities) {
            mRelativeLimitedTimeActivities.setVisibility(View.VISIBLE);
        } else {
            // In this branch only the regular row is hidden; the festival row keeps whatever
            // visibility the earlier steps gave it.
            mRelativeLimitedTimeActivities.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the scroll view with LoadSir's default callbacks. Tapping the error or timeout page
     * shows loading again and repeats refresh, which re-requests the task list and privileges but
     * not the festival status.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(mScrollView, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    /**
     * Amount, in display units, still needed to reach the next VIP level, formatted with "#.##".
     * allPrivilege sets it, and the upgrade dialog and recharge intent use it. It stays null if no
     * successful privilege reply has arrived.
     */
    private String growthValue;
    private String userGrowthValue;    //用户当前成长值 单位元
    private String totalRechargeStr;   //累计充值

    /**
     * Returns the highest level whose neededAmount is at most userGrowthValue, so the order of the
     * list does not matter. Example: levels (1, 1000), (2, 5000), (3, 20000) with growth 6000 give
     * 2. A null list, or a growth below every threshold, gives 0. Both values use the same
     * unscaled units, which allPrivilege divides by 100 for display.
     */
    private int getCurrentVipLevel(int userGrowthValue,
                                   List<VipPricilegeBean.UserVipLevelsEntity> levelsEntities) {

        int currentVipLevel = 0;
        if (levelsEntities != null){
            for (VipPricilegeBean.UserVipLevelsEntity levelsEntity : levelsEntities) {
                if (userGrowthValue >= levelsEntity.getNeededAmount()
                        && currentVipLevel < levelsEntity.getLevel()) {
                    currentVipLevel = levelsEntity.getLevel();
                }
            }
        }
        return currentVipLevel;
    }

    /**
     * Logged-in users get a dialog built from the strings allPrivilege stored. "Buy card" opens
     * the monthly-card page, and "recharge" opens BmRechargeActivity with growthValue as an extra.
     * Users who are not logged in get a toast and are sent to LoginActivity.
     */
    private void upgradeVip() {

        if (SystemUserCache.getSystemUserCache().loginStatus) {

            UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(LeadingTheWayActivity.this);
            SystemUserCache userInfo = SystemUserCache.getSystemUserCache();
            builder.setUserIcon(userInfo.headUrl)
                    .setUserName(userInfo.nikeName)
                    .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge),
                            totalRechargeStr, userGrowthValue)))
                    .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip), growthValue))
                    .setBuyCardListener((dialog, which) -> {
                        PageJumpUtil.jumpToPage(this, BmConstants.PURCHASE_MONTHLY_CARD, null);
                        dialog.dismiss();
                    }).setRechargeListener((dialog, which) -> {

                dialog.dismiss();

                Intent intent = new Intent(LeadingTheWayActivity.this, BmRechargeActivity.class)
                        .putExtra("growthValue", growthValue);
                startActivity(intent);
            }).setCancelRechargeListener(((dialog, which) -> dialog.dismiss())).create().show();
        } else {
            BMToast.show(LeadingTheWayActivity.this, getString(R.string.not_logged_in));
            Intent intent = new Intent(LeadingTheWayActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_leading_the_way_page);
    }

    /**
     * The loading page is replaced first, so a null reply can then switch it to the timeout page
     * when there is no network or to the error page otherwise. A non-null reply sets the VIP
     * button, the month label, the limited-time rows and both lists.
     */
    @Override
    public void achievementTaskList(LeadingTheWayEntity leadingTheWayEntity) {

        loadService.showSuccess();
        if (leadingTheWayEntity == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
            return;
        }
        vipLevel = leadingTheWayEntity.getVipLevel();
        // The "become VIP" button is only shown when the VIP level is zero or less.
        if (leadingTheWayEntity.getVipLevel() > AtConstants.COMMON_ZERO) {
            mBecomeVip.setVisibility(View.GONE);
        } else {
            mBecomeVip.setVisibility(View.VISIBLE);
        }
        mTvCurrentMonth.setText(leadingTheWayEntity.getMonthStr());
        //多倍活动时间段非空判断
        if (!TextUtils.isEmpty(leadingTheWayEntity.getMultipleStartTime())
                && !TextUtils.isEmpty(leadingTheWayEntity.getMultipleEndTime())) {
            isEnableLimitedTimeActivities = true;
            mLinearLimitedTimeSpringActivity.setVisibility(View.GONE);
            mRelativeLimitedTimeActivities.setVisibility(View.VISIBLE);
            mTvLimitedTime.setText(Html.fromHtml(String.format(getString(R.string.limited_time),
                    leadingTheWayEntity.getMultipleStartTime(),
                    leadingTheWayEntity.getMultipleEndTime())));
            // Mirrors the check in isEnableSpringActivity. If the festival reply arrived first and
            // set the lock, the festival row takes the place of the regular one here.
            if (mSpringActivityLockStatus) {
                mRelativeLimitedTimeActivities.setVisibility(View.GONE);
                mLinearLimitedTimeSpringActivity.setVisibility(View.VISIBLE);
            }
        } else {
            isEnableLimitedTimeActivities = false;
            mLinearLimitedTimeSpringActivity.setVisibility(View.GONE);
            mRelativeLimitedTimeActivities.setVisibility(View.GONE);
        }
        // A null or empty list hides the whole section. The adapter keeps whatever rows it had
        // before, because setNewInstance is not called.
        if (leadingTheWayEntity.getMonthlyAchievement() != null && leadingTheWayEntity.getMonthlyAchievement().size() > 0) {
            mLinearMonthlyAchievement.setVisibility(View.VISIBLE);
            mMonthlyAdapter.setNewInstance(leadingTheWayEntity.getMonthlyAchievement());
        } else {
            mLinearMonthlyAchievement.setVisibility(View.GONE);
        }
        if (leadingTheWayEntity.getAccumulatedAchievement() != null && leadingTheWayEntity.getAccumulatedAchievement().size() > 0) {
            mLinearAccumulatedAchievement.setVisibility(View.VISIBLE);
            mAccumulatedAdapter.setNewInstance(leadingTheWayEntity.getAccumulatedAchievement());
        } else {
            mLinearAccumulatedAchievement.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless isRequestSuccess is true. The raw vipValue is divided by 100, rounded
     * down to two decimals, and formatted with "#.##", which drops trailing zeros. Example: 123456
     * becomes "1234.56" and 150000 becomes "1500". With no user extension, the growth is taken as
     * 0 and the displayed strings keep their previous values.
     */
    @Override
    public void allPrivilege(VipPricilegeBean bean) {

        if (bean.isRequestSuccess()) {

            int userCurrentVipLevel = 0;
            DecimalFormat df = new DecimalFormat("#.##");
            if (bean.getUserExtend() != null) {
                userCurrentVipLevel = bean.getUserExtend().getVipValue();
                userGrowthValue = df.format(BigDecimal.valueOf(userCurrentVipLevel).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN));
                totalRechargeStr = bean.getUserExtend().getTotalRechargeStr();
            }
            int currentLevel = getCurrentVipLevel(userCurrentVipLevel, bean.getUserVipLevels());
            // The level list entry at index currentLevel gives the requirement used as the next
            // level. The size guard keeps that index in range, so at the top level growthValue is
            // left unchanged. Example: neededAmount 500000 with vipValue 123456 gives 5000.00 -
            // 1234.56 = 3765.44, shown as "3765.44".
            if (bean.getUserVipLevels() != null && currentLevel < bean.getUserVipLevels().size()) {
                //用户距离下一级别会员所需的值 单位元
                int neededAmount = bean.getUserVipLevels().get(currentLevel).getNeededAmount();
                BigDecimal userGrowth = BigDecimal.valueOf(userCurrentVipLevel).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
                growthValue = df.format(BigDecimal.valueOf(neededAmount).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN).subtract(userGrowth));
            }

        }

    }

    /**
     * Sets the total achievement value. It is requested on every resume and after every successful
     * monthly or accumulated claim.
     */
    @Override
    public void myAchievement(MyAchievementEntity myAchievementEntity) {
        if (ObjectUtils.isNotEmpty(myAchievementEntity)) {
            mTvAchievementValue.setText(String.valueOf(myAchievementEntity.getAmount()));
        }
    }

    /**
     * Reply to a monthly claim. The entity is passed as the change payload for the row at
     * mPosition. While the festival lock is on, the dialog shows the amount times the festival
     * multiplier. Otherwise it shows the server's rate, but only when multipleState and
     * currentInMultiplePeriods are both above zero; in any other case no dialog appears. The total
     * value is always re-requested afterwards.
     */
    @Override
    public void monthlyTask(MonthlyAchievementEntity monthlyAchievementEntity) {
        if (ObjectUtils.isNotEmpty(monthlyAchievementEntity)) {
            mMonthlyAdapter.notifyItemChanged(mPosition, monthlyAchievementEntity);
            if (mSpringActivityLockStatus) {//春节活动期间按2倍显示领取的成就值
                // The rate and amount are multiplied as BigDecimal, and "#.#" keeps at most one
                // decimal. Example: an amount of 15 with rate 2 shows "+30", and with rate 1.5
                // shows "+22.5".
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                // The multiplier comes from CommonUtils.getStringToDouble on the literal "2", with
                // 1.0 passed as its default argument.
                BigDecimal bigDecimalRate = BigDecimal.valueOf(CommonUtils.getStringToDouble("2", 1.0));
                BigDecimal bigDecimalAchievement = BigDecimal.valueOf(monthlyAchievementEntity.getActualDrawAchievement());
                BigDecimal bigMltiplyValue = bigDecimalRate.multiply(bigDecimalAchievement);
                new ReceiveAchievementsDialog.Builder(LeadingTheWayActivity.this)
                        .setAchievementValue("+" + decimalFormat.format(bigMltiplyValue))
                        .setCriticalHitRate(Html.fromHtml(getString(com.torvenix.forum.R.string.spring_hit_rate,"2")).toString())
                        .setWellListener((dialog, which) -> dialog.dismiss())
                        .create().show();
            } else if (monthlyAchievementEntity.getMultipleState() > AtConstants.COMMON_ZERO
                    && monthlyAchievementEntity.getCurrentInMultiplePeriods() > AtConstants.COMMON_ZERO) {

                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                // The rate string from the reply is converted the same way, with 1.0 passed as the
                // default argument.
                BigDecimal bigDecimalRate = BigDecimal.valueOf(CommonUtils.getStringToDouble(monthlyAchievementEntity.getMultipleRateStr(), 1.0));
                BigDecimal bigDecimalAchievement = BigDecimal.valueOf(monthlyAchievementEntity.getActualDrawAchievement());
                BigDecimal bigMltiplyValue = bigDecimalRate.multiply(bigDecimalAchievement);
                new ReceiveAchievementsDialog.Builder(LeadingTheWayActivity.this)
                        .setAchievementValue("+" + decimalFormat.format(bigMltiplyValue))
                        .setCriticalHitRate(Html.fromHtml(getString(com.torvenix.forum.R.string.critical_hit_rate, monthlyAchievementEntity.getMultipleRateStr())).toString())
                        .setWellListener((dialog, which) -> dialog.dismiss())
                        .create().show();
            }
            Map<String, Object> stringObjectMap1 = MD5Util.getPublicParams(LeadingTheWayActivity.this);
            mPresenter.myAchievement(stringObjectMap1);
        }
    }

    /**
     * Reply to an accumulated claim. It only redraws the row at mPosition and refreshes the total;
     * no reward dialog is shown.
     */
    @Override
    public void accumulatedTask(AccumulatedAchievementEntity accumulatedAchievementEntity) {
        if (ObjectUtils.isNotEmpty(accumulatedAchievementEntity)) {
            mAccumulatedAdapter.notifyItemChanged(mPosition, accumulatedAchievementEntity);
            Map<String, Object> stringObjectMap1 = MD5Util.getPublicParams(LeadingTheWayActivity.this);
            mPresenter.myAchievement(stringObjectMap1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_become_vip://立即升级
                upgradeVip();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_view_details://查看详情
                Intent intent = new Intent(LeadingTheWayActivity.this, AchievementValueDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_vip_center:
                // Users whose discountPlan is 0 go to VipCenterActivity; any other value opens
                // NewVipUserCenterActivity.
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                    intent = new Intent(LeadingTheWayActivity.this, VipCenterActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(LeadingTheWayActivity.this, NewVipUserCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_card_exchange_center:
                PageJumpUtil.jumpToPage(LeadingTheWayActivity.this, BmConstants.CARD_EXCHANGE_CENTER, null);
                break;
            case R.id.tv_check_the_details:
                PageJumpUtil.jumpToPage(LeadingTheWayActivity.this, BmConstants.DETAILS_OF_ACHIEVEMENTS, null);
                break;
            case R.id.iv_achievement_head:
                // The head image is clickable all the time, but it only opens the festival page
                // while the lock is on.
                if (mSpringActivityLockStatus) {
                    PageJumpUtil.jumpToPage(LeadingTheWayActivity.this, BmConstants.SPRING_FESTIVAL_ACTIVITIES, null);
                }
                break;
            case R.id.iv_spring_activity_go_main:
                PageJumpUtil.jumpToPage(LeadingTheWayActivity.this, BmConstants.SPRING_FESTIVAL_ACTIVITIES, null);
                break;
        }
    }


    /**
     * mPosition is saved before any request so that the reply callback can find the tapped row.
     * For both lists, a status of COMMON_ONE means go and complete the task, which needs a VIP
     * level above zero or else opens the upgrade dialog. COMMON_TWO sends a claim request carrying
     * the task id, and any other status does nothing.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        mPosition = position;
        switch (view.getId()) {
            case R.id.iv_doubt:
                // The help icon only exists in the monthly list, so its text is read from
                // mMonthlyAdapter.
                BMDialogUtils.getDialogOneBtn(LeadingTheWayActivity.this, getString(com.torvenix.forum.R.string.warm_prompt)
                        , mMonthlyAdapter.getData().get(position).getIntroduction()
                        , getString(com.torvenix.forum.R.string.well)
                        , (dialog, which) -> {
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                dialog.dismiss();
                            }
                        }
                ).show();
                break;
            case R.id.tv_monthly_achievement_status:
                MonthlyAchievementEntity monthlyAchievementEntity = (MonthlyAchievementEntity) adapter.getData().get(position);
                int taskStatus = monthlyAchievementEntity.getTaskStatus();
                if (taskStatus == AtConstants.COMMON_ONE) {
                    if (vipLevel > AtConstants.COMMON_ZERO) {
                        String jumpUrl = monthlyAchievementEntity.getJumpUrl();
                        Bundle bundle = new Bundle();
                        // The target page only gets a "title" extra when the task has a non-empty
                        // column name.
                        if (!TextUtils.isEmpty(monthlyAchievementEntity.getJumpColumnName())) {
                            bundle.putString("title", monthlyAchievementEntity.getJumpColumnName());
                        }
                        PageJumpUtil.jumpToPage(LeadingTheWayActivity.this, jumpUrl, bundle);
                    } else {
                        upgradeVip();
                    }
                } else if (taskStatus == AtConstants.COMMON_TWO) {
                    Map<String, Object> stringObjectMap = MD5Util.getPublicParams(LeadingTheWayActivity.this);
                    stringObjectMap.put("id", monthlyAchievementEntity.getTaskId());
                    // Claim request; its reply reaches monthlyTask.
                    mPresenter.monthlyTask(stringObjectMap);
                }
                break;
            case R.id.tv_accumulated_achievement_status:
                AccumulatedAchievementEntity data = (AccumulatedAchievementEntity) adapter.getData().get(position);
                taskStatus = data.getTaskStatus();
                //去完成
                if (taskStatus == AtConstants.COMMON_ONE) {
                    if (vipLevel > AtConstants.COMMON_ZERO) {
                        String code = data.getCode();
                        String jumpUrl = data.getJumpUrl();
                        // Tasks with an empty code do nothing on tap, even for VIP users.
                        if (!TextUtils.isEmpty(code)) {
                            // "total_sign" opens its page directly, and "total_recharge" only
                            // shows the task introduction. Any other code shows a two-button
                            // dialog whose right button opens the task page.
                            if (TextUtils.equals(code, "total_sign")) {
                                PageJumpUtil.jumpToPage(LeadingTheWayActivity.this, jumpUrl, null);
                            } else if (TextUtils.equals(code, "total_recharge")) {
                                BMDialogUtils.getDialogOneBtn(LeadingTheWayActivity.this, getString(com.torvenix.forum.R.string.warm_prompt)
                                        , data.getIntroduction()
                                        , getString(com.torvenix.forum.R.string.is_know)
                                        , (dialog, which) -> {
                                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                                dialog.dismiss();
                                            }
                                        }
                                ).show();
                            } else {
                                BMDialogUtils.getDialogTwoBtn(LeadingTheWayActivity.this, data.getIntroduction()
                                        , getString(com.torvenix.forum.R.string.is_know)
                                        , getString(com.torvenix.forum.R.string.go_to_participate)
                                        , (dialog, which) -> {
                                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                                PageJumpUtil.jumpToPage(LeadingTheWayActivity.this, jumpUrl, null);
                                            }
                                        }
                                ).show();
                            }
                        }
                    } else {
                        upgradeVip();
                    }

                } else if (taskStatus == AtConstants.COMMON_TWO) {
                    Map<String, Object> stringObjectMap = MD5Util.getPublicParams(LeadingTheWayActivity.this);
                    stringObjectMap.put("id", data.getTaskId());
                    // Claim request; its reply reaches accumulatedTask.
                    mPresenter.accumulatedTask(stringObjectMap);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, for example after recharging
        // or completing a task elsewhere, so the total achievement value stays current.
        Map<String, Object> stringObjectMap1 = MD5Util.getPublicParams(LeadingTheWayActivity.this);
        mPresenter.myAchievement(stringObjectMap1);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views after the activity
        // has been destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * 刷新页面数据
     */
    public void refresh() {
        // Sends two independent requests, whose replies arrive in achievementTaskList and
        // allPrivilege. The festival status is not requested here.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        mPresenter.achievementTaskList(params);
        Map<String, String> newParameter = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(newParameter);
    }

    /**
     * 设置春节活动数据
     */
    @Override
    public void springActivityStatus(SpringActivityBean springActivityBean) {

        // A null bean or a missing award block is ignored, so the page keeps its regular look.
        // Each switch counts as on only when it equals "on", ignoring case; any other value,
        // including null, counts as off.
        if (springActivityBean != null && springActivityBean.getAchievementAward() != null) {
            isEnableSpringActivity("on".equalsIgnoreCase(springActivityBean.getSpringSwitch()),
                "on".equalsIgnoreCase(springActivityBean.getAchievementAward().getAchievementSwitch()),
                    springActivityBean.getAchievementAward().getAchievementCountDownTime());
        }
    }

}
