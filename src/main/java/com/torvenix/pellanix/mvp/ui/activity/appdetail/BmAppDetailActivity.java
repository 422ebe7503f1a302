/*
 * Shows the detail page for one app or game, picked by an appId from intent extras or a link URI.
 * The page has a header, an optional promo video, a tabbed pager and a bottom bar that swaps
 * between download, version, comment and appointment buttons. initView shows any ACache copy at
 * once, then asks the presenters for base details and surrounding info. Their replies arrive in
 * appDetailsNoPeriphery, surroundInfo and showBoradInfo, and each may insert tabs. Tabs live in
 * three parallel lists, titles, number (badge text) and fragments, which must change together at
 * one index.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.DataFormatUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.AbnormalWelfareDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppBtExtendEntity;
import com.torvenix.pellanix.data.appdetails.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.AppVideoEntity;
import com.torvenix.pellanix.data.appdetails.DiscountAndAmountInfo;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.TaskInfosEntity;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.data.eventbus.UpdateDownloadEvent;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;
import com.torvenix.pellanix.mvp.contract.NewGameAppointmentContract;
import com.torvenix.pellanix.mvp.presenter.BmAppDetailPresenter;
import com.torvenix.pellanix.mvp.presenter.NewGameAppointmentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.TimeLimitTaskActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailTailFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppGiftTabFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommunityFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.DetailTransactionFragment;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.pellanix.util.CreatShortcutUtil;
import com.torvenix.pellanix.util.MediaUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RomUtil;
import com.torvenix.pellanix.util.UmengShareUtil;
import com.torvenix.pellanix.widget.CustomMagicIndicator.BmAppDetailTransitionPagerTitleView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.mediaplayer.dkplayer.FullScreenRotateMatchController;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered under the route path shown, so other modules can open it without a class reference.
 * It is the view for the app-detail, forum-board and appointment presenters, and also receives
 * share callbacks, video thumbnail and player-state callbacks, and EasyPermissions results. Most
 * of its methods are therefore entry points called by those components rather than by its own
 * code.
 */
@Route(path = "/app/BmAppDetailActivity")
public class BmAppDetailActivity extends BaseObserverFragmentActivity implements BmAppDetailContract.View
        , BoradDetailView
        , UMShareListener, MediaUtils.OnLoadVideoImageListener, OnVideoViewStateChangeListener
        , NewGameAppointmentContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.home_detail_vp)
    ViewPager homeDetailVp;
    @BindView(R.id.home_details_magic)
    MagicIndicator  homeDetailsMagic;
    @BindView(R.id.home_detail_share)
    TextView homeDetailShare;
    @BindView(R.id.home_detail_collection)
    TextView collectView;
    @BindView(R.id.id_homepageDetail_headView)
    BmHomepageDetailHeaderView headerView;
    @BindView(R.id.iv_addPost)
    ImageView ivAddPost;
    @BindView(R.id.home_detail_title)
    BamenActionBar homeDetailTitle;
    /** 编者推荐*/
    @BindView(R.id.id_ll_homepageDetail_editorRecommendContainer)
    LinearLayout editorRecommendContainer;
    @BindView(R.id.id_tv_homepageDetail_editorRecommendContent)
    TextView editorRecommendContent;
    /** 底部预约栏*/
    @BindView(R.id.id_detail_bottom_appointment)
    Button bottomAppointment;
    /*** 底部评论栏*/
    @BindView(R.id.id_detail_bottom_comment)
    Button bottomComment;
    /*** 底部下载栏*/
    @BindView(R.id.id_detail_bottom_down)
    public BmDetailProgressButton detailBottomDown;
    /** 官方版*/
    @BindView(R.id.btn_official_edition)
    Button btnOfficialEdition;
    /** 加速包*/
    @BindView(R.id.btn_accelerated_edition)
    Button btnAcceleratedEdition;
    /**
     * Last full details response. It is loaded from ACache keyed by appId in initView and replaced
     * in appDetailsNoPeriphery, and it stays null until one of those succeeds. The welfare, report
     * and 64-bit hint handlers check it before use.
     */
    private AppInfoEntity infoEntity;
    /**
     * Surrounding info saved by surroundInfo. setData reads it for tab badges and the gift and
     * trade tabs, so the order in which the two replies arrive decides which method adds those
     * tabs.
     */
    private PeripheralInformationEntity mInformationEntity;
    private DiscountAndAmountInfo mDiscountAndAmountInfo;
    private BmAppDetailContract.Presenter appDetailPresenter;
    /**
     * Kept as a string. Requests convert it with getStringToLong or getStringToInt, default 0, and
     * it is also the ACache key for the cached entity and, with the suffix "version", for the
     * stored resultVersion.
     */
    private String appId;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private CommentFragment commentFragment;
    private AppDetailTailFragment detailTailFragment;
    private LoadService loadService;
    /**
     * Pager pages in display order, parallel to titles and number. Index 0 is always the details
     * fragment, because setData adds it first.
     */
    private List<Fragment> fragments;
    private String task;
    /**
     * Favourite state shown by the star. It is set from surroundInfo and changed only by a
     * status-1 collectStatus reply, so the collect button's choice between collect and cancel
     * follows the last confirmed state.
     */
    private boolean isCollected;
    /**
     * Compared in modAutoInstallApp against "mod_t" and "mod_l"; null or any other value turns off
     * the automatic mod install step.
     */
    private String mod_t;
    /**
     * Set in onResume from the stored draft row and read after the real-name dialog returns, to
     * decide whether to offer loading the draft.
     */
    private boolean isLoadDraft;
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(com.kwad.sdk.R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.dk_player)
    VideoView mVideoView;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.btn_playing)
    Button btnPlaying;
    @BindView(R.id.btn_receive)
    Button btnReceive;
    /** 温馨提示*/
    @BindView(R.id.tv_reminder)
    TextView mTvReminder;
    /** 任务奖励*/
    @BindView(R.id.tv_task_reward)
    TextView tvTaskReward;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    /** 限时任务*/
    @BindView(R.id.relative_time_task)
    LinearLayout relativeTimeTask;
    /** 游戏特征*/
    @BindView(R.id.tv_modification_characteristics)
    ExpandableTextView mTvModificationCharacteristics;
    @BindView(R.id.tv_modification_title)
    TextView tvModificationTitle;
    @BindView(R.id.relative_progress)
    RelativeLayout relativeProgress;
    @BindView(R.id.relative_characteristic)
    RelativeLayout relativeCharacteristic;
    @BindView(R.id.relative_reminder)
    RelativeLayout relativeReminder;
    @BindView(R.id.linear_head)
    LinearLayout  linearHead;
    /**
     * Created in setData only when a video URL exists, so it stays null for apps without a video;
     * onLoadImage checks for that.
     */
    FullScreenRotateMatchController mController;
    /** 判断当前视频是否播放完成*/
    boolean playComplete;
    /**
     * Set in setData when only the H5 play button is shown because there is no Android package;
     * share() then asks for the H5 share target.
     */
    private boolean playIsShow;
    @BindView(R.id.linear_downloading_mode)
    LinearLayout linearDownloadingMode;
    @BindView(R.id.linear_bottom_down)
    LinearLayout linearBottomDown;
    @BindView(R.id.mod_64_hint)
    View mod64Hint;
    /** 代金券与限时任务区域*/
    @BindView(R.id.constraint_vouchers_time_task)
    LinearLayout mConstraintVouchersTimeTask;

    @BindView(R.id.linear_vouchers)
    LinearLayout mLinearVouchers;
    /** 代金券数量*/
    @BindView(R.id.tv_vouchers_count)
    TextView tvVouchersCount;
    /** 异常福利 */
    @BindView(R.id.linear_abnormal_welfare)
    LinearLayout mLinearAbnormalWelfare;
    @BindView(com.torvenix.forum.R.id.tv_abnormal_welfare)
    TextView mTvAbnormalWelfare;

    /**
     * titles holds tab labels and number holds badge text, one entry per fragment at the same
     * index. Insertions at index 1 or 2 must be done on all three lists together, or the navigator
     * shows the wrong label or badge for a page.
     */
    private List<String> titles, number;
    private AuditPostTableDao postDao;
    private AuditPostTable postTable;
    private BoradDetailPresenterImpl presenter;
    private ForumsInfo.ForumModel mCommunityDate;
    private CommunityFragment mInstance;
    private BmDynamicPageAdapter mDynamicPageAdapter;
    private String welfareKeyword;
    private String mH5GameFlag;
    private List<TaskInfosEntity> mTaskInfo;
    private AppPackageHEntity mAppPackageH5;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_add_shortcut)
    TextView tv_add_shortcut;
    @BindView(com.torvenix.forum.R.id.view_line)
    View viewLine;
    /**
     * mod之后启动
     */
    private boolean mModInto;
    @BindView(com.torvenix.forum.R.id.view_abnormal_welfare)
     View mViewAbnormalWelfare;
    @BindView(R.id.view_interval)
    View mViewInterval;

    /*** 预约状态,0 未预约，1 已预约*/
    private int mState;
    /*** 游戏预约时间*/
    private String mCurrAppDate;
    /*** 游戏名称*/
    private String mCurrAppName;
    /*** 是否为新游*/
    private boolean mNewGame;
    /*** 预约数量*/
    private int mSubscriptionUsers;
    /*** 预约状态逻辑实现类*/
    private NewGameAppointmentContract.Presenter mAppointmentPresenter;
    /**
     * Request code that ties the calendar permission request from the appointment button to
     * onPermissionsGranted and onPermissionsDenied.
     */
    private static final int RC_CALENDAR_PERM = 123;
    private static final String[] CALENDAR_PERM = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private AppVideoEntity appVideo;
    private AppEntity app;

    private AppPackageEntity appPackage;

    /**
     * Comment gate from btnStatusOrDownLoadStatus. In the shown branches, 1 requires login, 2
     * requires the package installed, and 3 requires login plus a bound phone; it is read by the
     * comment button and setAppStatus.
     */
    private int status;

    private String formModGame;

    @Override
    public int layoutId() {
        return R.layout.bm_app_detail;
    }


    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        ActivityManager.getInstance().addActivity(this);
        // status is read once here and not reassigned anywhere in this class, so the comment gate
        // stays fixed for the life of the screen.
        status = btnStatusOrDownLoadStatus();
        // onResume uses this DAO to decide isLoadDraft, and onResume runs after initView, so the
        // DAO is ready by then.
        postDao = BamenDBManager.getInstance().getDaoSession().getAuditPostTableDao();
        appDetailPresenter = new BmAppDetailPresenter(this);

        mAppointmentPresenter = new NewGameAppointmentPresenter(this,this);

        detailBottomDown.setType("blue");
        Bundle bundle = this.getIntent().getExtras();
        // Without extras appId stays null, so request() sends nothing unless the link URI below
        // supplies an id.
        if (bundle != null) {
            appId = bundle.getString("appId");
            mod_t = bundle.getString("mod_t");
            task = bundle.getString("task");
            mModInto = bundle.getBoolean("modInto",false);
            mH5GameFlag = bundle.getString("h5_game_page");
        }
        // Creates the titles, number and fragments lists. It must run before the cached setData
        // call below, which adds to them.
        initViewActionBar();

        Uri uri = this.getIntent().getData();
        // A deep link replaces any appId from extras and sets flag. That flag later makes back
        // navigation start LoadingActivity and skips the download tracking event.
        if (uri != null) {
            appId = uri.getQueryParameter("appId");
            flag = true;
        }
        // Registers loadService on mRelativeLayout. The cached setData path below calls
        // loadService.showSuccess, so registration has to come first.
        onLoadOnClick();
        // The cached copy, stored by appDetailsNoPeriphery under the plain appId key, lets the
        // page draw before the network answers. When the device is offline a toast says so, but
        // the cached content still shows.
        infoEntity = (AppInfoEntity) ACache.get(this).getAsObject(appId);
        if (infoEntity != null) {
            loadService.showSuccess();
            setData(infoEntity);
            if (!BmNetWorkUtils.isConnected()) {
                BMToast.show(this, "网络已断开");
            }
        }
        // The video height keeps a 16:9 ratio of screen width minus 30 dp. Example: 1080 px at 3x
        // density gives 1080 − 90 = 990, and 990 * 9 / 16 = 556 px after integer division.
        int width = DisplayUtils.getScreenWidthPixels(this) - DisplayUtils.dp2px(this,30);
        FrameLayout.LayoutParams params = null;
        // A non-positive width, for example when the 30 dp margin is wider than the screen, falls
        // back to a fixed 184 dp height.
        if(width > 0 ){
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,  width *9/16 );
        }else {
            //动态添加视频的宽高
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,184));
        }
        mVideoView.setLayoutParams(params);
        // Community loading starts before the detail request. showBoradInfo adds its tab only once
        // setData has set app, and if the board reply comes first, setData adds the tab itself.
        initCommunityDate();
        getHomepageDetailData();
        onclick();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_details_page);
    }

    /**
     * 初始化社区
     */
    private void initCommunityDate() {
        // Board presenter for this appId. Its results come back through showBoradInfo and
        // showUserSpeechState, and it uses the appId resolved from extras or the link just above.
        presenter = new BoradDetailPresenterImpl(appId, "1", "", this
                , this);
        presenter.initialized();
    }

    /**
     * 初始化下载状态
     */
    private void initDownStatus() {
        // The title bar download indicator turns on when any download-manager entry has state 0 to
        // 4, or appstatus 3, unless its package is one of the two excluded names. Example: one
        // entry with state 2 turns it on; entries with only state 5 or -1 and other appstatus
        // values leave it off.
        List<AppInfo> list = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        boolean hasAppDownFlag = false;
        // A null list leaves hasAppDownFlag false, so the indicator is cleared rather than left in
        // its old state.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                int state = list.get(i).getState();
                if ((state < 5 && state >= 0) || list.get(i).getAppstatus() == 3) {
                    if (!TextUtils.equals("com.google.android.gms", list.get(i).getApppackagename()) &&
                            !TextUtils.equals("com.android.vending", list.get(i).getApppackagename())) {
                        hasAppDownFlag = true;
                    }
                }
            }
        }
        if (hasAppDownFlag) {
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);
        }
    }

    /**
     * 是否通过链接打开
     */
    private boolean flag;

    @SuppressLint("CheckResult")
    public void onclick() {
        // Each click target uses throttleFirst, so only the first tap in a one-second window is
        // handled (two seconds for the shortcut). The add-post icon only asks the board presenter
        // for the user's speech state, and showUserSpeechState then decides what opens.
        RxView.clicks(ivAddPost).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> presenter.getUserSpeechState("0"));
        RxView.clicks(bottomComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // appPackage is set only in setData, so comment taps before the first details
                    // load do nothing.
                    if (appPackage == null) {
                        return;
                    }
                    // Gate 1 needs only login. A logged-in flag without a token still counts as
                    // logged out and leads to LoginActivity.
                    if (status == 1) {
                        if (SystemUserCache.getSystemUserCache().loginStatus && !TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                            goComment();
                        } else {
                            BMToast.show(this, getString(R.string.not_logged_in));
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    } else if (status == 2) {
                        // Gate 2 needs the app installed, either normally or through the mod list.
                        // An installed copy in either place goes straight to goComment.
                        boolean pkInstalled = RomUtil.isAppInstalled(this, appPackage.getPackageName());
                        boolean mod64State = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
                        // Without the package installed (normally or through the mod list), the
                        // user is offered a download first. Only RIGHT_VIEW (confirm) proceeds to
                        // commentIntent.
                        if (!pkInstalled && !mod64State) {
                            BMDialogUtils.getDialogTwoBtn(this, "发表评论需要安装该应用，是否立即安装?",
                                    "取消",
                                    "立即安装",
                                    (dialog, which) -> {
                                        if (which == BmCommonDialog.RIGHT_VIEW) {
                                            commentIntent(appPackage, detailBottomDown);
                                        }
                                    }).show();
                        } else {
                            goComment();
                        }
                    } else if (status == 3) {
                        // Gate 3 needs login and then a bound phone number. A logged-out user is
                        // sent to LoginActivity before the phone check is reached.
                        if (SystemUserCache.getSystemUserCache().loginStatus && !TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                            // Logged in but without a phone number, the user is sent to bind one.
                            // Only RIGHT_VIEW (confirm) opens BindTelActivity.
                            if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                                BMDialogUtils.getDialogTwoBtn(this, "发表评论需要绑定手机号，是否立即绑定?", "取消", "立即绑定",
                                        (dialog, which) -> {
                                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                                startActivity(new Intent(this, BindTelActivity.class));
                                            }
                                        }).show();
                            } else {
                                goComment();
                            }
                        } else {
                            BMToast.show(this, getString(R.string.not_logged_in));
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    }
                });
        // Back in the title bar logs the tracking event when app is known, then finishes. For a
        // link-opened page it also starts LoadingActivity, just as onBackPressed does.
        RxView.clicks(homeDetailTitle.getBackBtn()).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (app != null) {
                        TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-返回", app.getName());
                    }
                    this.finish();
                    if (flag) {
                        startActivity(new Intent(this, LoadingActivity.class));
                    }
                });

        // Official edition builds the AppInfo from the normal download URL with sign "0". It reads
        // appPackage and app directly, so it relies on setData having run.
        RxView.clicks(btnOfficialEdition).throttleFirst(1, TimeUnit.SECONDS).subscribe((Object o) -> {
            detailBottomDownClicked(BuildAppInfoBiz.initAppInfo(appPackage.getSize(), appPackage.getDownloadUrl(),app.getName(), app.getIcon(), app.getId(), appPackage.getPackageName(), appPackage.getVersionCode(), appPackage.getSignature(), "0"));

        });

        // Accelerated edition uses speedUrl when present, else the normal URL, with sign "1". Both
        // edition buttons end in detailBottomDownClicked, so its permission and installed checks
        // still apply.
        RxView.clicks(btnAcceleratedEdition).throttleFirst(1, TimeUnit.SECONDS).subscribe((Object o) -> {
            TCAgent.onEvent(BmAppDetailActivity.this, "游戏加速包开始下载", app.getName());
            detailBottomDownClicked(BuildAppInfoBiz.initAppInfo(appPackage.getSize(), TextUtils.isEmpty(appPackage.getSpeedUrl()) ? appPackage.getDownloadUrl() : appPackage.getSpeedUrl(),app.getName(), app.getIcon(), app.getId(), appPackage.getPackageName(), appPackage.getVersionCode(), appPackage.getSignature(), "1"));
        });


        // 限时任务点击
        RxView.clicks(relativeTimeTask)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(BmAppDetailActivity.this, "游戏详情页-跳转限时任务", app.getName());
                    startActivity(new Intent(this, TimeLimitTaskActivity.class));
                });

        // 分享
        RxView.clicks(homeDetailShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    share();
                    TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-分享", app.getName());
                });
        // 代金券
        RxView.clicks(mLinearVouchers)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> startActivity(new Intent(this,VoucherAcquisitionActivity.class).putExtra("taurusGameId",app.getTaurusGameId())));
        // The receive button opens the same voucher screen as the vouchers row above, with the
        // same taurusGameId extra.
        RxView.clicks(btnReceive)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> startActivity(new Intent(this,VoucherAcquisitionActivity.class).putExtra("taurusGameId",app.getTaurusGameId())));

        RxView.clicks(relativeProgress)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                });
        // 可以玩
        RxView.clicks(btnPlaying)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Plays the H5 game in a web view, using downloadUrl or, when that is empty,
                    // playSwitchDownloadUrl. Without H5 package data the tap does nothing.
                    if (!ObjectUtils.isEmpty(mAppPackageH5)) {
                        if (!TextUtils.isEmpty(mAppPackageH5.getDownloadUrl())) {
                            PageJumpUtil.goToPlayingWebView(this, mAppPackageH5.getDownloadUrl(), app.getId(), "");
                        } else {
                            PageJumpUtil.goToPlayingWebView(this, mAppPackageH5.getPlaySwitchDownloadUrl(), app.getId(), "");
                        }
                    }
                });

        // The shortcut always uses playSwitchDownloadUrl, never downloadUrl, and needs both app
        // and the H5 package to be loaded.
        RxView.clicks(tv_add_shortcut)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (app != null && mAppPackageH5 != null) {
                        CreatShortcutUtil.addShortCutCompact(this, app.getName(), app.getIcon(), appId, mAppPackageH5.getPlaySwitchDownloadUrl());
                    }

                });

        // 预约按钮
        RxView.clicks(bottomAppointment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // 已预约状态
                    if (mState == AtConstants.COMMON_ONE) {
                        // An already booked game is cancelled by this tap. The reply reaches
                        // cancelNewGameAppointment, which flips the button through
                        // changeAppointState.
                        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                        publicParams.put("appId", appId);
                        mAppointmentPresenter.cancelNewGameAppointment(publicParams);
                    } else {
                        // 未预约
                        // 检查日历请求权限
                        if (CalendarReminderUtils.hasCalendarPermission(this)) {
                            // When the game is not booked and calendar permission is held, this
                            // books it with subscriptionType 1. The calendar reminder is added
                            // only after a successful reply, in changeAppointState.
                            Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                            publicParams.put("appId", appId);
                            publicParams.put("subscriptionType", 1);
                            mAppointmentPresenter.getNewGameAppointment(publicParams);
                        } else {
                            // Without permission the request goes through EasyPermissions with
                            // RC_CALENDAR_PERM. onPermissionsGranted then sends the same booking
                            // request, so the user does not tap again.
                            EasyPermissions.requestPermissions(this, "预约需要读写日历权限，否则无法预约", RC_CALENDAR_PERM, CALENDAR_PERM);
                        }
                    }

                });
        // 异常福利
        RxView.clicks(mLinearAbnormalWelfare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The welfare dialog reads three texts from appBtExtend of the latest
                    // infoEntity. Without that data the tap does nothing.
                    if (ObjectUtils.isNotEmpty(infoEntity) && ObjectUtils.isNotEmpty(infoEntity.getAppBtExtend())) {
                        AbnormalWelfareDialog.createNewDialog(this, true)
                                .setAbnormalWelfareTitle(infoEntity.getAppBtExtend().getWelfareIntroduction())
                                .setIntroduction(infoEntity.getAppBtExtend().getWelfareDetails())
                                .setTvVipPriceIntroduction(infoEntity.getAppBtExtend().getVipIntroduction())
                                .show();
                    }
                });
        // 举报
        homeDetailTitle.getRightBtn2().setOnClickListener(v -> {
            // Report needs the loaded app. It passes icon, name and a download count, and, off the
            // H5 page, a size string that falls back to 0MB when there is no Android package.
            if (infoEntity != null && infoEntity.getApp() != null) {
                TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-举报", infoEntity.getApp().getName());
                Intent intent = new Intent(this, ReportShareActivity.class);
                intent.putExtra("gameIcon", infoEntity.getApp().getIcon());
                intent.putExtra("gameName", infoEntity.getApp().getName());
                //游戏下载量
                if (mNewGame) {
                    // For new games the subscriber count is sent in place of downloads, and
                    // newGame marks that so the report screen can tell them apart.
                    intent.putExtra("gameDownloads", mSubscriptionUsers);
                    intent.putExtra("newGame", mNewGame);
                } else {
                    intent.putExtra("gameDownloads", infoEntity.getAppCount().getDownloadNum());
                }
                if (!"h5_game_page".equals(mH5GameFlag)) {
                    intent.putExtra("gameSize", ObjectUtils.isNotEmpty(infoEntity.getAndroidPackage())?infoEntity.getAndroidPackage().getSizeStr():"0MB");
                }
                intent.putExtra("userIcon", "");
                intent.putExtra("targetId", (long) infoEntity.getApp().getId());
                intent.putExtra("userId", SystemUserCache.getSystemUserCache().id);
                intent.putExtra("targetUserId", 2L);
                intent.putExtra("appDetails", "appDetails");
                startActivity(intent);
            }
        });
        // Chooses collect or cancel from the current isCollected, sending appId as a long (0 if it
        // does not parse). Because the flag changes only in collectStatus, taps made before a
        // reply send the same request again.
        collectView.setOnClickListener(v -> {
            Map<String, Object> paramsMap = MD5Util.getPublicParams(this);
            paramsMap.put("appId", CommonUtils.getStringToLong(appId, 0));
            if (isCollected) {
                appDetailPresenter.cancelCollect(paramsMap);
            } else {
                appDetailPresenter.collect(paramsMap);
            }
        });
        // The main download button rebuilds AppInfo from appPackage on every tap, so the install
        // state is read fresh each time.
        detailBottomDown.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppInfo appInfo = getAppInfo();
                detailBottomDownClicked(appInfo);
            }
        });

        // scrollView滑动监听
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // With a playable video, any offset other than zero updates the title and may pause
            // the video. At offset 0 nothing runs, so the title stays as last set.
            if (appVideo != null && !TextUtils.isEmpty(appVideo.getUrl())) {
                if (verticalOffset != 0) {
                    // The app name appears only once the bar has scrolled past the header's
                    // height, for example a 400 px header at offset -450.
                    if (app != null && Math.abs(verticalOffset) > headerView.getHeight()) {
                        homeDetailTitle.setMiddleTitle(app.getName(), R.color.black);
                    } else {
                        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
                    }
                    // 播放视频被遮挡暂停播放
                    if (mVideoView != null && isCover(mVideoView)) {
                        // isCover decides the pause. Scrolling back does not call start here, so
                        // playback does not resume from this listener.
                        mVideoView.pause();
                    }
                }
            } else {
                // Without a video the switch happens at exactly the header height (offset ≤
                // -height), rather than beyond it.
                if (verticalOffset <= -headerView.getHeight()) {
                    if (app != null) {
                        homeDetailTitle.setMiddleTitle(app.getName(), R.color.black);
                    } else {
                        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
                    }
                } else {
                    homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
                }
            }
        });

    }

    /**
     * Sets the bottom margin of the pager's CoordinatorLayout parent so content clears the bottom
     * bar. Virus 1 adds dp_46 and shows the reminder row; for example, showMod64Hint passing dp_50
     * + dp_52 gives dp_50 + dp_52 + dp_46. It reads app, so it runs only after setData.
     */
    private void setDimen(int bottom) {
        if (app.getVirus() == 1) {
            relativeReminder.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            bottom = bottom + getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_46);
        }
        // The cast assumes the coordinator's direct parent is a RelativeLayout, so its layout
        // params are RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((CoordinatorLayout) homeDetailVp
                .getParent()).getLayoutParams();
        params.setMargins(0, 0, 0, bottom);
        ((CoordinatorLayout) homeDetailVp.getParent()).setLayoutParams(params);
    }

    /**
     * 获取首页发现详情
     */
    private void getHomepageDetailData() {
        http();
    }

    /**
     * Offline with nothing cached shows the type-2 error page at once. request() still runs, so a
     * later reply can replace that page.
     */
    private void http() {
        if (ObjectUtils.isEmpty(infoEntity) && !BmNetWorkUtils.isConnected()) {
            LoadSirUtils.showBackImageView(this, loadService ,2,true);
        }
        request();
    }

    private SpannableString getSpannableString() {
        SpannableString spannableString = new SpannableString("温馨提示：该应用由用户上传，八门仅提供存储空间服务，若涉及侵权，请联系客服，我们将第一时间进行处理，联系邮箱：service@contact.example");
        // Colours characters 0 to 4, the prefix up to the colon, red. The flag 33 equals
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B30")), 0, 5, 33);
        return spannableString;
    }

    /**
     * Applies one details response to the whole page. It can run twice, once for the ACache copy
     * and once for the network reply, which is why each tab add checks titles.contains first. Null
     * input shows the type-1 error page and only re-attaches the player listener.
     */
    public void setData(AppInfoEntity result) {
        if (result == null) {
            LoadSirUtils.showBackImageView(this, loadService,1,true);
            mVideoView.setOnVideoViewStateChangeListener(this);
            return;
        }
        // A newAppSubscription marks a game that can be booked. It drives the appointment button,
        // hides collect and share, and keeps the comment tab out of the list below.
        if (!ObjectUtils.isEmpty(result.getNewAppSubscription())) {
            mNewGame = true;
            mState = result.getNewAppSubscription().getState();
            mCurrAppDate = result.getNewAppSubscription().getSubscriptionEndTime();
            mSubscriptionUsers = result.getNewAppSubscription().getSubscriptionUsers();
            if (mState == 1) {
                bottomAppointment.setText("已预约");
                bottomAppointment.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
            } else {
                bottomAppointment.setText("预约");
                bottomAppointment.setBackgroundResource(com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r22);
            }
            collectView.setVisibility(View.INVISIBLE);
            homeDetailShare.setVisibility(View.INVISIBLE);
        } else {
            mNewGame = false;
            collectView.setVisibility(View.VISIBLE);
            homeDetailShare.setVisibility(View.VISIBLE);
        }
        relativeProgress.setVisibility(View.VISIBLE);
        // 维护appPackage
        if ((appPackage = result.getAndroidPackage()) == null)  appPackage = new AppPackageEntity();
        // Empty entities stand in for missing package or app data, so later calls on app and
        // appPackage do not meet a null object.
        if ((app = result.getApp()) == null) app = new AppEntity();
        // Stores resultVersion under appId+"version" with a time argument of 10.
        // appDetailsNoPeriphery reads it back for the next request.
        ACache.get(this).put(appId + "version", String.valueOf(result.getResultVersion()), 10);
        appVideo = result.getAppVideo();
        // The video card is shown and wired only when a URL exists. The thumbnail falls back to
        // the video URL itself when there is no thumbnail, and a "vertical" display way makes the
        // controller portrait.
        if (appVideo != null && !TextUtils.isEmpty(appVideo.getUrl())) {
            mCardView.setVisibility(View.VISIBLE);
            mController = new FullScreenRotateMatchController(this);
            mVideoView.setVideoController(mController);
            mVideoView.setScreenScale(1);
            mVideoView.setUrl(appVideo.getUrl());  //设置视频地址
            if (!TextUtils.isEmpty(appVideo.getThumbnail())) {
                BmImageLoader.displayImage(this, appVideo.getThumbnail(), mController.getThumb(), com.torvenix.forum.R.color.color_f4f4f4);
            } else {
                BmImageLoader.displayImage(this, appVideo.getUrl(), mController.getThumb(), com.torvenix.forum.R.color.color_f4f4f4);
            }
            if (TextUtils.equals("vertical", appVideo.getDisplayWay())) {
                mController.setPortrait(true);
            } else {
                mController.setPortrait(false);
            }

            // 非wifi不自动播放
            if (BmNetWorkUtils.isWifiConnected()) {
                // Playback starts here only on Wi-Fi; on other networks start() is not called.
                mVideoView.start();
            }
        }
        // h5 游戏
        mAppPackageH5 = result.getAppPackageH5();
        // H5 button handling is skipped on the H5 game page itself and when the reply has no H5
        // package.
        if (!"h5_game_page".equals(mH5GameFlag) && !ObjectUtils.isEmpty(mAppPackageH5)) {
            if (!TextUtils.isEmpty(mAppPackageH5.getDownloadUrl())) {
                // With an H5 download URL and no Android package, only the play button remains and
                // playIsShow is set. When both packages exist, play and download show side by
                // side.
                if (ObjectUtils.isEmpty(result.getAndroidPackage())) {
                    detailBottomDown.setVisibility(View.GONE);
                    playIsShow = true;
                }
                btnPlaying.setVisibility(View.VISIBLE);
                tv_add_shortcut.setVisibility(View.VISIBLE);
            } else {
                // Without an H5 download URL, the play button appears only when there is no
                // Android package, and it then plays playSwitchDownloadUrl.
                if (ObjectUtils.isEmpty(result.getAndroidPackage())) {
                    playIsShow = true;
                    detailBottomDown.setVisibility(View.GONE);
                    btnPlaying.setVisibility(View.VISIBLE);
                    tv_add_shortcut.setVisibility(View.VISIBLE);
                } else {
                    btnPlaying.setVisibility(View.GONE);
                    tv_add_shortcut.setVisibility(View.GONE);
                }
            }
        }
        if (result.getAppDetail() != null) {
            if (!TextUtils.isEmpty(result.getAppDetail().getRecommend())) {
                editorRecommendContainer.setVisibility(View.VISIBLE);
                editorRecommendContent.setText(Html.fromHtml(result.getAppDetail().getRecommend()));
            } else {
                editorRecommendContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(result.getAppDetail().getFeatures())) {
                relativeCharacteristic.setVisibility(View.VISIBLE);
                // The features HTML is set 100 ms later through the view's message queue rather
                // than at once, and it is parsed with Html.fromHtml.
                mTvModificationCharacteristics.postDelayed(() ->
                        mTvModificationCharacteristics.setText(Html.fromHtml(result.getAppDetail().getFeatures())), 100);
                //游戏类型为修改器添加温馨提示
                if (app.getCategoryId() == AtConstants.COMMON_TWO) {
                    // Category COMMON_TWO adds a reminder line. The stored preference game_remind,
                    // when not empty, replaces the built-in text after the prefix.
                    mTvReminder.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(DataPreferencesUtil.getString("game_remind"))) {
                        mTvReminder.setText("温馨提示：" + DataPreferencesUtil.getString("game_remind"));
                    } else {
                        mTvReminder.setText("温馨提示：该应用由用户上传，八门仅提供存储空间服务，若涉及侵权，请联系客服，我们将第一时间进行处理，联系邮箱：service@contact.example");
                    }
                }

            } else {
                // When there are no features but the category is COMMON_TWO, the section shows
                // only the reminder, retitled warm_prompt with the features text hidden. Other
                // categories hide the whole section.
                if (app.getCategoryId() == AtConstants.COMMON_TWO) {
                    relativeCharacteristic.setVisibility(View.VISIBLE);
                    tvModificationTitle.setText(getString(com.torvenix.forum.R.string.warm_prompt));
                    mTvModificationCharacteristics.setVisibility(View.GONE);
                    mTvReminder.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(DataPreferencesUtil.getString("game_remind"))) {
                        mTvReminder.setText(DataPreferencesUtil.getString("game_remind"));
                    } else {
                        mTvReminder.setText("该应用由用户上传，八门仅提供存储空间服务，若涉及侵权，请联系客服，我们将第一时间进行处理，联系邮箱：service@contact.example");
                    }
                } else {
                    relativeCharacteristic.setVisibility(View.GONE);
                }
            }
        }
        // Details always goes in at index 0 with badge "0", which shows no badge. surroundInfo
        // relies on this when it casts fragments.get(0).
        if (!titles.contains("详情")) {
            titles.add("详情");
            number.add("0");
            detailTailFragment = AppDetailTailFragment.getInstance(result,mH5GameFlag);
            fragments.add(detailTailFragment);
        }
        // New games get no comment tab, so their list is details, gifts and possibly community.
        if (!titles.contains("评论")) {
            if (!mNewGame) {
                titles.add("评论");
                number.add(mInformationEntity == null ? "0" : getLongToString(mInformationEntity.getCommentReplyCount()));
                commentFragment = CommentFragment.getInstance(CommonUtils.getStringToInt(appId, 0));
                fragments.add(commentFragment);
            }
        }
        // Gift and trade tabs are inserted here only when surroundInfo's data has already arrived.
        // The size checks, 1 for new games and 2 otherwise, mean only details and comments exist
        // yet, so a later setData call skips this block.
        if (mNewGame) {
            if (mInformationEntity != null && fragments.size() == 1) {
                if (!titles.contains("礼包")) {
                    // New games get the gift tab even when its count is zero; other games need a
                    // positive gift count.
                    titles.add(1, "礼包");
                    number.add(1, getLongToString(mInformationEntity.getGiftBagNum()));
                    fragments.add(1, AppGiftTabFragment.getInstance(app, appPackage, mNewGame,!TextUtils.isEmpty(mH5GameFlag)));
                }
            }
        } else {
            if (mInformationEntity != null && fragments.size() == 2) {
                if (mInformationEntity.getGiftBagNum() > 0) {
                    if (!titles.contains("礼包")) {
                        titles.add(1, "礼包");
                        number.add(1, getLongToString(mInformationEntity.getGiftBagNum()));
                        fragments.add(1, AppGiftTabFragment.getInstance(app, appPackage, mNewGame,!TextUtils.isEmpty(mH5GameFlag)));
                    }
                }
                // Trade goes to index 2 after a gift tab, or to index 1 when there are no gifts.
                // Example: 3 gifts and 5 trades give details, gifts, trades, comments.
                if (mInformationEntity.getGiftBagNum() > 0 && mInformationEntity.getTransactionNum() > 0) {
                    titles.add(2, "交易");
                    number.add(2, getLongToString(mInformationEntity.getTransactionNum()));
                    fragments.add(2, DetailTransactionFragment.getInstance(app.getTaurusGameId()));
                } else if (mInformationEntity.getGiftBagNum() == 0 && mInformationEntity.getTransactionNum() > 0) {
                    titles.add(1, "交易");
                    number.add(1, getLongToString(mInformationEntity.getTransactionNum()));
                    fragments.add(1, DetailTransactionFragment.getInstance(app.getTaurusGameId()));
                }
            }
        }
        // Community is appended last, and only when the forum switch is "on" and board data has
        // arrived. Otherwise showBoradInfo adds it later.
        if (TextUtils.equals("on", app.getForumSwitch()) && mCommunityDate != null && !titles.contains("社区")) {
            titles.add("社区");
            // A post count of "0" gives an empty badge. Other counts are parsed to long (0 on
            // failure) and formatted by getLongToString.
            number.add(!mCommunityDate.b_forum.post_num.equals("0") ?
                    getLongToString(CommonUtils.getStringToLong(mCommunityDate.b_forum.post_num, 0)) : "");
            mInstance = CommunityFragment.getInstance(appId, true, mCommunityDate);
            fragments.add(mInstance);
        }
        // The first call builds the pager adapter and the navigator. Later calls only push the
        // updated fragment list and redraw the titles.
        if (mDynamicPageAdapter != null) {
            mDynamicPageAdapter.updatePage(fragments);
            if (commonNavigatorAdapter != null) {
                commonNavigatorAdapter.notifyDataSetChanged();
            }
        } else {
            mDynamicPageAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), fragments);
            initMagicIndicator();
            // An offscreen limit of 4 keeps up to four pages on each side alive, so with at most
            // five tabs every fragment survives swiping.
            homeDetailVp.setOffscreenPageLimit(4);
            homeDetailVp.setAdapter(mDynamicPageAdapter);
        }
        // The bottom bar is rebuilt from the download manager's current AppInfo on every details
        // load.
        setAppStatus();
        this.setHeadData(result.getApp(), result.getAppDetail(), result.getAppCornerMarks()
                , result.getAndroidPackage(), result.getAppCount(), result.getAppKeywords()
                , result.getDiscountAndAmountInfo(), result.getAppBtExtend());
        // When surrounding info arrived first, it is pushed into the details tab and header here,
        // because surroundInfo skipped those steps while app was unset.
        if (mInformationEntity != null) {
            detailTailFragment.setPeripheryData(mInformationEntity);
            headerView.setAppComment(app.getCategoryId(), AtConstants.COMMON_ZERO, mInformationEntity.getTargetStatistics());
        }
        mVideoView.setOnVideoViewStateChangeListener(this);
    }

    /**
     * 初始化获取发现详情头部
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void setHeadData(AppEntity app, AppDetailEntity details, List<AppCornerMarkEntity> marks, AppPackageEntity applist, AppCountEntity count, List<AppKeywordsEntity> appKeywordsEntity, DiscountAndAmountInfo mDiscountAndAmountInfo, AppBtExtendEntity appBtExtendEntity) {
        // Fills the header from the raw response parts. Any part may be null, so each section
        // checks its own input. Counts of 10000 or more are shown in units of ten thousand with
        // one decimal.
        headerView.setVisibility(View.VISIBLE);
        DecimalFormat forma;
        if (null != app) {
            headerView.setAppIcon(app.getIcon(), marks);
            headerView.setAppName(app.getName());
            mCurrAppName = app.getName();
            if (applist != null) {
                if (!"h5_game_page".equals(mH5GameFlag)) {
                    headerView.setAppSize(applist.getSizeStr());
                }
                headerView.isVisible(applist.getPackageName(),mModInto);
            }
            if (mNewGame) {
                // Example: 25300 subscribers gives 25300 / 10000 = 2.53, formatted "0.0" as 2.5
                // plus the unit and label; 9999 shows as the whole number.
                if (mSubscriptionUsers >= 10000) {
                    forma = new DecimalFormat("0.0");
                    headerView.setDownCount(forma.format(mSubscriptionUsers*1.0/10000.0) + "万人预约", mSubscriptionUsers, applist != null?applist.getVersion():"", app.getCategoryId());
                } else {
                    headerView.setDownCount(mSubscriptionUsers + "人预约", mSubscriptionUsers, applist != null?applist.getVersion():"", app.getCategoryId());
                }

            } else {
                if (count != null) {
                    int downNum = 0;
                    // The H5 game page counts H5 plays instead of downloads. So does any page
                    // where only the play button is visible, which the check below covers.
                    if ("h5_game_page".equals(mH5GameFlag)) {
                        downNum = count.getH5PlayNum();
                    } else {
                        downNum = count.getDownloadNum();
                    }

                    if (btnPlaying.getVisibility() == View.VISIBLE && detailBottomDown.getVisibility() == View.GONE) {
                        downNum = count.getH5PlayNum();
                    }

                    if (downNum >= 10000) {
                        //保留一位
                        forma = new DecimalFormat("0.0");
                        headerView.setDownCount(forma.format(downNum*1.0/10000.0) + "万人在玩", downNum, applist != null?applist.getVersion():"", app.getCategoryId());
                    } else {
                        headerView.setDownCount(downNum + "人在玩", downNum, applist != null?applist.getVersion():"", app.getCategoryId());
                    }
                    headerView.setDegreeHeat(count.getHeatNumber());
                }
            }

        }

        //设置优惠相关
        int isHaveDiscount = 0;
        // Only a non-empty parameter replaces the field. The parameter shadows the field of the
        // same name, hence the this prefix.
        if (!ObjectUtils.isEmpty(mDiscountAndAmountInfo)) {
            this.mDiscountAndAmountInfo = mDiscountAndAmountInfo;
            // Any positive discount sets isHaveDiscount, and below that forces the rebate label
            // into mode 2 with no text.
            if (mDiscountAndAmountInfo.getDiscount() > 0) {
                isHaveDiscount = 1;
                headerView.setAppDiscount(String.valueOf(mDiscountAndAmountInfo.getDiscount()));
            } else {
                headerView.hideAppDiscount();
            }
            // A positive face amount sum shows the vouchers row and its container, with the sum
            // placed inside the voucher text.
            if (mDiscountAndAmountInfo.getFaceAmountSum() > 0) {
                mConstraintVouchersTimeTask.setVisibility(View.VISIBLE);
                mLinearVouchers.setVisibility(View.VISIBLE);
                tvVouchersCount.setText("送" + mDiscountAndAmountInfo.getFaceAmountSum() + "元代金券");
            } else {
                mLinearVouchers.setVisibility(View.GONE);
                // Without vouchers the shared container is hidden only when it is not already
                // visible, so another row that showed it keeps it shown.
                if (mConstraintVouchersTimeTask.getVisibility() != View.VISIBLE) {
                    mConstraintVouchersTimeTask.setVisibility(View.GONE);
                }
            }
        } else {
            headerView.hideAppDiscount();
            mLinearVouchers.setVisibility(View.GONE);
        }
        //设置异常福利关键字
        if (ObjectUtils.isNotEmpty(appBtExtendEntity) && !TextUtils.isEmpty(appBtExtendEntity.getWelfareKeyword())) {
            // When there is a welfare keyword and also vouchers, the limited-time task row is
            // hidden and the spacer shown. setTaskData returns early in the same case, so it does
            // not show the row again.
            if (ObjectUtils.isNotEmpty(this.mDiscountAndAmountInfo) && this.mDiscountAndAmountInfo.getFaceAmountSum() > 0) { // 有福利 隐藏限时任务
                mViewInterval.setVisibility(View.VISIBLE);
                relativeTimeTask.setVisibility(View.GONE);
            }
            welfareKeyword = appBtExtendEntity.getWelfareKeyword();
            if (mConstraintVouchersTimeTask != null) {
                mConstraintVouchersTimeTask.setVisibility(View.VISIBLE);
            }
            if (mLinearAbnormalWelfare != null) {
                mLinearAbnormalWelfare.setVisibility(View.VISIBLE);
            }
            if (mTvAbnormalWelfare != null) {
                mTvAbnormalWelfare.setText(appBtExtendEntity.getWelfareKeyword());
            }

        } else {
            if (mLinearAbnormalWelfare != null) mLinearAbnormalWelfare.setVisibility(View.GONE);
        }
        // Rebate label: recharge rebate gives mode 0 and auto rebate mode 1, both with the highest
        // rebate. Anything else, including any discount, gives mode 2 with empty text.
        if (isHaveDiscount == 0) {
            //设置申请返利文字和返利比例
            if (details != null && details.getExistRechargeRebated() == 1) {
                headerView.setApplyReback(0, details.getHighestRebate());
            } else if (details != null && details.getExistAutoRebated() == 1) {
                headerView.setApplyReback(1, details.getHighestRebate());
            } else {
                headerView.setApplyReback(2, "");
            }
        } else {
            headerView.setApplyReback(2, "");
        }
        //设置游戏特征
        if (appKeywordsEntity != null && appKeywordsEntity.size() > 0) {
            // Server keywords take priority. Only when there are none are tags built from start
            // mode, cloud archive, Google framework, 64-bit sign and foreign accelerator.
            headerView.inflateKeyWord(appKeywordsEntity);
        } else {
            // cloudManager stays -1 when details are missing, and foreignAccelerator stays 0 when
            // app is missing.
            boolean gameCloseMeu = app != null && app.getStartMode() == AtConstants.COMMON_ONE;
            int cloudManager = -1;
            int foreignAccelerator = app != null?app.getStartForeignAccelerator():0;
            boolean inJectGoogleFramework = false;
            boolean needSixtyFourSign = false;
            if (details != null) {
                cloudManager = details.getSupportCloudArchive();
                inJectGoogleFramework = details.getNeedGoogleFramework() == AtConstants.COMMON_ONE;
                needSixtyFourSign = details.getNeedSixtyFourSign() == AtConstants.COMMON_ONE;
            }

            headerView.inflateGameTag(gameCloseMeu, cloudManager, inJectGoogleFramework, needSixtyFourSign,foreignAccelerator);
        }

    }
    /**
     * 设置任务相关数据
     */
    @SuppressLint("SetTextI18n")
    public void setTaskData(List<TaskInfosEntity> taskInfoVos) {
        // Stores the list, then decides how the shared task row looks. A welfare keyword together
        // with vouchers returns here and leaves the row as setHeadData left it.
        mTaskInfo = taskInfoVos;
        if (!TextUtils.isEmpty(welfareKeyword) && ObjectUtils.isNotEmpty(mDiscountAndAmountInfo) && mDiscountAndAmountInfo.getFaceAmountSum() > 0) {
            return;
        }
        // A null or empty list hides the task row but leaves the shared container as it was.
        if (taskInfoVos == null || taskInfoVos.size() <= 0) {
            relativeTimeTask.setVisibility(View.GONE);
            return;
        }
        // The welfare divider shows only when a welfare keyword or vouchers sit next to the task.
        if (TextUtils.isEmpty(welfareKeyword) && !(ObjectUtils.isNotEmpty(mDiscountAndAmountInfo) && mDiscountAndAmountInfo.getFaceAmountSum() > 0)) {
            mViewAbnormalWelfare.setVisibility(View.GONE);
        } else {
            mViewAbnormalWelfare.setVisibility(View.VISIBLE);
        }
        mViewInterval.setVisibility(View.GONE);
        // Only the first task is shown. This local shadows the mTaskInfo field of the same name.
        TaskInfosEntity mTaskInfo = taskInfoVos.get(0);
        if (TextUtils.isEmpty(mTaskInfo.getName()) && TextUtils.isEmpty(mTaskInfo.getDescription())) {
            relativeTimeTask.setVisibility(View.GONE);
            if (mConstraintVouchersTimeTask.getVisibility() != View.VISIBLE) {
                mConstraintVouchersTimeTask.setVisibility(View.GONE);
            }
        } else {
            mConstraintVouchersTimeTask.setVisibility(View.VISIBLE);
            relativeTimeTask.setVisibility(View.VISIBLE);
            tvTaskTitle.setText(mTaskInfo.getName());

            // Without welfare or vouchers, the reward goes into the type label with a leading
            // minus and the description goes below in grey. Otherwise the reward text replaces the
            // description. Example: a point reward of 50 shows as -50 plus the points unit in the
            // first case.
            if (TextUtils.isEmpty(welfareKeyword) && !(ObjectUtils.isNotEmpty(mDiscountAndAmountInfo) && mDiscountAndAmountInfo.getFaceAmountSum() > 0)) {
                if (ObjectUtils.isNotEmpty(mTaskInfo.getTaskReward())) {
                    String rewardType = mTaskInfo.getTaskReward().getType();
                    if (!TextUtils.isEmpty(rewardType)) {
                        switch (rewardType) {
                            case "point":
                                mTvTaskType.setText("-" + mTaskInfo.getTaskReward().getAmount() + "积分");
                                break;
                            case "card":

                                // Card amounts pass through centToYuanRemoveDecimal before
                                // display. Unknown or empty reward types leave the existing text
                                // unchanged.
                                mTvTaskType.setText("-" + DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(mTaskInfo.getTaskReward().getAmount())) + "平台币卡");
                                break;
                            case "voucher":
                                mTvTaskType.setText("-" + mTaskInfo.getTaskReward().getVoucherName());
                                break;

                            default:
                                break;
                        }
                    }
                }
                tvTaskReward.setText(mTaskInfo.getDescription());
                tvTaskReward.setTextColor(getResources().getColor(R.color.color_909090));
            } else {
                if (ObjectUtils.isNotEmpty(mTaskInfo.getTaskReward())) {
                    String rewardType = mTaskInfo.getTaskReward().getType();
                    if (!TextUtils.isEmpty(rewardType)) {
                        switch (rewardType) {
                            case "point":
                                tvTaskReward.setText(mTaskInfo.getTaskReward().getAmount() + "积分");
                                break;
                            case "card":

                                tvTaskReward.setText(DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(mTaskInfo.getTaskReward().getAmount())) + "平台币卡");
                                break;
                            case "voucher":
                                tvTaskReward.setText(mTaskInfo.getTaskReward().getVoucherName());
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
    /**
     * 分享
     */
    private void share() {

        // When offline, sharing stops with a toast before the progress dialog opens. Otherwise the
        // dialog stays open until getShareInfo dismisses it.
        if (!BmNetWorkUtils.isConnected()) {
            BMToast.show(this, R.string.network_err);
            return;
        }
        showProgressDialog(getResources().getString(R.string.loading));
        Map<String, Object> params = MD5Util.getPublicParams(BmAppDetailActivity.this);
        params.put("type", 2);
        // Play-only apps and the H5 page ask for the h5AppShare target; all others ask for
        // appNewShare.
        if(this.playIsShow||"h5_game_page".equals(mH5GameFlag)) {
            params.put("target", "h5AppShare");
        }else{
            params.put("target", "appNewShare");
        }
        params.put("appId", app.getId());
        params.put("random", true);
        appDetailPresenter.getShareInfo(params);
    }

    /**
     * Board data may arrive before or after setData. The tab is added only when app is set, and
     * app is assigned only in setData, which also creates both adapters, so they are non-null on
     * this path.
     */
    @Override
    public void showBoradInfo(ForumsInfo forumsInfo) {
        mCommunityDate = forumsInfo.data;
        if (this.app != null && TextUtils.equals("on", this.app.getForumSwitch()) && mCommunityDate != null && !titles.contains("社区")) {
            titles.add("社区");
            // Example: a post_num of "25000" gives 25000 / 10000 = 2.5, shown as 2.5 plus the
            // ten-thousand unit and a plus sign. "0" gives no badge.
            number.add(!mCommunityDate.b_forum.post_num.equals("0") ? getLongToString(CommonUtils.getStringToLong(mCommunityDate.b_forum.post_num, 0L)) : "");
            mInstance = CommunityFragment.getInstance(appId, true, mCommunityDate);
            fragments.add(mInstance);
            mDynamicPageAdapter.updatePage(fragments);
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the surrounding-info reply: header comment statistics, the limited-time task, the
     * favourite star, and the gift, trade and comment-count tabs. A null result changes nothing.
     */
    @Override
    public void surroundInfo(PeripheralInformationEntity result) {
        if (result != null) {
            this.mInformationEntity = result;
            // Header statistics need an app with a name. When this reply beats setData, setData
            // applies them from mInformationEntity instead.
            if (ObjectUtils.isNotEmpty(app) && !TextUtils.isEmpty(app.getName())) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setAppComment(app.getCategoryId(), AtConstants.COMMON_ZERO, result.getTargetStatistics());
            }
            setTaskData(result.getTaskInfoVos());
            isCollected = result.isFavorite();
            // The star is drawn at 28 dp with 2 dp padding, the same values collectStatus uses, so
            // both paths look alike.
            Drawable starDrawable = ContextCompat.getDrawable(this, isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
            starDrawable.setBounds(0, 0, DisplayUtils.dp2px(this, 28), DisplayUtils.dp2px(this, 28));
            collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 2));
            collectView.setCompoundDrawables(null, starDrawable, null, null);
            // Empty fragments means setData has not run yet. Tabs are then added by setData from
            // the mInformationEntity saved above.
            if (fragments.size() != 0) {
                // 非新游 手游交易
                if (mNewGame) {
                    // New games always gain the gift tab; other games gain it only with a positive
                    // count.
                    if (!titles.contains("礼包")) {
                        titles.add(1, "礼包");
                        number.add(1, getLongToString(result.getGiftBagNum()));
                        fragments.add(1, AppGiftTabFragment.getInstance(app, appPackage, mNewGame,!TextUtils.isEmpty(mH5GameFlag)));
                    }
                } else {
                    if (result.getGiftBagNum() > 0) {
                        if (!titles.contains("礼包")) {
                            titles.add(1, "礼包");
                            number.add(1, getLongToString(result.getGiftBagNum()));
                            fragments.add(1, AppGiftTabFragment.getInstance(app, appPackage, mNewGame,!TextUtils.isEmpty(mH5GameFlag)));
                        }
                    }
                    // The trade index follows the gift tab as in setData. The contains checks
                    // prevent duplicates when setData already inserted these tabs.
                    if (result.getGiftBagNum() > 0 && result.getTransactionNum() > 0 && !titles.contains("交易")) {
                        titles.add(2, "交易");
                        number.add(2, getLongToString(result.getTransactionNum()));
                        fragments.add(2, DetailTransactionFragment.getInstance(app.getTaurusGameId()));
                    } else if (result.getGiftBagNum() == 0 && result.getTransactionNum() > 0 && !titles.contains("交易")) {
                        titles.add(1, "交易");
                        number.add(1, getLongToString(result.getTransactionNum()));
                        fragments.add(1, DetailTransactionFragment.getInstance(app.getTaurusGameId()));
                    }
                }
                // 有社区
                if (titles.contains("社区")) {
                    // The comment badge sits second from the end when community is last, otherwise
                    // last. Example: details, gifts, comments, community gives 4 − 2 = 2. New
                    // games have no comment tab, so this is skipped.
                    if (!mNewGame) {
                        number.set(fragments.size() - 2, getLongToString(result.getCommentReplyCount()));
                    }
                } else {
                    if (!mNewGame) {
                        number.set(fragments.size() - 1, getLongToString(result.getCommentReplyCount()));
                    }
                }
                mDynamicPageAdapter.updatePage(fragments);
                commonNavigatorAdapter.notifyDataSetChanged();
                //维护下拉详情页
                AppDetailTailFragment fragment = (AppDetailTailFragment) fragments.get(0);
                // Index 0 always holds the details fragment, which setData adds first, so this
                // cast matches.
                fragment.setPeripheryData(result);

            }
        }
    }

    private void initViewActionBar() {
        // The lists are created empty here, once, before any setData call can touch them.
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();
        homeDetailTitle.setBackBtnResource(R.drawable.back_black);
        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
        homeDetailTitle.setRightBtnResource(R.drawable.ic_download_black);
        homeDetailTitle.setRightBtn2Resource(R.drawable.ic_report_black);
        // The right button of the title bar opens the download manager screen; the second right
        // button is the report action wired in onclick.
        homeDetailTitle.getRightBtn().setOnClickListener(v -> {
            startActivity(new Intent(this, DownloadManagerActivity.class));
        });
    }


    private void onLoadOnClick() {
        // Retry on the error page shows the loading callback and repeats both requests through
        // request().
        loadService = LoadSir.getDefault().register(mRelativeLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                request();
            }
        });
    }


    public void request() {
        // An empty appId sends nothing, leaving the page in whatever state it is in.
        if (!TextUtils.isEmpty(appId)) {
            // Base details and surrounding info are requested together, and their replies may come
            // back in either order.
            appDetailsNoPeriphery();
            Map<String, Object> params = MD5Util.getPublicParams(BmAppDetailActivity.this);
            params.put("appId", CommonUtils.getStringToLong(appId, 0));
            // includes asks for h5 or android package data, matching the page type.
            if ("h5_game_page".equals(mH5GameFlag)) {
                params.put("includes", "h5");
            } else {
                params.put("includes", "android");
            }
            appDetailPresenter.surroundInfo(params);
        }
    }


    /**
     * 获取应用信息
     */
    private AppInfo getAppInfo() {
        // Builds the download record from appPackage on every call. On the H5 page appstatus is
        // forced to 4, so detailBottomDownClicked opens the web player. Otherwise installUpdate
        // sets the install state using the device and the mod list. A null appPackage yields a
        // blank AppInfo.
        if (appPackage != null) {
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(), app.getStartMode());
            //安装类型判断
            if ("h5_game_page".equals(mH5GameFlag)) {
                appInfo.setAppstatus(4);
                appInfo.setAppid(app.getId());
            } else {
                boolean modAppInstalled = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
                GetAppListUtils.installUpdate(BmAppDetailActivity.this, appInfo, modAppInstalled);
            }
            return appInfo;
        } else {
            return new AppInfo();
        }
    }


    private void initMagicIndicator() {
        // The navigator reads titles and number by position, so they must match fragments index
        // for index.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(ContextCompat.getColor(BmAppDetailActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                int padding;
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                BmAppDetailTransitionPagerTitleView simplePagerTitleView = new BmAppDetailTransitionPagerTitleView(context);
                // Four or more tabs use 23 dp side padding and fewer use 30 dp, so more titles fit
                // across the row.
                if (titles.size() >= 4) {
                    padding = UIUtil.dip2px(context, 23);
                } else {
                    padding = UIUtil.dip2px(context, 30);
                }
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(BmAppDetailActivity.this, com.torvenix.forum.R.color.color_323232));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BmAppDetailActivity.this, com.torvenix.forum.R.color.color_323232));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(view -> {
                    TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-切换页点击", app.getName() + "-" + titles.get(position));
                    homeDetailVp.setCurrentItem(position);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // A badge appears only for non-empty text other than "0", so the details tab never
                // shows one.
                if (number != null && !TextUtils.isEmpty(number.get(position)) && !TextUtils.equals("0", number.get(position))) {
                    TextView badgeTextOne = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                    badgeTextOne.setText(number.get(position));
                    badgePagerTitleView.setBadgeView(badgeTextOne);
                    badgePagerTitleView.setXBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -4)));
                    badgePagerTitleView.setYBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }

        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change rebuilds AppInfo, so the bottom bar reflects the latest
                // download state.
                AppInfo info = getAppInfo();
                // On the comment tab, the comment button replaces the download area. The download
                // bar stays instead when the app is not installed and has an AppCache record with
                // state other than 5, or when it is installed with appstatus 3 and state below 5.
                if (fragments.get(i) instanceof CommentFragment) {
                    // With a speed URL the version panel is hidden; otherwise the single download
                    // bar is hidden.
                    if (appPackage != null && !TextUtils.isEmpty(appPackage.getSpeedUrl())) {
                        linearDownloadingMode.setVisibility(View.GONE);
                    } else {
                        linearBottomDown.setVisibility(View.GONE);
                    }
                    bottomComment.setVisibility(View.VISIBLE);
                    boolean pkInstalled = RomUtil.isAppInstalled(BmAppDetailActivity.this, appPackage.getPackageName());
                    boolean mod64State = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
                    if (!pkInstalled && !mod64State) {
                        if ( info.getState() != 5 && AppCache.isContainId(app.getId()) ) {
                            bottomComment.setVisibility(View.GONE);
                            linearBottomDown.setVisibility(View.VISIBLE);
                            return;
                        }
                    }else {

                        bottomComment.setText(R.string.want_comment);
                        if (info.getState() < 5 && info.getAppstatus() == 3) {
                            bottomComment.setVisibility(View.GONE);
                            linearBottomDown.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    ivAddPost.setVisibility(View.GONE);
                } else if (fragments.get(i) instanceof CommunityFragment) {
                    updateState(info);
                    ivAddPost.setVisibility(View.VISIBLE);
                } else {
                    // On other tabs, new games show only the appointment button. Other games get
                    // the download controls and no add-post button.
                    if (mNewGame) {
                        bottomAppointment.setVisibility(View.VISIBLE);
                        linearDownloadingMode.setVisibility(View.GONE);
                        linearBottomDown.setVisibility(View.GONE);
                        bottomComment.setVisibility(View.GONE);
                    } else {
                        bottomAppointment.setVisibility(View.GONE);
                        updateState(info);
                        ivAddPost.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binds the indicator to the pager so that swipes and title taps stay in step.
        ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showEmpty(String emptyMsg) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showToastMsg(String mag) {
        // Returns early when BmGlideUtils.checkContext reports true for this activity; empty
        // messages are dropped.
        if (BmGlideUtils.checkContext(this)) return;
        if (!TextUtils.isEmpty(mag)) BMToast.show(this, mag);
    }

    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {
        // A success state with speech_state zero opens the real-name dialog under request 4002,
        // which onActivityResult handles. Any other reply only shows msg.
        if (msgInfo.state == Constant.KEY_SUCCESS_CODE && msgInfo.speech_state == Constant.KEY_ZERO_CODE) {
            Intent intent = new Intent(this, RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode","community_real_name_type");
            startActivityForResult(intent, 4002);
        } else {
            BMToast.showToast(this, msgInfo.msg);
        }
    }

    @Override
    public void showTopicInfo(TopicListInfo topicInfo) {

    }

    @Override
    public void showAuditNum(AuditBean auditBean) {

    }

    @Override
    public void showVideoBrowseFailed(String msg) {

    }

    @Override
    public void showVideoBrowseSuccess(String msg) {

    }

    @Override
    public void getShareInfo(BmShareInfo bmShareInfo) {
        // Dismisses the dialog opened by share() first, so it closes even when the reply is empty.
        dismissProgressDialog();
        if (ObjectUtils.isEmpty(bmShareInfo)) {
            return;
        }
        try {
            String linekUrl = bmShareInfo.getLinkUrl();
            BmLogUtils.aTag("linekUrl", linekUrl);
            // The share URL is linkUrl with appId and ".html" appended. Example: a linkUrl ending
            // in "/game/" and appId "123" give "/game/123.html".
            linekUrl += appId  + ".html";
            BmLogUtils.aTag("linekUrl1111", linekUrl);
            UMWeb web = new UMWeb(linekUrl);
            web.setTitle(app.getName());//标题
            web.setThumb(new UMImage(BmAppDetailActivity.this, app.getIcon()));  //缩略图
            // Server content takes priority, and the app summary fills in when it is empty.
            if (TextUtils.isEmpty(bmShareInfo.getContent())) {
                web.setDescription(app.getSummary());//描述
            } else {
                web.setDescription(bmShareInfo.getContent());//描述
            }

            // The share panel offers five targets and reports back through onResult, onError and
            // onCancel. Any exception while building the share is only logged.
            new ShareAction(BmAppDetailActivity.this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(this).open();
        } catch (Exception e) {
            BmLogUtils.e(e.getMessage());
        }
    }



    /**
     * 跳转评论页
     */
    public void goComment() {
        Intent intent = new Intent(this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("appId", app.getId());
        bundle.putString("icon", app.getIcon());
        bundle.putString("name", app.getName());
        intent.putExtras(bundle);
        // Starts the comment editor under request 3003. onActivityResult refreshes the comments
        // when a result code of 3003 comes back.
        startActivityForResult(intent, 3003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share library first, so its own flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 4002 comes back from the real-name dialog started in showUserSpeechState. It opens the
        // post editor only when forum data is loaded. With a stored draft, RIGHT_VIEW loads it,
        // MIDDLE_VIEW starts empty, and other values do nothing.
        if (requestCode == 4002 && resultCode == RESULT_OK) {
            if (isLoadDraft) {
                Intent intent = new Intent(this, AddDiscussActivity.class);
                if (mCommunityDate != null && mCommunityDate.b_forum != null) {
                    BMDialogUtils.getDialogTwoBtn(BmAppDetailActivity.this, "是否加载草稿",
                            "不加载",
                            "加载",
                            (dialog, which) -> {
                                if (which == BmCommonDialog.RIGHT_VIEW) {
                                    intent.putExtra("isLoadDraft", true);
                                    intent.putExtra("forumId", mCommunityDate.b_forum.id);
                                    intent.putExtra("forumName", mCommunityDate.b_forum.forum_name);
                                    startActivityForResult(intent, 1);
                                } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                                    intent.putExtra("isLoadDraft", false);
                                    intent.putExtra("forumId", mCommunityDate.b_forum.id);
                                    intent.putExtra("forumName", mCommunityDate.b_forum.forum_name);
                                    startActivityForResult(intent, 1);
                                }
                            }
                    ).show();
                }
            } else if (mCommunityDate != null && mCommunityDate.b_forum != null) {
                Intent intent = new Intent(this, AddDiscussActivity.class);
                intent.putExtra("isLoadDraft", false);
                intent.putExtra("forumId", mCommunityDate.b_forum.id);
                intent.putExtra("forumName", mCommunityDate.b_forum.forum_name);
                startActivityForResult(intent, 1);
            }
        } else if (resultCode == RESULT_OK) {
            // Request 200 with RESULT_OK reloads all details through the same path initView uses.
            if (requestCode == 200) {
                getHomepageDetailData();
            }
        } else if (resultCode == 3003) {
            // A result code of 3003 refreshes the comment tab and adds one to the comment badge.
            commentFragment.refresh();
            updateCommentCount();
        }
        // Result code 1002 is checked on its own, after the branches above. It reloads the first
        // 10 items of the community list and sets the adapter footer from the outcome.
        if (resultCode == 1002) {
            mInstance.isLoad = true;
            mInstance.getAdapter().getmOnLoad().load(0, 10, new BaseLoadMoreAdapter.ILoadCallback() {
                @Override
                public void onSuccess() {
                    mInstance.getAdapter().setHasMoreData();
                    mInstance.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onEmpty() {
                    mInstance.getAdapter().setNoData();
                }

                @Override
                public void onEmptyPage() {
                    mInstance.getAdapter().setNoDataPage();
                }

                @Override
                public void onFailure() {
                    mInstance.getAdapter().setNoMoreData();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        // Download start and delete events both recompute the title bar download indicator.
        initDownStatus();
    }

    @Subscribe
    public void onEvent(ReplySuccessEvent event) {
        // A reply event adds one to the comment badge through updateCommentCount.
        updateCommentCount();
    }

    @Override
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareSuccess(this);
        TCAgent.onEvent(this, "应用详情-分享成功", app.getName());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengShareUtil.onShareError(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause, not only when the screen closes.
        VideoViewManager.instance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view if there is one, otherwise the global manager. The activity also
        // leaves the ActivityManager list it joined in initView.
        if (mVideoView != null) {
            mVideoView.release();
        } else {
            VideoViewManager.instance().release();
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The draft row with id 1 is checked on every resume. Any title, content, apps, images or
        // videos make isLoadDraft true, and onActivityResult then offers to load the draft.
        postTable = postDao.queryBuilder().where(AuditPostTableDao.Properties.Id.eq(1)).unique();
        if (postTable == null) {
            isLoadDraft = false;
        } else {
            if (postTable.getPost_name() != null || postTable.getPost_content() != null || (postTable.getAuditApps() != null && postTable.getAuditApps().size() > 0) || (postTable.getAuditImages() != null && postTable.getAuditImages().size() > 0) || (postTable.getAuditVideos() != null && postTable.getAuditVideos().size() > 0)) {
                isLoadDraft = true;
            } else {
                isLoadDraft = false;
            }
        }
        // Posts an android.os.Message with what -1005 on EventBus for other subscribers.
        android.os.Message message = new android.os.Message();
        message.what = -1005;
        EventBus.getDefault().post(message);
    }

    /**
     * 底部下载按钮点击
     */
    public void detailBottomDownClicked(AppInfo info) {
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Downloads need storage permission. Without it, the settings dialog with request code 125
        // is shown instead of a runtime permission request.
        if (EasyPermissions.hasPermissions(this, permission)) {
            // 检验下载前状态
            if (info.getAppstatus() == 2) {
                // appstatus 2 is checked again against the device and the mod list. If the app is
                // gone, the status resets to 0, a sticky NotifyExceptionEvent lets listeners
                // redraw, and no download starts.
                boolean pkInstalled = AppUtil.isInstalled(BmAppDetailActivity.this, info.getApppackagename());
                boolean modListPkInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                if (!pkInstalled && !modListPkInstalled) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    info.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                    return;
                }
            } else if (info.getAppstatus() == 4) {
                // appstatus 4 never downloads. It opens the H5 play URL when one exists, and
                // returns either way.
                if (!ObjectUtils.isEmpty(mAppPackageH5) && !TextUtils.isEmpty(mAppPackageH5.getPlaySwitchDownloadUrl())) {
                    PageJumpUtil.goToPlayingWebView(this, mAppPackageH5.getPlaySwitchDownloadUrl(), info.getAppid(), "");
                }
                return;
            }
            BuildAppInfoBiz.startDownload(this, info, detailBottomDown, null);
            // Link-opened pages skip the tracking event; the download itself still starts.
            if (!flag) {
                TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-底部下载按钮", info.getAppname());
            }
        } else {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements)).setRationale(getString(R.string.permission_requirements_hint)).setPositiveButton(getString(R.string.setting)).setNegativeButton(getString(R.string.no)).setRequestCode(125).build().show();
        }


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up, and onBackPressed runs only on up, so one press
        // triggers it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The video manager handles back first, for example while the player holds the screen.
        // Only when it declines does the activity close, and a link-opened page then starts
        // LoadingActivity.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
            if (flag) {
                startActivity(new Intent(this, LoadingActivity.class));
            }
        }
    }

    /**
     * 视图是否被遮挡
     */
    protected boolean isCover(View view) {
        // A view counts as covered when it is off screen, or when top + visible height is below
        // its measured height. Example at 3x: top is 600 px; a 556 px video with 100 px visible
        // gives 700 < 556, false. At that size only a fully hidden view counts as covered.
        int top = ConvertUtils.dip2px(this, 200);
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return true;  //getGlobalVisibleRect方法如果返回false，表示不可见即被遮挡
        }
        int height = view.getMeasuredHeight();
        int visibleHeight = rect.height();
        return top + visibleHeight < height; //如果比视频的高度小，说明被遮挡了
    }

    @Subscribe
    public void updateBottomDown(UpdateDownloadEvent event) {
        // Waits one second, then rebuilds AppInfo and starts the download unless appstatus or
        // state is 2.
        detailBottomDown.postDelayed(() -> {
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(), app.getStartMode());
            if (appInfo.getAppstatus() != 2 && appInfo.getState() != 2) {
                detailBottomDownClicked(appInfo);
            }

        }, 1000);
    }

    /**
     * Progress callback for every download. The mod step runs for all of them first; only updates
     * for this app redraw the bottom bar. Always returns 0.
     */
    @Override
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;
        modAutoInstallApp(appInfo);
        // 有这个游戏
        if (app != null && app.getId() == appInfo.getAppid()) {
            updateDownloadStatus(appInfo);
            // State -1 resets the layout. With a speed URL the version panel comes back unless an
            // H5 URL exists; without a speed URL the single bar shows.
            if (appInfo.getState() == -1) {
                if (appPackage != null && !TextUtils.isEmpty(appPackage.getSpeedUrl())) {
                    if (!ObjectUtils.isEmpty(mAppPackageH5) && !TextUtils.isEmpty(mAppPackageH5.getDownloadUrl())) {
                        linearDownloadingMode.setVisibility(View.GONE);
                        linearBottomDown.setVisibility(View.VISIBLE);
                        bottomComment.setVisibility(View.GONE);
                    } else {
                        linearDownloadingMode.setVisibility(View.VISIBLE);
                        linearBottomDown.setVisibility(View.GONE);
                    }

                } else {
                    linearDownloadingMode.setVisibility(View.GONE);
                    linearBottomDown.setVisibility(View.VISIBLE);
                    bottomComment.setVisibility(View.GONE);
                }
                bottomComment.setText(getString(R.string.download_install_comment));
            } else if (appInfo.getAppstatus() == 2) {
                // appstatus 2 on the comment tab swaps the download controls for the comment
                // button. The index check keeps get() inside the fragments list.
                if (homeDetailVp != null && fragments != null && homeDetailVp.getCurrentItem() < fragments.size()) {
                    Fragment currentFragment = fragments.get(homeDetailVp.getCurrentItem());
                    if (currentFragment instanceof CommentFragment) {
                        linearDownloadingMode.setVisibility(View.GONE);
                        linearBottomDown.setVisibility(View.GONE);
                        bottomComment.setVisibility(View.VISIBLE);
                        bottomComment.setText(getString(R.string.want_comment));
                    }
                }

            }
        }
        return 0;
    }


    private void appDetailsNoPeriphery() {
        // Sends the cached resultVersion when an entity is cached and a version is stored,
        // otherwise the current time in ms. Example: stored "42" with a cached entity sends 42;
        // with no cache the current millis go out.
        Map<String, Object> paramsMap = MD5Util.getPublicParams(this);
        paramsMap.put("appId", CommonUtils.getStringToLong(appId, 0));
        if (!TextUtils.isEmpty(ACache.get(this).getAsString(appId + "version"))) {
            resultVersion = CommonUtils.getStringToLong(ACache.get(this).getAsString(appId + "version"), 0);
        }

        if (infoEntity != null && resultVersion != 0) {
            paramsMap.put("resultVersion", resultVersion);
        } else {
            paramsMap.put("resultVersion", System.currentTimeMillis());
        }
        appDetailPresenter.appDetailsNoPeriphery(paramsMap);
    }

    long resultVersion = 0;

    @Override
    public void appDetailsNoPeriphery(AppInfoEntity appInfoEntity, String code) {
        loadService.showSuccess();
        if (appInfoEntity != null) {
            // A reply is applied only if it carries an app or has resultVersion 0; otherwise the
            // cached copy already shown stays. An applied reply also overwrites the ACache entry
            // under appId.
            if (appInfoEntity.getApp() != null || appInfoEntity.getResultVersion() == 0) {
                infoEntity = appInfoEntity;
                setData(infoEntity);
                ACache.get(this).put(appId, infoEntity);
            }
        } else {
            // Code 20401010 shows error type 3. Other failures show an error only when nothing is
            // cached: type 2 when offline, type 1 when online.
            if (!TextUtils.isEmpty(code) && TextUtils.equals("20401010", code)) {
                LoadSirUtils.showBackImageView(this, loadService, 3,true);
            } else {
                if (ObjectUtils.isEmpty(infoEntity)) {
                    if (!BmNetWorkUtils.isConnected()) {
                        LoadSirUtils.showBackImageView(this, loadService, 2,true);
                    } else {
                        LoadSirUtils.showBackImageView(this, loadService, 1,true);
                    }
                }
            }
        }
        // The download indicator is recomputed after every reply, whether it succeeded or not.
        initDownStatus();
    }

    private String getLongToString(long number) {
        String result;
        // Example: 9999 stays "9999", while 12345 gives 1.2345 formatted "0.0" to "1.2", followed
        // by the ten-thousand unit and a plus sign.
        if (number >= 10000) {
            DecimalFormat configurations = new DecimalFormat("0.0");
            result = configurations.format(number * 1.0 / 10000) + "万+";
        } else {
            result = String.valueOf(number);
        }
        return result;
    }

    // 更新评论
    public void updateCommentCount() {

        // The count is the last surroundInfo comment total plus one, or 1 without data. Each title
        // containing the comment word gets its badge replaced at the same index.
        int count = ObjectUtils.isEmpty(mInformationEntity) ? 1 : mInformationEntity.getCommentReplyCount() + 1;
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).contains("评论")) {
                titles.remove(i);
                titles.add(i, "评论");
                number.remove(i);
                number.add(i, getLongToString(count));
            }
        }
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    /**
     * mod应用下载完成后的处理
     */
    private void modAutoInstallApp(AppInfo appInfo) {
        // Acts only on finished mod downloads (modName "mod", state 5), and only when the page was
        // opened with mod_t of "mod_t" or "mod_l".
        if ("mod".equals(appInfo.getModName())) {
            if (appInfo.getState() == 5) {
                // By Java precedence this reads as appstatus 0, or appstatus 3 together with
                // modListId 1.
                if (appInfo.getAppstatus() == 0 || appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1) {
                    if (!TextUtils.isEmpty(mod_t)) {
                        if (mod_t.equals("mod_t") || mod_t.equals("mod_l")) {
                            // Posts a message with what -1000, then marks the info appstatus 1 and
                            // posts what -3000 carrying it.
                            android.os.Message message = new android.os.Message();
                            message.what = -1000;
                            EventBus.getDefault().post(message);

                            appInfo.setAppstatus(1);
                            android.os.Message modInstallMessage = new android.os.Message();
                            modInstallMessage.what = -3000;
                            modInstallMessage.obj = appInfo;

                            // For a 64-bit APK, the header icon is stored in
                            // ListAppsActivity.icons under the package name before the -3000
                            // message is posted, so receivers of that message can already find it.
                            if (Mod64Utils.getInstance().is64ApkAbi(appInfo.getApksavedpath())) {
                                Drawable drawable = headerView.getIconImageView().getDrawable();
                                ListAppsActivity.icons.put(appInfo.getApppackagename(), drawable);
                            }
                            EventBus.getDefault().post(modInstallMessage);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void collectStatus(DataObject dataObject, boolean isCollected) {
        if (dataObject != null) {
            // Only status 1 changes isCollected, the star and the toast; other statuses show the
            // server msg, and a null reply does nothing.
            if (dataObject.getStatus() == 1) {
                this.isCollected = isCollected;
                Drawable starDrawable = ContextCompat.getDrawable(this, isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
                starDrawable.setBounds(0, 0, DisplayUtils.dp2px(this, 28), DisplayUtils.dp2px(this, 28));
                collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 2));
                collectView.setCompoundDrawables(null, starDrawable, null, null);
                BMToast.show(this, getString(isCollected ? R.string.collected : R.string.canceled));
                TCAgent.onEvent(BmAppDetailActivity.this, isCollected ? "应用详情-收藏" : "应用详情-取消收藏", app.getName());
            } else {
                BMToast.show(this, dataObject.getMsg());
            }
        }
    }

    @Override
    public void onLoadImage(File file) {
        if (mController != null) {
            BmImageLoader.displayImage(this, file, mController.getThumb(), com.torvenix.forum.R.color.color_f4f4f4);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Cases 1 and 5 log playback start and completion, and 5 also sets playComplete. In case
        // 2, the video is muted before completion; after it, mute is the inverse of the
        // controller's silence flag.
        switch (playState) {
            case 1:
                TCAgent.onEvent(this, "应用详情-视频播放", "游戏Id = " + appId + "开始播放");
                break;
            case 2:
                if (playComplete) {
                    if (mController.getSilence()) {
                        mVideoView.setMute(false);
                    } else {
                        mVideoView.setMute(true);
                    }
                } else {
                    mVideoView.setMute(true);
                }
                break;
            // 监听视频是否已经播放完成了
            case 5:
                playComplete = true;
                TCAgent.onEvent(this, "应用详情-视频播放", "游戏Id = " + appId + "播放完成");
                break;
            default:

                break;
        }
    }

    public void updateDownloadStatus(AppInfo info) {
        //下载条显示控制
        if (DownUtil.showDownLoadBar(info.getState(), info.getAppstatus())) {
            // The progress bar follows DownUtil.showDownLoadBar. The method always forces the
            // single download bar and hides the version panel and the comment button.
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
        linearDownloadingMode.setVisibility(View.GONE);
        linearBottomDown.setVisibility(View.VISIBLE);
        bottomComment.setVisibility(View.GONE);
        detailBottomDown.setProgress(info.getProgress());
        detailBottomDown.updateStatus(info);
    }


    public void updateState(AppInfo info) {
        // Chooses between the version panel and the single bar. With a speed URL, an unfinished
        // tracked download (state not 5 and in AppCache) keeps the bar; state -1 with appstatus 0
        // shows the panel unless an H5 URL exists. The comment button is always hidden.
        if (appPackage != null && !TextUtils.isEmpty(appPackage.getSpeedUrl())) {
            boolean pkState = AppCache.isContainId(app.getId());
            if ( info.getState() != 5 && pkState ) {
                linearDownloadingMode.setVisibility(View.GONE);
                linearBottomDown.setVisibility(View.VISIBLE);
            } else {
                if (info.getState() == -1 && info.getAppstatus() == 0) {
                    if (!ObjectUtils.isEmpty(mAppPackageH5) && !TextUtils.isEmpty(mAppPackageH5.getDownloadUrl())) {
                        linearDownloadingMode.setVisibility(View.GONE);
                        linearBottomDown.setVisibility(View.VISIBLE);
                    } else {
                        linearDownloadingMode.setVisibility(View.VISIBLE);
                        linearBottomDown.setVisibility(View.GONE);
                    }
                } else {
                    linearDownloadingMode.setVisibility(View.GONE);
                    linearBottomDown.setVisibility(View.VISIBLE);
                }
            }
        } else {
            linearDownloadingMode.setVisibility(View.GONE);
            linearBottomDown.setVisibility(View.VISIBLE);
        }
        bottomComment.setVisibility(View.GONE);
    }

    public void setAppStatus() {
        // Brings the bottom bar in line with the current AppInfo after each details load.
        AppInfo appInfo = getAppInfo();

        detailBottomDown.updateStatus(appInfo);
        detailBottomDown.updateProgress(appInfo.getProgress());
        int mAppState = appInfo.getState();
        int appstatus = appInfo.getAppstatus();
        // appstatus 4, which getAppInfo sets on the H5 page, shows the shortcut and switches to
        // the red button background.
        if (appstatus ==4){
            tv_add_shortcut.setVisibility(View.VISIBLE);
            detailBottomDown.setBackgroundResource(R.drawable.bm_button_red);

        }
        // The bottom margin is set one second later by showMod64Hint, using this appstatus.
        showMod64Hint(appstatus);
        // The comment label changes only when the gate is already met: logged in for 1, installed
        // (state 5 or appstatus 3) for 2, or a bound phone for 3.
        if (status == 1) {
            if (SystemUserCache.getSystemUserCache().loginStatus) {

                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (status == 2) {
            if ( mAppState == 5 || appInfo.getAppstatus()== 3) {

                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (status == 3) {
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        }

        // New games show only the appointment button. Other games start from the single bar and
        // then adjust it below.
        if (mNewGame) {
            bottomAppointment.setVisibility(View.VISIBLE);
            linearDownloadingMode.setVisibility(View.GONE);
            linearBottomDown.setVisibility(View.GONE);
            bottomComment.setVisibility(View.GONE);
        } else {
            bottomAppointment.setVisibility(View.GONE);
            linearDownloadingMode.setVisibility(View.GONE);
            linearBottomDown.setVisibility(View.VISIBLE);
            bottomComment.setVisibility(View.GONE);
            if (DownUtil.showDownLoadBar(mAppState, appstatus)) {
                detailBottomDown.setProgressBarVisibility(View.VISIBLE);
                linearDownloadingMode.setVisibility(View.GONE);
                linearBottomDown.setVisibility(View.VISIBLE);
            } else {
                detailBottomDown.setProgressBarVisibility(View.GONE);
                // With no progress bar and a speed URL, a fresh entry (state -1, appstatus 0)
                // shows the version panel unless an H5 URL exists.
                if (appPackage != null && !TextUtils.isEmpty(appPackage.getSpeedUrl())) {
                    if (appInfo.getState() == -1 && appInfo.getAppstatus() == 0) {
                        if (!ObjectUtils.isEmpty(mAppPackageH5) && !TextUtils.isEmpty(mAppPackageH5.getDownloadUrl())) {
                            linearDownloadingMode.setVisibility(View.GONE);
                            linearBottomDown.setVisibility(View.VISIBLE);
                        } else {
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                            linearBottomDown.setVisibility(View.GONE);
                        }
                    } else {
                        linearDownloadingMode.setVisibility(View.GONE);
                        linearBottomDown.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void commentIntent(AppPackageEntity appPackage, BmDetailProgressButton detailBottomDown) {
        AppInfo appInfo = getAppInfo();
        // With a speed URL and state other than 5, the user picks a version: the right button is
        // accelerated, the middle button official. Without a speed URL the flow goes straight to
        // detailBottomDownClicked.
        if (!TextUtils.isEmpty(appPackage.getSpeedUrl())) {
            // State 5 skips the version dialog and goes to detailBottomDownClicked.
            if (appInfo != null && appInfo.getState() == 5) {
                detailBottomDownClicked(appInfo);
            } else {
                BMDialogUtils.getDialogTwoBtn(this, "请选择版本", "官方版", "加速版", (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        // State 2 shows downloadhint instead of starting again. These dialog
                        // branches call startDownload directly, without the storage permission
                        // step in detailBottomDownClicked.
                        if (appInfo.getState() == 2) {
                            BMToast.show(this, getString(R.string.downloadhint));
                        } else {
                            if (appInfo.getAppstatus() == 2) {
                                boolean pkInstalled = AppUtil.isInstalled(BmAppDetailActivity.this, appInfo.getApppackagename());
                                boolean modListPkInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());

                                if (!pkInstalled && !modListPkInstalled) {
                                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                                    appInfo.setAppstatus(0);
                                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                                    return;
                                }
                            }
                            //加速包下载
                            BuildAppInfoBiz.startDownload(this, appInfo, detailBottomDown, null);
                        }
                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                        //官方包
                        if (appInfo.getState() == 2) {
                            BMToast.show(this, getString(R.string.downloadhint));
                        } else {
                            if (appInfo.getAppstatus() == 2) {
                                boolean pkInstalled = AppUtil.isInstalled(BmAppDetailActivity.this, appInfo.getApppackagename());
                                boolean modListPkInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());

                                if (!pkInstalled && !modListPkInstalled) {
                                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                                    appInfo.setAppstatus(0);
                                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                                    return;
                                }
                            }
                            // The official branch overwrites the URL and sets sign "0". The
                            // accelerated branch keeps the URL that getAppInfo built.
                            appInfo.setDownloadUrl(appPackage.getDownloadUrl());
                            appInfo.setSign("0");
                            BuildAppInfoBiz.startDownload(this, appInfo, detailBottomDown, null);
                        }
                    }

                }).show();
            }
        } else {
            detailBottomDownClicked(getAppInfo());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (BmGlideUtils.checkContext(this)) return;
        // A calendar grant sends the same booking request the appointment button would have sent.
        if (requestCode == RC_CALENDAR_PERM) {
                Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                publicParams.put("appId", appId);
                publicParams.put("subscriptionType", 1);
                if (mAppointmentPresenter != null) {
                    mAppointmentPresenter.getNewGameAppointment(publicParams);
                }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (BmGlideUtils.checkContext(this)) return;
        if (requestCode == RC_CALENDAR_PERM) {
            // The right button opens this app's system settings page, where calendar access can be
            // granted.
            BMDialogUtils.getDialogTwoBtn(this, "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏首发上线提醒。可前往应用权限设置页进行《读写日历权限》的授权后重新预约。", "取消", "前往授权", (dialog, which) -> {
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }

            }).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 预约成功返回状态
     */
    @Override
    public void getNewGameAppointment(Message bean) {
        changeAppointState(bean);
    }

    /**
     * 取消预约返回状态
     */
    @Override
    public void cancelNewGameAppointment(Message bean) {
        changeAppointState(bean);
    }

    /**
     * 改变按钮状态
     */
    private void changeAppointState(Message bean) {
        // A null reply shows a busy toast, and a status other than 1 shows msg; both return early
        // when checkContext reports true.
        if (bean != null) {
            if (bean.getStatus() == 1) {
                // On success the state flips. Going from booked to unbooked removes the calendar
                // reminder; otherwise the game is booked and a reminder added with mCurrAppDate
                // and 30. Add and remove pass the same title and description text.
                if (mState == 1) {
                    bottomAppointment.setText("预约");
                    bottomAppointment.setBackgroundResource(com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r22);
                    mState = 0;
                    // 删除系统日历提醒事项
                    CalendarReminderUtils.removeCalendarReminder(this, mCurrAppName, mCurrAppName + appId + " - 30分钟后即将首发上线");
                } else {
                    bottomAppointment.setText("已预约");
                    bottomAppointment.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                    mState = 1;
                    // 添加系统日历提醒事项
                    CalendarReminderUtils.addCalendarReminder(this, mCurrAppName, mCurrAppName + appId + " - 30分钟后即将首发上线", mCurrAppDate, 30);
                }
            } else {
                if (BmGlideUtils.checkContext(this)) return;
                BMToast.show(this, bean.getMsg());
            }
        } else {
            if (BmGlideUtils.checkContext(this)) return;
            BMToast.show(this, "系统繁忙，请稍后重试");
        }
    }

    /**
     * 下载异常时刷新底部按钮
     */
    @Override
    public void handleExcption(Object object) {
        AppInfo info = (AppInfo) object;
        // A download failure for this app restores the download button and resets the comment
        // label. It reads app, so it expects setData to have run.
        if (info.getAppid() == app.getId()) {
                detailBottomDown.updateStatus(info);
                bottomComment.setText(getString(R.string.download_install_comment));
                linearDownloadingMode.setVisibility(View.GONE);
                detailBottomDown.setVisibility(View.VISIBLE);
            }
    }


    @SuppressLint("CheckResult")
    private void showMod64Hint(int sign) {
        // Waits one second, then sets the margin on the main thread.
        Flowable.timer(1000, TimeUnit.MILLISECONDS).onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((tick) -> {
            // For appstatus 2 or 3 with a known package, the base is dp_50, plus dp_52 with the
            // hint shown when checkAppInfo64 is true. Any other appstatus uses plain dp_50.
            if (sign == 2 || sign ==3 ) {
                if (infoEntity != null && infoEntity.getAndroidPackage() != null && !TextUtils.isEmpty(infoEntity.getAndroidPackage().getPackageName())) {
                    int height = getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50);
                    if( Mod64Utils.getInstance().checkAppInfo64(infoEntity.getAndroidPackage().getPackageName())) {
                        mod64Hint.setVisibility(View.VISIBLE);
                        height += getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_52);
                    }
                    setDimen(height);
                }
            } else {
                setDimen(getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50));
            }
        });
    }


}
