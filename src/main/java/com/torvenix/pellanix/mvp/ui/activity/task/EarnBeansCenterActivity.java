/*
 * Runs the points task center. It loads sign-in, novice-task and daily-task data through
 * TaskCenterPresenter and draws them into a seven-slot sign-in strip and two RecyclerViews. From
 * there the user can sign in, claim rewards, or watch a reward video for extra points. State is
 * kept in fields shared across asynchronous callbacks: mTaskSign and receiveInfo drive the sign
 * flow, mRewardDialogType and mCurrTaskId tell a finished video which claim it belongs to, and
 * mGetBeanNum holds the amount the next reward dialog shows. initView must run first, because it
 * creates the presenters, adapters, LoadService and video ad that every later callback uses. A
 * separate SpringActivityPresenter result can turn on a festival skin, which raises displayed
 * rewards by half until its countdown ends.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmTaskRewardVideoDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.SpringActivityBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.task.DateNodeListInfo;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.data.model.task.ReceiveAmountInfo;
import com.torvenix.pellanix.data.model.task.TaskDailyListInfo;
import com.torvenix.pellanix.data.model.task.TaskNewUserListInfo;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.TaskRefIncentiveVideo;
import com.torvenix.pellanix.data.model.task.TaskSignInfo;
import com.torvenix.pellanix.mvp.contract.SpringActivityContract;
import com.torvenix.pellanix.mvp.contract.TaskCenterContract;
import com.torvenix.pellanix.mvp.presenter.SpringActivityPresenter;
import com.torvenix.pellanix.mvp.presenter.TaskCenterPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.DateTaskAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.NoviceTaskAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.SignSuccessDialog;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGVideoAd;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 赚取积分页面
 */
public class EarnBeansCenterActivity extends BamenActivity implements TaskCenterContract.View, SpringActivityContract.View, OnItemChildClickListener {

    @BindView(R.id.actionBar)
    BamenActionBar mActionBar;
    @BindView(R.id.task_my_octopus)
    TextView taskMyOctopus;
    @BindView(R.id.task_exchange_mall)
    TextView mTaskExchangeMall;
    @BindView(R.id.task_continuous_sign)
    TextView taskContinuousSign;
    @BindView(R.id.tv_today)
    TextView tvToDay;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.task_sign_immediately)
    TextView taskSignImmediately;
    @BindView(R.id.tv_watch_immediately)
    TextView tvWatchImmediately;
    @BindView(R.id.relative_exchange)
    RelativeLayout relativeExchange;
    @BindView(R.id.linear_details_bean)
    LinearLayout linearDetailsBean;
    @BindView(R.id.linear_date)
    LinearLayout linearDate;
    @BindView(R.id.linear_novice)
    LinearLayout linearNovice;
    @BindView(R.id.linear_video)
    LinearLayout linearVideo;
    @BindView(R.id.task_recycler_date)
    RecyclerView taskRecyclerDate;
    @BindView(R.id.task_recycler_novice)
    RecyclerView taskRecyclerNovice;
    @BindView(R.id.linear_tv_date)
    LinearLayout linearTvDate;
    @BindView(R.id.tv_pointNum_one)
    TextView tvPointNumOne;
    @BindView(R.id.tv_pointNum_two)
    TextView tvPointNumTwo;
    @BindView(R.id.tv_pointNum_three)
    TextView tvPointNumThree;
    @BindView(R.id.tv_pointNum_four)
    TextView tvPointNumFour;
    @BindView(R.id.tv_pointNum_five)
    TextView tvPointNumFive;
    @BindView(R.id.tv_pointNum_six)
    TextView tvPointNumSix;
    @BindView(R.id.tv_pointNum_severn)
    TextView tvPointNumSevern;
    @BindView(R.id.linear_reward)
    LinearLayout linearReward;
    @BindView(R.id.iv_sign_success)
    ImageView ivSignSuccess;
    @BindView(R.id.linear_sign)
    LinearLayout linearSign;
    @BindView(R.id.linear_sign_bg)
    LinearLayout mLinearSignBg;
    @BindView(R.id.iv_spring_activity)
    ImageView mIvSpringActivity;
    @BindView(R.id.tv_count_down_day)
    TextView mTvCountDownDay;
    @BindView(R.id.tv_count_down_time)
    TextView mTvCountDownTime;
    @BindView(R.id.linear_spring_festival_countdown)
    LinearLayout mLinearSpringFestivalCountdown;
    @BindView(R.id.iv_spring_festival_banner)
    ImageView mIvSpringFestivalBanner;
    @BindView(R.id.iv_spring_festival_welfare)
    ImageView mIvSpringFestivalWelfare;
    @BindView(R.id.linear_spring_festival_activities)
    LinearLayout mLinearSpringFestivalActivities;

    @BindView(com.torvenix.forum.R.id.scroll_view)
    ScrollView scrollView;
    @BindView(com.torvenix.forum.R.id.view_line)
    View viewLine;

    /**
     * Presenter for all task-center requests; its results come back through the
     * TaskCenterContract.View methods of this class, such as earnBeansInfo, signSuccess,
     * receiveBean and doubleReceipt.
     */
    private TaskCenterContract.Presenter mPresenter;
    private SpringActivityContract.Presenter mSpringPresenter;
    private DateTaskAdapter mDateAdapter;
    private NoviceTaskAdapter mNoviceAdapter;
    private LoadService loadService;
    /**
     * Id of the sign task, copied from the last sign info; sign() sends it as "taskId".
     */
    private int taskId;
    /**
     * Consecutive sign days as reported before today's sign; signSuccess shows and stores signDate
     * + 1 without reloading.
     */
    private int signDate;
    /**
     * Taken from the launching intent; while it stays true, every successful earnBeansInfo load
     * calls sign(). signSuccess and signFail both clear it.
     */
    private boolean autoCheckIn;

    /**
     * Compared with receiveInfo.getIsReceive(); a match sends the presenter's receive call for the
     * cached card, and cardSuccess later sets the cached value to 1 so the match stops.
     */
    private final int isReceive = 0;
    /**
     * Read from ACache under "receive_info" in initView and written back there by cardSuccess; it
     * can be null, so each use first checks ObjectUtils.isEmpty.
     */
    private TaskReceiveInfo receiveInfo;
    /**
     * True once today's sign is done: setTextNum sets it from the status of date node 1, and
     * signSuccess sets it directly. It decides whether the sign button signs or only shows the
     * dialog.
     */
    private boolean mFlag;
    /**
     * Video-task progress from setDailyInfo; the watch button and the "continue" dialog allow
     * another video only while completeTimes < times.
     */
    private int completeTimes;
    private int times;
    /**
     * Last sign task from earnBeansInfo; the double-claim paths read its video rule and task id,
     * and signSuccess updates its day count and status.
     */
    private TaskSignInfo mTaskSign;
    /**
     * Task id that collarReceipt sends after a rewarded video, set by whichever flow started that
     * video.
     */
    private int mCurrTaskId;

    /**
     * Amount shown in the next reward dialog, which doubleReceipt also adds to the local balance.
     */
    private int mGetBeanNum;
    /**
     * Schedules the delayed sign retry in signFail; onDestroy clears it.
     */
    private Handler handler = new Handler();
    private int mSignFailureTimes = 0;
    /**
     * With a limit of 1, a failed sign is retried once after 2 seconds; a second failure shows a
     * toast.
     */
    private static final int MAX_FAILURE_TIMES = 1;
    private MGVideoAd mValretixVideoAd;
    /**
     * Chooses the reward path: 0 is the watch-video button, 1 is an extra claim on a task, 2 is
     * the extra claim after signing. onReward and doubleReceipt branch on it.
     */
    private int mRewardDialogType;
    /**
     * Set by the "continue" button so onLoaded shows the video as soon as a pending load finishes.
     */
    private boolean mContinueShowVideo;
    /**
     * Set when a video is shown, so the onResume that follows closing it skips one refresh;
     * onResume clears it again.
     */
    private boolean mDontRefresh;
    /**
     * True while the festival countdown runs; reward amounts shown in sign nodes, the video row
     * and the task dialogs are raised by half while it is set.
     */
    private boolean mIsSpringSkinOpen;
    /**
     * Balance last shown by setBeanCount; local additions after a claim start from this value.
     */
    private int points;
    /**
     * Festival countdown; getCountDownTime creates at most one, and onFinish and onDestroy reset
     * it to null.
     */
    CountDownTimer timer;

    @Override
    public int layoutId() {
        return R.layout.earn_beans_center_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.welfare_center);
    }

    @Override
    public void initView() {
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setMiddleTitle(getString(R.string.welfare_center), R.color.black_000000);
        mActionBar.getBackBtn().setOnClickListener(c -> finish());
        // Defaults to false, so an intent without the extra never signs automatically.
        autoCheckIn = getIntent().getBooleanExtra("autoCheckIn", false);
        // Null when nothing is cached yet; every reader guards against an empty value.
        receiveInfo = (TaskReceiveInfo) ACache.get(this).getAsObject("receive_info");
        mPresenter = new TaskCenterPresenter(this, this);
        mSpringPresenter = new SpringActivityPresenter(this);
        // Both adapters start with no data. addChildClickViewIds registers the status button of
        // each row so its taps reach onItemChildClick.
        mDateAdapter = new DateTaskAdapter(null);
        mDateAdapter.addChildClickViewIds(R.id.task_center_status);
        mNoviceAdapter = new NoviceTaskAdapter(null);
        mNoviceAdapter.addChildClickViewIds(R.id.task_center_novice_status);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//创建布局管理
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);//创建布局管理
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        //设置布局管理器
        taskRecyclerDate.setLayoutManager(linearLayoutManager);
        taskRecyclerNovice.setLayoutManager(linearLayoutManager2);
        // Nested scrolling is turned off on both lists, so they move with the outer ScrollView
        // rather than scrolling on their own.
        taskRecyclerNovice.setHasFixedSize(false);
        taskRecyclerNovice.setNestedScrollingEnabled(false);
        taskRecyclerDate.setHasFixedSize(false);
        taskRecyclerDate.setNestedScrollingEnabled(false);
        taskRecyclerDate.setAdapter(mDateAdapter);
        //设置适配器
        taskRecyclerNovice.setAdapter(mNoviceAdapter);
        //进行界面显示和错误界面显示
        onLoadOnClick();
        // loadService is assigned only inside onLoadOnClick just above, so this call must stay
        // after it.
        loadService.showCallback(LoadingCallback.class);
        // The ad is created and starts loading here, so it is often ready by the time the user
        // taps.
        initRewardVideoData();
        onClick();
        // The festival flags arrive later in springActivityStatus, possibly after the first task
        // data has already been drawn.
        mSpringPresenter.getSpringFestivalActivities();
    }

    private void initRewardVideoData() {
        // Creates the reward video for the configured position id. The callback closes the
        // progress dialog on load or failure, and on a valid reward sends the claim that matches
        // mRewardDialogType.
        mValretixVideoAd = MGAds.creator().videoObtain(this, getString(R.string.valretix_pos_id_reward), new MGVideoAd.VideoCallback() {
            @Override
            public void onLoaded() {
                dismissProgressDialog();
                // A plain load only closes the progress dialog. The video is shown here only when
                // the "continue" button asked for it, and the flag is cleared either way.
                if (mContinueShowVideo) {
                    if (mValretixVideoAd != null && mValretixVideoAd.isValid()) {
                        mValretixVideoAd.show();
                    }
                    mContinueShowVideo = false;
                }
            }

            @Override
            public void onLoadedFailed(int code, String msg) {
                // On a load failure the spinner closes and nothing else happens, so the user can
                // tap again to retry.
                dismissProgressDialog();
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onPlay() {

            }

            @Override
            public void onPlayFailed(int code, String msg) {
                // A play failure sends no claim; only the spinner is closed.
                dismissProgressDialog();
            }

            @Override
            public void onReward(boolean isValid) {
                // Ignored when the reward is invalid or the activity is finishing, so no claim is
                // sent in those cases.
                if (isValid && !EarnBeansCenterActivity.this.isFinishing()) {
                    // For a sign-in double claim, the amount is rebuilt from today's sign text.
                    // With a base of 10, the "add" rule adds 10, or round(15) = 15 during the
                    // festival. The "multiply" rule multiplies the parsed value by the base, so 5
                    // × 2 gives 10. If the sign task has no video rule, no claim is sent.
                    if (mRewardDialogType == 2) {//签到和发现页双倍领取
                        TaskRefIncentiveVideo taskRefIncentiveVideo = mTaskSign.getTaskRefIncentiveVideo();
                        if (!ObjectUtils.isEmpty(taskRefIncentiveVideo)) {
                            if (TextUtils.equals("add", taskRefIncentiveVideo.getVideoRewardRule())) {
                                // 实际显示的乘数增加（春节活动期间：基数*1.5，非春节活动：基数*1）
                                int displayMultiplier = mIsSpringSkinOpen ?
                                        (int) Math.round(taskRefIncentiveVideo.getRuleCardinalNumber() * 1.5)
                                        : Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue();
                                // CommonUtils.getStringToInt falls back to -1 when it cannot read
                                // the text, and that -1 then enters the sum.
                                mGetBeanNum = CommonUtils.getStringToInt(tvPointNumTwo.getText().toString(), -1) + displayMultiplier;
                            } else if (TextUtils.equals("multiply", taskRefIncentiveVideo.getVideoRewardRule())) {
                                mGetBeanNum = Double.valueOf(CommonUtils.getStringToInt(tvPointNumTwo.getText().toString(), -1) * taskRefIncentiveVideo.getRuleCardinalNumber()).intValue();
                            }
                            // mCurrTaskId was set to the sign task's id by the double-take
                            // listener in cardSuccess or signSuccess.
                            collarReceipt();
                        }
                    } else {
                        // Types 0 and 1 keep the mGetBeanNum already prepared by setDailyInfo or
                        // setReceiveAwards and only send the claim.
                        collarReceipt();
                    }
                }
            }
        });
        // The first load starts right after creation; showRewardVideo loads again whenever the ad
        // is not valid.
        if (mValretixVideoAd != null) {
            mValretixVideoAd.load();
        }
    }

    /**
     * 是否开启春节活动
     *
     * @param isOpenSpringActivity   是否显示福利活动Banner
     * @param isOpenBamenCoin        是否显示“足迹倒计时”活动
     * @param activitiesCountdownEnd 足迹倒计时结束时间
     */
    private void isEnableSpringActivity(boolean isOpenSpringActivity, boolean isOpenBamenCoin, long activitiesCountdownEnd) {
        if (isOpenSpringActivity) {  // 是否显示福利活动Banner
            mIvSpringFestivalBanner.setVisibility(View.VISIBLE);
        }
        if (isOpenBamenCoin) {  // 是否显示“足迹倒计时”活动
            // Only data rendered after this point uses the raised amounts; lists already on screen
            // keep their old numbers until the next earnBeansInfo.
            mIsSpringSkinOpen = true;
            mIvSpringFestivalBanner.setVisibility(View.GONE);
            mLinearSpringFestivalActivities.setBackgroundResource(R.drawable.spring_festival_activities_unlock);
            linearSign.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_white_r8);
            mLinearSignBg.setBackgroundResource(R.drawable.task_sign_red_bg);
            taskSignImmediately.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
            // Insets the sign card by 15 dp on the sides and 24 dp on top; onFinish puts all three
            // margins back to 0 dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15);
            layoutParams.rightMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15);
            layoutParams.topMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp24);
            linearSign.setLayoutParams(layoutParams);
            mLinearSpringFestivalCountdown.setVisibility(View.VISIBLE);
            mIvSpringFestivalWelfare.setVisibility(View.VISIBLE);
            mIvSpringActivity.setVisibility(View.VISIBLE);
            // The adapters receive the countdown switch that drives
            // mIsSpringSkinOpen.
            mDateAdapter.setSpringActivityStatus(isOpenBamenCoin);
            mNoviceAdapter.setSpringActivityStatus(isOpenBamenCoin);
            // The value is passed to CountDownTimer as its remaining duration in milliseconds, not
            // as a clock time.
            getCountDownTime(activitiesCountdownEnd);
        }
    }

    /**
     * Wires every button through RxView with throttleFirst, so extra taps within the window (2
     * seconds, or 1 for the details row) are dropped.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        // With a cached card still unclaimed, an unsigned user signs and a signed user claims the
        // card. Without such a card, signStatus either signs or shows the success dialog again.
        RxView.clicks(taskSignImmediately).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    // Today's points and the next day's points, with the leading "+" removed, used
                    // to fill the sign dialog.
                    String s = tvPointNumTwo.getText().toString().replace("+", "");
                    String s1 = tvPointNumThree.getText().toString().replace("+", "");
                    TCAgent.onEvent(this, "福利中心-去完成", "签到");
                    if (!ObjectUtils.isEmpty(receiveInfo)) {
                        if (receiveInfo.getIsReceive() == isReceive) {
                            if (!mFlag) {
                                sign();
                            } else {
                                Map<String, Object> newParams = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
                                newParams.put("userGoodsId", receiveInfo.getUserGoodsId());
                                mPresenter.receive(newParams);
                            }
                        } else {
                            signStatus(s, s1);
                        }
                    } else {
                        signStatus(s, s1);
                    }
                });
        //领取看视频园豆
        RxView.clicks(tvWatchImmediately).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    // Type 0 is set before the video starts, so onReward and doubleReceipt treat
                    // it as a plain video reward.
                    if (completeTimes < times) {
                        mRewardDialogType = 0;
                        showRewardVideo();
                    } else {
                        BMToast.show(this, "今日机会已用完，请明日再来吧~");
                    }
                });
        //进入我的资产页面,查看积分明细
        RxView.clicks(linearDetailsBean).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    Intent intent = new Intent(this, MyAssetsActivity.class);
                    startActivity(intent);
                });
        //点击进入兑换商城
        RxView.clicks(mTaskExchangeMall).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    TCAgent.onEvent(this, "福利中心-去完成", "兑换商城");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", resources.getString(R.string.bamen_mall));
                    // An empty NEW_BMDOU_URL falls back to BMDOU_URL; otherwise the path is
                    // appended to BMH5_DOMAIN_NAME.
                    if (TextUtils.isEmpty(BmConstants.NEW_BMDOU_URL)) {
                        bundle.putString("url", BmConstants.BMDOU_URL);
                    } else {
                        bundle.putString("url", BmConstants.BMH5_DOMAIN_NAME + BmConstants.NEW_BMDOU_URL);
                    }
                    PageJumpUtil.goNewWebView(this, bundle);
                });
        RxView.clicks(mLinearSpringFestivalActivities).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    PageJumpUtil.jumpToPage(this, BmConstants.SPRING_FESTIVAL_ACTIVITIES, null);
                });
        RxView.clicks(mIvSpringFestivalBanner).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    // callOnClick runs the listener RxView installed on the activities panel, so
                    // the banner opens the same page.
                    mLinearSpringFestivalActivities.callOnClick();
                });
    }

    /**
     * Wraps the ScrollView with LoadSir; tapping a timeout or error page shows loading again and
     * reloads through refresh().
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(scrollView, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @SuppressLint("SetTextI18n")
    private void setDailyInfo(List<TaskDailyListInfo> taskDailyList) {
        // A null or empty list hides the whole daily section.
        if (taskDailyList != null && taskDailyList.size() > 0) {
            linearDate.setVisibility(View.VISIBLE);
            for (TaskDailyListInfo dailyList : taskDailyList) {
                // If more than one entry has this code, the last one sets the video row.
                if (TextUtils.equals("task_watch_video", dailyList.getCode())) {
                    linearVideo.setVisibility(View.VISIBLE);
                    completeTimes = dailyList.getCompleteTimes();
                    times = dailyList.getTimes();
                    tvToDay.setText(Html.fromHtml(String.format(getResources().getString(R.string.task_today), String.valueOf(dailyList.getCompleteTimes()), String.valueOf(dailyList.getTimes()))));
                    // 实际显示的积分增加（春节活动期间：基数*1.5，非春节活动：基数*1）
                    mGetBeanNum = mIsSpringSkinOpen ? (int) Math.round(dailyList.getTaskReward().getAmount() * 1.5) : dailyList.getTaskReward().getAmount();
                    tvFrequency.setText(mGetBeanNum + "积分/次");
                    mCurrTaskId = dailyList.getTaskId();
                }
            }
            // For the "myapp" and "bmmyapp" channels, the share task is dropped from the list.
            if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(this)) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(this))) {
                Iterator<TaskDailyListInfo> dailyListInfoIterator = taskDailyList.iterator();
                while (dailyListInfoIterator.hasNext()) {
                    if ("task_share_app".equals(dailyListInfoIterator.next().getCode())) {
                        dailyListInfoIterator.remove();
                    }
                }
            }
            // Removal happens after the scan, so the video values above are read before the entry
            // leaves the list.
            Iterator<TaskDailyListInfo> it = taskDailyList.iterator();
            while (it.hasNext()) {
                if ("task_watch_video".equals(it.next().getCode())) {
                    it.remove();
                }
            }
            // The data is replaced on every load, and the adapter and child-click listener are
            // attached again each time.
            mDateAdapter.setNewInstance(taskDailyList);
            taskRecyclerDate.setAdapter(mDateAdapter);
            mDateAdapter.setOnItemChildClickListener(this);
        } else {
            linearDate.setVisibility(View.GONE);
        }
    }

    /**
     * Besides filling the novice list, caches a string of "code,amount" pairs joined by "#" under
     * "task_userInfo". For example, tasks a(5) and b(10) give "a,5#b,10#", which is stored as
     * "a,5#b,10".
     */
    private void setNoviceInfo(List<TaskNewUserListInfo> noviceList) {
        if (noviceList != null && noviceList.size() > 0) {
            linearNovice.setVisibility(View.VISIBLE);
            StringBuilder taskNoviceInfo = new StringBuilder();
            for (TaskNewUserListInfo dailyList : noviceList) {
                taskNoviceInfo.append(dailyList.getCode())
                        .append(",")
                        .append(dailyList.getTaskReward().getAmount())
                        .append("#");
            }
            String data = taskNoviceInfo.toString();
            // Only the trailing "#" is cut off; short or empty strings are not cached.
            if (!TextUtils.isEmpty(data) && data.length() > 2) {
                data = data.substring(0, data.length() - 1);
                ACache.get(this).put("task_userInfo", data);
            }
            mNoviceAdapter.setNewData(noviceList);
            taskRecyclerNovice.setAdapter(mNoviceAdapter);
            mNoviceAdapter.setOnItemChildClickListener(this);
        } else {
            // A null or empty list hides the novice section and keeps the previous cache.
            linearNovice.setVisibility(View.GONE);
        }
    }

    private void setSignInfo(TaskSignInfo signTask) {
        // An empty sign task leaves the strip, the counters and taskId as they were.
        if (!ObjectUtils.isEmpty(signTask)) {
            taskId = signTask.getTaskId();
            signDate = signTask.getContinueSignDay();
            List<DateNodeListInfo> dateNode = signTask.getDateNodeList();
            // Date labels are set first, then the point values and today's signed state, both from
            // the same node list.
            setTvTime(dateNode);
            setTextNum(signTask.getTaskStatus(), dateNode);
            taskContinuousSign.setText(String.format(getString(R.string.continuous_sign), String.valueOf(signTask.getContinueSignDay())));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setTextNum(int status, List<DateNodeListInfo> dateNode) {
        int daySize = dateNode.size();
        for (int i = 0; i < linearReward.getChildCount(); i++) {
            if (i < daySize) { // 守护
                // Each node receives the current skin flag before its point value is read for
                // display.
                dateNode.get(i).setSpringSkinOpen(mIsSpringSkinOpen);
                switch (i) {
                    case 0:
                        tvPointNumOne.setText("+" + dateNode.get(0).getPoint());
                        break;
                    case 1:
                        if (status == 1) {
                            mFlag = true;
                            ivSignSuccess.setVisibility(View.VISIBLE);
                            tvPointNumTwo.setVisibility(View.GONE);
                            taskSignImmediately.setText("已签到");
                        } else {
                            mFlag = false;
                            ivSignSuccess.setVisibility(View.GONE);
                            tvPointNumTwo.setVisibility(View.VISIBLE);
                            taskSignImmediately.setText("立即签到");
                        }
                        tvPointNumTwo.setText("+" + dateNode.get(1).getPoint());
                        break;
                    case 2:
                        tvPointNumThree.setText("+" + dateNode.get(2).getPoint());
                        break;
                    case 3:
                        tvPointNumFour.setText("+" + dateNode.get(3).getPoint());
                        break;
                    case 4:
                        tvPointNumFive.setText("+" + dateNode.get(4).getPoint());
                        break;
                    case 5:
                        tvPointNumSix.setText("+" + dateNode.get(5).getPoint());
                        break;
                    case 6:
                        tvPointNumSevern.setText("+" + dateNode.get(6).getPoint());
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Slot 1 always reads as today, and the other slots show their node's date through
     * DateUtil.timeFormat. Every child of linearTvDate is cast to TextView.
     */
    private void setTvTime(List<DateNodeListInfo> dateNode) {
        int daySize = dateNode.size();
        for (int i = 0; i < linearTvDate.getChildCount(); i++) {
            TextView textTime = (TextView) linearTvDate.getChildAt(i);
            if (i < daySize) {
                switch (i) {
                    case 1:
                        textTime.setText("今日");
                        break;
                    default:
                        textTime.setText(DateUtil.timeFormat(dateNode.get(i).getDate()));
                        break;
                }
            }
        }
    }

    /**
     * A ready video is shown at once, and mDontRefresh keeps the onResume after it from reloading
     * the page. Otherwise a spinner appears and a load starts. Because onLoaded shows the video
     * only when mContinueShowVideo is set, the user must tap again after a plain load. With no ad
     * object, nothing happens.
     */
    private void showRewardVideo() {
        if (mValretixVideoAd != null) {
            if (mValretixVideoAd.isValid()) {
                mValretixVideoAd.show();
                mDontRefresh = true;
                dismissProgressDialog();
            } else {
                showProgressDialog("视频加载中，请稍后观看");
                mValretixVideoAd.load();
            }
        }
    }

    /**
     * Unsigned users sign; signed users see the success dialog again with today's and the next
     * day's values.
     */
    private void signStatus(String s, String s1) {
        if (!mFlag) {
            sign();
        } else {
            SignSuccessDialog.createNewDialog(this)
                    .setSignBeans("+" + s)
                    .setSignAvailableBeans(s1)
                    .show();
        }
    }

    @Override
    public void bamenPeas(BamenPeasBean bamenPeasBean) {
        if (bamenPeasBean != null) {
            SystemUserCache.putPoints(bamenPeasBean.getAmount());
            setBeanCount(bamenPeasBean.getAmount());
        }
    }

    @Override
    public void cardFail() {
        if (!BmGlideUtils.checkContext(this)) {
            String s = tvPointNumTwo.getText().toString().replace("+", "");
            String s1 = tvPointNumThree.getText().toString().replace("+", "");
            SignSuccessDialog.createNewDialog(this)
                    .setSignBeans("+" + s)
                    .setSignAvailableBeans(s1)
                    .show();
        }
    }

    @Override
    public void cardSuccess() {
        if (!BmGlideUtils.checkContext(this)) {
            String s = tvPointNumTwo.getText().toString().replace("+", "");
            String s1 = tvPointNumThree.getText().toString().replace("+", "");
            SignSuccessDialog.createNewDialog(this)
                    .setSignBeans("+" + s)
                    .setSignCard(receiveInfo.getUnclaimedValues().get(0))
                    .setSignAvailableBeans(s1)
                    .setDoubleTake(mTaskSign.getTaskRefIncentiveVideo()) // 双倍领取
                    .setOnDoubleTakeListener(dialog -> {
                        // mRewardDialogType and mCurrTaskId are read later in onReward, when the
                        // video reports its reward.
                        showRewardVideo(dialog);
                        mRewardDialogType = 2;
                        mCurrTaskId = mTaskSign.getTaskId();
                    })
                    .setSignAvailableCard(receiveInfo.getTomorrowValue(), receiveInfo.getIsReceive())
                    .show();
            receiveInfo.setIsReceive(1);
            ACache.get(this).put("receive_info", receiveInfo);
        }
    }

    /**
     * Sends the double-reward claim for mCurrTaskId; the server's answer reaches doubleReceipt.
     */
    public void collarReceipt() {
        Map<String, Object> newParams = MD5Util.getPublicNewParams(this);
        newParams.put("id", mCurrTaskId);
        mPresenter.doubleReceipt(newParams);
    }

    @Override
    protected void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    @Override
    public void doubleReceipt() {
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        refresh();
        if (mRewardDialogType == 0) {
            new BmTaskRewardVideoDialog.Builder(this)
                    .setTitleView(com.torvenix.forum.R.drawable.ic_reward_bean)
                    .setTitle("恭喜你")
                    .setGetBeanNum("+" + mGetBeanNum)
                    .setCancelListener("不玩了", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setContinueListener("继续赚豆", (dialog, which) -> {
                        dialog.dismiss();
                        // The "continue" button applies the same daily limit as the watch button.
                        // It keeps type 0 and sets mContinueShowVideo, so a video still loading
                        // starts from onLoaded.
                        if (completeTimes < times) {
                            showRewardVideo();
                            mRewardDialogType = 0;
                            mContinueShowVideo = true;
                        } else {
                            BMToast.show(this, "今日机会已用完，请明日再来吧~");
                        }
                    })
                    .create()
                    .show();
        } else if (mRewardDialogType == 2) {  // 签到和发现页双倍领取
            new BmTaskRewardVideoDialog.Builder(this)
                    .setTitle("额外领取成功！\n共可领取")
                    .setBeanNum("+" + mGetBeanNum)
                    .setKnowListener("我知道了", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        } else {
            new BmTaskRewardVideoDialog.Builder(this)
                    .setTitle("额外领取成功！\n共可领取")
                    .setBeanNum("+" + mGetBeanNum)
                    .setKnowListener("我知道了", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        }
        setBeanCount(points + mGetBeanNum);
    }

    @Override
    public void earnBeansInfo(EarnBeansCenterInfo earnBeansCenterInfo) {
        if (earnBeansCenterInfo == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            loadService.showSuccess();
            mTaskSign = earnBeansCenterInfo.getTaskSign();
            setSignInfo(earnBeansCenterInfo.getTaskSign());   //设置签到
            setNoviceInfo(earnBeansCenterInfo.getTaskNewUserList());    //设置新手任务
            setDailyInfo(earnBeansCenterInfo.getTaskDailyList());  //设置日常任务
            if (autoCheckIn) {
                sign();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.task_center_status) {//日常任务
            TaskRefIncentiveVideo refIncentiveVideo = mDateAdapter.getData().get(position).getTaskRefIncentiveVideo();
            //完成领取点豆操作 unclaimedTimes代表是否可以领取
            if (mDateAdapter.getData().get(position).getUnclaimedTimes() > 0) {
                if (!ObjectUtils.isEmpty(refIncentiveVideo) && refIncentiveVideo.getVideoReward() == 1) {
                    // 春节活动期间：乘数不变，显示的积分+50%
                    int amount = mDateAdapter.getData().get(position).getTaskReward().getAmount();
                    // The festival increase uses integer halving here, so an amount of 15 becomes
                    // 15 + 7 = 22 rather than a rounded 23.
                    int displayAmount = mIsSpringSkinOpen ? amount + (amount / 2) : amount;
                    setReceiveAwards(refIncentiveVideo, displayAmount, mDateAdapter.getData().get(position).getTaskId());
                } else {
                    Map<String, Object> newParams = MD5Util.getPublicNewParams(this);
                    newParams.put("id", mDateAdapter.getData().get(position).getTaskId());
                    mPresenter.receivePoint(newParams);
                }
            } else {
                String urlIntent = mDateAdapter.getData().get(position).getJumpUrl();
                TextView tv = view.findViewById(R.id.task_center_status);
                if (TextUtils.equals(getString(R.string.to_finish), tv.getText().toString())) {
                    TCAgent.onEvent(this, "福利中心-去完成", mDateAdapter.getData().get(position).getDescription());
                    switch (mDateAdapter.getData().get(position).getCode()) {
                        // These two codes add a bundle with a title before jumping; every other
                        // code jumps without extras.
                        case "task_daily_login_game"://一键登录游戏必须跳转到游戏分类页
                        case "task_experience_app":// 体验30min,也需要跳转到游戏分类页
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "游戏分类");
                            PageJumpUtil.jumpToPage(this, urlIntent, bundle);
                            break;
                        default:
                            PageJumpUtil.jumpToPage(this, urlIntent, null);
                            break;
                    }
                }
            }
        } else if (view.getId() == R.id.task_center_novice_status) {//新手任务
            // Novice rows are claimable only at task status 0, and their dialog shows the plain
            // amount with no festival increase.
            if (mNoviceAdapter.getData().get(position).getTaskStatus() == 0) {
                TaskRefIncentiveVideo refIncentiveVideo = mNoviceAdapter.getData().get(position).getTaskRefIncentiveVideo();
                if (!ObjectUtils.isEmpty(refIncentiveVideo) && refIncentiveVideo.getVideoReward() == 1) {
                    setReceiveAwards(refIncentiveVideo, mNoviceAdapter.getData().get(position).getTaskReward().getAmount(), mNoviceAdapter.getData().get(position).getTaskId());
                } else {
                    Map<String, Object> newParams = MD5Util.getPublicNewParams(this);
                    newParams.put("id", mNoviceAdapter.getData().get(position).getTaskId());
                    mPresenter.receivePoint(newParams);
                }
            } else {
                String urlIntent = mNoviceAdapter.getData().get(position).getJumpUrl();
                TextView tv = view.findViewById(R.id.task_center_novice_status);
                if (TextUtils.equals(getString(R.string.to_finish), tv.getText().toString())) {
                    TCAgent.onEvent(this, "福利中心-去完成", mNoviceAdapter.getData().get(position).getDescription());
                    PageJumpUtil.jumpToPage(this, urlIntent, null);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mDontRefresh) {
            refresh();
        }
        mDontRefresh = false;
        Map<String, Object> newParams = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
        mPresenter.getBamenPeas(SystemUserCache.getSystemUserCache().id, newParams);
    }

    @Override
    public void receiveBean(ReceiveAmountInfo info) {
        if (!ObjectUtils.isEmpty(info)) {
            setBeanCount(points + info.getAmount());
            BMToast.show(this, "领取成功，+" + info.getAmount() + "积分");
        }
        refresh();
    }

    /**
     * The answer comes back in earnBeansInfo, which redraws every section.
     */
    public void refresh() {
        Map<String, Object> newParams = MD5Util.getPublicNewParams(this);
        mPresenter.earnBeansInfo(newParams);  //获取initUI信息
    }

    /**
     * 设置本地积分数据
     *
     * @param points 积分
     */
    @SuppressLint("SetTextI18n")
    public void setBeanCount(int points) {
        this.points = points;
        taskMyOctopus.setText(Html.fromHtml(String.format("我的积分：<font color=\"#0089FF\">%1$s</font>", String.valueOf(points))));
    }

    /**
     * Offers a choice between taking the task reward directly and watching a video for more.
     * mCurrTaskId is set first, so a later video claim targets this task. For "add", the bonus is
     * the base raised by half during the festival. For "multiply", point × base is kept, for
     * example 10 × 2 = 20. mGetBeanNum is set while the dialog is open, before the user picks; any
     * other rule value leaves it unchanged.
     */
    public void setReceiveAwards(final TaskRefIncentiveVideo refIncentiveVideo, int point, int taskId) {
        BmTaskRewardVideoDialog.Builder builder = new BmTaskRewardVideoDialog.Builder(this);
        mCurrTaskId = taskId;
        if (TextUtils.equals("add", refIncentiveVideo.getVideoRewardRule())) {
            // 实际显示的乘数增加（春节活动期间：基数*1.5，非春节活动：基数*1）
            int displayMultiplier = mIsSpringSkinOpen ?
                    (int) Math.round(refIncentiveVideo.getRuleCardinalNumber() * 1.5)
                    : Double.valueOf(refIncentiveVideo.getRuleCardinalNumber()).intValue();
            String text = "额外+" + displayMultiplier + "积分";
            builder.setTitle("任务完成")
                    .setBeanNum("+" + point)
                    .setDoubleTakeListener(text, (dialog, which) -> {
                        dialog.dismiss();
                        // Type 1 makes onReward claim at once with the mGetBeanNum prepared here.
                        mRewardDialogType = 1;
                        showRewardVideo();
                    })
                    .setTakeListener("直接收下", (dialog, which) -> {
                        // The direct choice claims only the base reward through receivePoint,
                        // which then reaches receiveBean.
                        dialog.dismiss();
                        Map<String, Object> newParams = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
                        newParams.put("id", taskId);
                        mPresenter.receivePoint(newParams);
                    })
                    .create()
                    .show();
            // The stored total adds the displayMultiplier shown on the
            // button. With point 22 and base 10 while the skin is on, the button reads "额外+15" and
            // mGetBeanNum becomes 37.
            mGetBeanNum = point + displayMultiplier;
            BmLogUtils.d("bean.reward", "mGetBeanNum1 = " + mGetBeanNum);
        } else if (TextUtils.equals("multiply", refIncentiveVideo.getVideoRewardRule())) {
            String text = "×" + refIncentiveVideo.getRuleCardinalNumber() + "倍领取";
            builder.setTitle("任务完成")
                    .setBeanNum("+" + point)
                    .setDoubleTakeListener(text, (dialog, which) -> {
                        dialog.dismiss();
                        mRewardDialogType = 1;
                        showRewardVideo();
                    })
                    .setTakeListener("直接收下", (dialog, which) -> {
                        dialog.dismiss();
                        Map<String, Object> newParams = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
                        newParams.put("id", taskId);
                        mPresenter.receivePoint(newParams);
                    })
                    .create()
                    .show();
            mGetBeanNum = Double.valueOf(point * refIncentiveVideo.getRuleCardinalNumber()).intValue();
            BmLogUtils.d("bean.reward", "mGetBeanNum2 = " + mGetBeanNum);
        }
    }

    @Override
    protected void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, message).create();
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!EarnBeansCenterActivity.this.isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * The result arrives in signSuccess or signFail.
     */
    public void sign() {
        Map<String, Object> newParams = MD5Util.getPublicNewParams(this);
        newParams.put("taskId", taskId);
        mPresenter.userSign(newParams);
    }

    @Override
    public void signFail() {
        autoCheckIn = false;
        if (mSignFailureTimes >= MAX_FAILURE_TIMES) {
            mSignFailureTimes = 0;
            handler.removeCallbacksAndMessages(null);
            BMToast.show(this, "签到失败，请重新签到");
        } else {
            handler.postDelayed(() -> {
                mSignFailureTimes++;
                sign();
            }, 2000);
        }
    }

    @Override
    public void signSuccess() {
        mFlag = true;
        autoCheckIn = false;
        mSignFailureTimes = 0;
        ivSignSuccess.setVisibility(View.VISIBLE);
        tvPointNumTwo.setVisibility(View.GONE);
        taskSignImmediately.setText("已签到");
        taskContinuousSign.setText(String.format(getString(R.string.continuous_sign), String.valueOf(signDate + 1)));
        if (!ObjectUtils.isEmpty(receiveInfo) && receiveInfo.getIsReceive() == isReceive) {
            Map<String, Object> newParams = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
            newParams.put("userGoodsId", receiveInfo.getUserGoodsId());
            mPresenter.receive(newParams);
        } else {
            String s = tvPointNumTwo.getText().toString().replace("+", "");
            String s1 = tvPointNumThree.getText().toString().replace("+", "");
            // If today's value text is empty, the balance is set again unchanged.
            if (!TextUtils.isEmpty(s)) {
                setBeanCount(points + CommonUtils.getStringToInt(s, 0));
            } else {
                setBeanCount(points);
            }
            if (!EarnBeansCenterActivity.this.isFinishing()) {
                SignSuccessDialog.createNewDialog(this)
                        .setSignBeans("+" + s)
                        .setSignAvailableBeans(s1)
                        .setDoubleTake(mTaskSign.getTaskRefIncentiveVideo()) // 双倍领取
                        .setOnDoubleTakeListener(dialog -> {
                            showRewardVideo(dialog);
                            mRewardDialogType = 2;
                            mCurrTaskId = mTaskSign.getTaskId();
                        })
                        .show();
            }
        }
        // mTaskSign is updated so that the setSignInfo call in onFinish draws today as signed.
        mTaskSign.setContinueSignDay(signDate + 1);
        mTaskSign.setTaskStatus(1);
    }

    /**
     * Creates the countdown only once; later calls are ignored while a timer exists. Each second,
     * the remaining milliseconds are split into days, hours, minutes and seconds. For example,
     * 90,061,000 ms gives 1 day and 3,661,000 ms left, which shows as "01 : 01 : 01".
     */
    private void getCountDownTime(long time) {
        if (timer == null) {
            timer = new CountDownTimer(time, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    long dd = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long rr = millisUntilFinished - dd * (1000 * 60 * 60 * 24);
                    long hh = rr / (1000 * 60 * 60);
                    String hour = hh < 10 ? "0" + hh : hh + "";
                    long kk = rr - hh * (1000 * 60 * 60);
                    long mm = kk / (1000 * 60);
                    String minute = mm < 10 ? "0" + mm : mm + "";
                    long ss = (kk - mm * (1000 * 60)) / 1000;
                    String second = ss < 10 ? "0" + ss : ss + "";
                    mTvCountDownDay.setText(String.valueOf(dd));
                    mTvCountDownTime.setText(hour + " : " + minute + " : " + second);
                }

                @Override
                public void onFinish() {
                    // Undoes every change from isEnableSpringActivity and redraws the sign strip
                    // from mTaskSign so its nodes drop the festival values. The daily and novice
                    // rows switch back at the next reload.
                    timer = null;
                    mIsSpringSkinOpen = false;
                    mLinearSpringFestivalActivities.setBackground(null);
                    linearSign.setBackgroundResource(com.torvenix.forum.R.color.white);
                    mLinearSignBg.setBackgroundResource(R.drawable.task_sign_bg);
                    taskSignImmediately.setTextColor(getResources().getColor(R.color.main_color));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp0);
                    layoutParams.rightMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp0);
                    layoutParams.topMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp0);
                    linearSign.setLayoutParams(layoutParams);
                    mLinearSpringFestivalCountdown.setVisibility(View.GONE);
                    mIvSpringFestivalWelfare.setVisibility(View.GONE);
                    mIvSpringActivity.setVisibility(View.GONE);
                    mDateAdapter.setSpringActivityStatus(false);
                    mNoviceAdapter.setSpringActivityStatus(false);
                    setSignInfo(mTaskSign);
                }
            }.start();
        }
    }


    @Override
    public void springActivityStatus(SpringActivityBean data) {
        if (data != null && ObjectUtils.isNotEmpty(data.getBmdAward())) {
            isEnableSpringActivity("on".equalsIgnoreCase(data.getSpringSwitch()), "on".equalsIgnoreCase(data.getBmdAward().getBmdSwitch())
                    , data.getBmdAward().getBmdCountDownTime());
        }
    }

    /**
     * Same as the other showRewardVideo, but it first closes the given sign dialog, and only when
     * the video is ready; while the video loads, that dialog stays open.
     */
    private void showRewardVideo(DialogInterface dialog) {
        if (mValretixVideoAd != null) {
            if (mValretixVideoAd.isValid()) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mValretixVideoAd.show();
                mDontRefresh = true;
                dismissProgressDialog();
            } else {
                showProgressDialog("视频加载中，请稍后观看");
                mValretixVideoAd.load();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
