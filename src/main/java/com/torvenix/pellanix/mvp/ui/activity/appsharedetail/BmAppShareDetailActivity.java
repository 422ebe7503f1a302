/*
 * Shows the detail page of an app that a user shared: it loads the app's details and its
 * surrounding data (comment count, favourite flag, statistics), fills the header, the sharer block
 * and a two-tab pager, and keeps a bottom bar in step with download and comment state. initView
 * reads the intent extras and calls request, which starts two independent presenter calls; their
 * results come back through appDetailsNoPeriphery, which runs setData, and through surroundInfo,
 * in either order. Both write to shared fields (app, biuApp, appPackage, mInformationEntity) and
 * to the parallel titles/number lists that drive the tab strip. Download progress, download errors
 * and EventBus events all go back through getAppInfo to refresh the download button and the
 * header's download badge.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.melvoto.constant.AtConstants;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.BiuAppEntity;
import com.torvenix.pellanix.data.appdetails.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.UserInfoEntity;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;
import com.torvenix.pellanix.mvp.presenter.BmAppDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmModDialog;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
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
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
 * 游戏详情页
 */
@Route(path = "/app/BmAppShareDetailActivity")
public class BmAppShareDetailActivity extends BaseObserverFragmentActivity implements BmAppDetailContract.View, UMShareListener {

    /**
     * Bottom download button with progress; public so other code can reach it. On the comment tab
     * it is swapped with bottomComment depending on install and queue state.
     */
    @BindView(R.id.id_detail_bottom_down)
    public BmDetailProgressButton detailBottomDown;

    /**
     * Comment button. It shares the bottom slot with detailBottomDown, and its click handler
     * checks a precondition chosen by status before opening the comment editor.
     */
    @BindView(R.id.id_detail_bottom_comment)
    Button bottomComment;
    /**
     * Hidden by default; showMod64Hint makes it visible when Mod64Utils reports the package, and
     * then also enlarges the pager's bottom margin to make room for it.
     */
    @BindView(R.id.mod_64_hint)
    View mod64Hint;
    @BindView(R.id.home_detail_collection)
    TextView collectView;
    @BindView(R.id.home_detail_share)
    TextView homeDetailShare;
    @BindView(R.id.home_detail_vp)
    ViewPager homeDetailVp;
    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;
    @BindView(R.id.home_detail_title)
    BamenActionBar homeDetailTitle;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.id_homepageDetail_headView)
    BmHomepageDetailHeaderView headerView;//头部视图
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.id_tv_homepageDetail_editorRecommendContent)
    TextView editorRecommendContent;//编辑推荐

    @BindView(R.id.id_ll_homepageDetail_editorRecommendContainer)
    LinearLayout editorRecommendContainer;//编辑推荐容器
    @BindView(R.id.tv_appDetail_features)
    ExpandableTextView appDetailFeatures;
    /**
     * Favourite flag. It is loaded from surroundInfo and changed only when collectStatus gets a
     * success status, so a failed request leaves it as it was; it decides whether the star tap
     * sends collect or cancelCollect.
     */
    private boolean isCollected;
    @BindView(R.id.share_user_icon)
    CircleImageView shareUserIcon;
    @BindView(R.id.share_user_name)
    TextView shareUserName;

    @BindView(R.id.rtv_reward_number)
    RotateTextView rewardNumber;//奖励

    @BindView(R.id.relative_share_details)
    RelativeLayout relativeShareDetails;

    @BindView(R.id.linear_head)
    LinearLayout linearHead;

    @BindView(R.id.linear_lower_reason)
    LinearLayout llLowerReason;

    @BindView(R.id.txt_lower_reason)
    TextView txtLowerReason;


    /**
     * Null until setData runs; setData then puts an empty entity in place of a null one, so after
     * the first load this field is never null. Click handlers test it for null so that taps before
     * loading do nothing.
     */
    private AppEntity app;
    /**
     * Share-review record. Its state is read by goComment, the sign-dialog check and setShareInfo;
     * like app, it is replaced by an empty entity when the response has none.
     */
    private BiuAppEntity biuApp;
    /**
     * Android package data. getAppInfo only builds a real AppInfo when this is set, and the
     * install checks read its package name.
     */
    private AppPackageEntity appPackage;
    /**
     * Read once in initView from the base class. It chooses which comment precondition applies: 1
     * needs login, 2 needs the app installed, 3 needs login plus a bound phone number.
     */
    private int status;
    private BmAppDetailContract.Presenter appDetailPresenter;
    private LoadService loadService;
    /**
     * Tab titles. Index i here matches index i in number and in fragments, so all three must be
     * added to and removed from together.
     */
    private List<String> titles;//头部
    /**
     * Badge text for each tab. An empty value or "0" shows no badge; index 1 is the comment count.
     */
    private List<String> number;
    /**
     * Created in initMagicIndicator, so it stays null until setData first runs. It reads titles
     * and number each time it is notified.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private BmDynamicPageAdapter mSectionsPagerAdapter;
    /**
     * Detail fragment at index 0, comment fragment at index 1. Each is added only once because
     * setData checks whether the fragment field is still null.
     */
    private List<Fragment> fragments;
    /**
     * Id from the intent extras, kept as text. It is parsed with a default of 0 for every request
     * and used as the last part of the share link.
     */
    private String appId;
    private String videoId;// 视频id
    /**
     * Comment count already formatted by getLongToString, so 12345 is stored as "1.2万".
     */
    private String replyCount = "0";
    /**
     * Read from the extras. When true and upgrade records exist, the header and the features text
     * come from the newest upgrade record instead of the current app data.
     */
    private boolean mNewDetails; // 是否显示更新记录中的内容
    /**
     * From the extras. It allows the review reason box to show and is passed on to the header's
     * share status.
     */
    private boolean mIsMyShare; //是否是从我的分享点击跳转过来的

    private CommentFragment commentFragment;
    /**
     * 外围信息
     **/
    private PeripheralInformationEntity mInformationEntity;
    /**
     * Last successful detail response, kept so the report button can read the app, package, counts
     * and sharer.
     */
    private AppInfoEntity mAppInfoEntity;
    private AppShareDetailHeadFragment shareDetailHeadFragment;

    /**
     * Passed through from the extras, together with videoId, to the head fragment.
     */
    private String gvPosition;


    /**
     * Layout inflated by the base activity for this page.
     */
    @Override
    public int layoutId() {
        return R.layout.bm_activity_appshare_details;
    }

    /**
     * Page name, taken from the forum module's string resources.
     */
    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_game_details_page);
    }

    /**
     * The order matters. The presenter and status must exist before the click handlers use them,
     * initViewActionBar creates the lists that later callbacks add to, and onLoadOnClick must
     * register loadService before loading is shown on it.
     */
    @Override
    public void initView() {
        // Registered with the global activity list here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        status = btnStatusOrDownLoadStatus();
        appDetailPresenter = new BmAppDetailPresenter(this);
        detailBottomDown.setType("blue");

        // Without extras, appId stays null and request sends nothing, so the loading view stays on
        // screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            appId = bundle.getString("appId");
            gvPosition = bundle.getString("gvPosition");
            videoId = bundle.getString("videoId");
            mIsMyShare = bundle.getBoolean("isMyShare");
            mNewDetails = bundle.getBoolean("newDetails");
        }
        initViewActionBar();
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        getHomepageDetailData();
        onclick();


    }

    /**
     * Creates the empty title, badge and fragment lists before any response can add to them, then
     * sets up the action bar icons.
     */
    private void initViewActionBar() {
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();

        homeDetailTitle.setBackBtnResource(R.drawable.back_black);
        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
        homeDetailTitle.setRightBtnResource(R.drawable.ic_download_black);
        homeDetailTitle.setRightBtn2Resource(R.drawable.ic_report_black);
        // The first right icon opens the download manager. The second right icon, the report
        // button, is wired up in onclick.
        homeDetailTitle.getRightBtn().setOnClickListener(view -> startActivity(new Intent(BmAppShareDetailActivity.this, DownloadManagerActivity.class)));
    }

    /**
     * Puts the load-state view over mRelativeLayout. Tapping its retry view shows loading again
     * and calls request for both data sets.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(mRelativeLayout, view -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    /**
     * 获取游戏详情数据
     */
    private void getHomepageDetailData() {
        http();
    }

    /**
     * When offline it shows the same type-2 view that appDetailsNoPeriphery uses for no
     * connection, but it still sends the request; whatever the presenter returns then replaces
     * that view.
     */
    private void http() {
        if (!BmNetWorkUtils.isConnected()) {
            LoadSirUtils.showBackImageView(this, loadService, 2, true);
        }
        request();
    }


    /**
     * Wires every tap on the page. The Rx-based handlers use throttleFirst(1, SECONDS), so extra
     * taps within one second of the first are dropped.
     */
    @SuppressLint("CheckResult")
    public void onclick() {
        RxView.clicks(bottomComment).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Ignore the tap until setData has filled the package and app.
            if (appPackage == null || app == null) {
                return;
            }
            // Each case opens the comment editor through goComment only after its own precondition
            // is met; otherwise it sends the user to login, to download or to phone binding.
            switch (status) {
                case 1: // 游客
                    if (SystemUserCache.getSystemUserCache().loginStatus) {
                        goComment();
                    } else {
                        BMToast.show(BmAppShareDetailActivity.this, getString(R.string.not_logged_in));
                        startActivity(new Intent(BmAppShareDetailActivity.this, LoginActivity.class));
                    }
                    break;
                case 2://下载
                    // The app counts as installed if either the system check or the MOD-space
                    // check finds its package.
                    boolean appInstalled = RomUtil.isAppInstalled(BmAppShareDetailActivity.this, appPackage.getPackageName());
                    boolean moAppInstalled = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
                    if (!appInstalled && !moAppInstalled) {
                        AppInfo appInfo = getAppInfo();
                        // 已在下载队列且未下载完成时，提示正在下载
                        if (appInfo.getState() != 5 && AppCache.isContainId(app.getId())) {
                            BMToast.show(BmAppShareDetailActivity.this, R.string.downloadhint);
                            return;
                        }

                        // 弹出对话框
                        BMDialogUtils.getDialogTwoBtn(BmAppShareDetailActivity.this, appInfo.getState() == 5 ? "发表评论需要安装该应用，是否立即安装?"
                                : "发表评论需要安装该应用，是否立即下载?", "取消", "好的", (dialog, which) -> {
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                // State 2 means the task is already running, so it only repeats
                                // the downloading toast.
                                if (appInfo.getState() == 2) {
                                    BMToast.show(BmAppShareDetailActivity.this, getString(R.string.downloadhint));
                                    return;
                                }
                                // Appstatus 2 with the package found in neither place means the
                                // app was removed. The status is reset to 0 and a sticky
                                // NotifyExceptionEvent is posted so that listeners reset their
                                // buttons; no download starts.
                                if (appInfo.getAppstatus() == 2) {
                                    boolean isInstalled = AppUtil.isInstalled(BmAppShareDetailActivity.this, appInfo.getApppackagename());
                                    boolean isAppInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                                    if (!isInstalled && !isAppInstalled) {
                                        BMToast.show(BmAppShareDetailActivity.this, "发现您已经卸载该应用，请重新安装");
                                        appInfo.setAppstatus(0);
                                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                                        return;
                                    }
                                }
                                // The button is passed in so the download code can drive its
                                // progress display.
                                BuildAppInfoBiz.startDownload(BmAppShareDetailActivity.this, appInfo, detailBottomDown, app.getJumpUrl());
                            }
                        }).show();
                    } else {
                        goComment();
                    }
                    break;
                case 3://手机
                    // Login is checked before the phone number, so a logged-out user always goes
                    // to LoginActivity first.
                    if (!SystemUserCache.getSystemUserCache().loginStatus) {
                        BMToast.show(BmAppShareDetailActivity.this, getString(R.string.not_logged_in));
                        startActivity(new Intent(BmAppShareDetailActivity.this, LoginActivity.class));
                        break;
                    }
                    if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                        BMDialogUtils.getDialogTwoBtn(BmAppShareDetailActivity.this, "发表评论需要绑定手机号，是否立即绑定?",
                                "取消", "立即绑定",
                                (dialog, which) -> {
                                    if (which == BmCommonDialog.RIGHT_VIEW) {
                                        startActivity(new Intent(BmAppShareDetailActivity.this, BindTelActivity.class));
                                    }
                                }).show();
                        return;
                    }
                    goComment();
                    break;
            }

        });
        // Back tap logs an analytics event with the app name (only once data is loaded), then
        // closes the page.
        RxView.clicks(homeDetailTitle.getBackBtn()).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (app != null) {
                TCAgent.onEvent(this, "应用详情-返回", app.getName());
            }
            finish();
        });
        RxView.clicks(homeDetailShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Sharing needs app.getId and the name, so it is ignored before loading.
            if (app == null) {
                return;
            }
            share();
            TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-分享", app.getName());
        });

        // 分享游戏的举报
        RxView.clicks(homeDetailTitle.getRightBtn2())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Reporting needs the app, the package and the sharer from the last response; if any
            // is missing the tap does nothing. The download count falls back to 0 when there are
            // no counts, and the id is cast to long to match the extra's type.
            if (mAppInfoEntity != null && mAppInfoEntity.getApp() != null && mAppInfoEntity.getAndroidPackage() != null
                && mAppInfoEntity.getUserDetail() != null) {

                TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-举报", mAppInfoEntity.getApp().getName());
                Intent intent = new Intent(this, ReportShareActivity.class);
                intent.putExtra("gameIcon", mAppInfoEntity.getApp().getIcon());
                intent.putExtra("gameName", mAppInfoEntity.getApp().getName());
                intent.putExtra("gameDownloads", mAppInfoEntity.getAppCount() != null ? mAppInfoEntity.getAppCount().getDownloadNum() : 0);
                intent.putExtra("gameSize", mAppInfoEntity.getAndroidPackage().getSizeStr());
                intent.putExtra("userIcon", mAppInfoEntity.getUserDetail().getAvatar());
                intent.putExtra("nikeName", mAppInfoEntity.getUserDetail().getNickname());
                intent.putExtra("targetId", (long) mAppInfoEntity.getApp().getId());
                intent.putExtra("userId", SystemUserCache.getSystemUserCache().id);
                intent.putExtra("targetUserId", mAppInfoEntity.getUserDetail().getUserId());
                startActivity(intent);
            }
        });


        // A plain listener, not throttled. isCollected picks the call, the id is parsed with a
        // default of 0, and the result comes back through collectStatus.
        collectView.setOnClickListener(view -> {
            Map<String, Object> map = MD5Util.getPublicParams(BmAppShareDetailActivity.this);
            map.put("appId", CommonUtils.getStringToLong(appId, 0));

            if (isCollected) {
                appDetailPresenter.cancelCollect(map);
            } else {
                appDetailPresenter.collect(map);
            }
        });

        // The AppInfo is rebuilt on each tap, so the handler always sees the current download and
        // install state rather than a cached one.
        detailBottomDown.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppInfo appInfo = getAppInfo();
                detailBottomDownClicked(appInfo);
            }

        });

        // verticalOffset is 0 when expanded and grows more negative as the bar collapses. With a
        // header 300px tall, an offset of -300 shows the app's name as the title, while -120 keeps
        // the generic title.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset <= -headerView.getHeight()) {
                if (app != null) {
                    homeDetailTitle.setMiddleTitle(app.getName(), R.color.black);
                } else {
                    homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
                }
            } else {
                homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
            }
        });
    }

    /**
     * 跳到评论发表页面
     */
    private void goComment() {
        // Commenting is allowed if either the share record or the app has state 2. For example,
        // biuApp state 1 with app state 2 passes, while both at 1 shows the toast.
        if (biuApp == null || biuApp.getState() != 2) {
            if (app == null || app.getState() != 2) {
                //审核通过才能评论
                BMToast.show(BmAppShareDetailActivity.this, "还未审核通过，暂不支持评论");
                return;
            }
        }
        Intent intent = new Intent(this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("appId", app.getId());
        bundle.putString("icon", app.getIcon());
        bundle.putString("name", app.getName());
        intent.putExtras(bundle);
        // Request code 3003 for the comment editor; onActivityResult reacts to a result code of
        // 3003.
        startActivityForResult(intent, 3003);

    }

    /**
     * 底部下载按钮点击，需要存储权限
     */
    public void detailBottomDownClicked(AppInfo appInfo) {
        // Ignored before loading. Without the storage permission it shows a dialog pointing to the
        // app settings (request code 125) instead of asking for the permission at runtime.
        if (app == null) {
            return;
        }
        if (EasyPermissions.hasPermissions((Context) this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            // Same removed-app check as in the comment dialog: reset the status to 0, post the
            // sticky exception event and stop.
            if (appInfo.getAppstatus() == 2) {
                boolean isAppInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                if (!AppUtil.isInstalled(this, appInfo.getApppackagename()) && !isAppInstalled) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }
            }
            BuildAppInfoBiz.startDownload(this, appInfo, detailBottomDown, app.getJumpUrl());
            // Logs the download tap with the AppInfo name after the download has been started.
            TCAgent.onEvent(this, "点击下载", appInfo.getAppname());
        } else {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint)).setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no)).setRequestCode(125).build().show();
        }
    }

    /**
     * 收藏或取消收藏的结果
     */
    @Override
    public void collectStatus(DataObject showSuccess, boolean isCollected) {
        // A null result is ignored. Status 1 stores the new flag and draws the star at 24dp with
        // 2dp padding above the text; any other status only shows the server message and leaves
        // the flag as it was.
        if (showSuccess != null) {
            if (showSuccess.getStatus() == 1) {
                this.isCollected = isCollected;
                Drawable drawable = ContextCompat.getDrawable(this, isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
                drawable.setBounds(0, 0, DisplayUtils.dp2px(this, 24), DisplayUtils.dp2px(this, 24));
                collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 2));
                collectView.setCompoundDrawables(null, drawable, null, null);
                BMToast.show(BmAppShareDetailActivity.this, isCollected ? "已收藏" : "已取消");
                TCAgent.onEvent(BmAppShareDetailActivity.this, isCollected ? "应用详情-收藏" : "应用详情-取消收藏", app.getName());
            } else {
                BMToast.show(BmAppShareDetailActivity.this, showSuccess.getMsg());
            }
        }
    }


    /**
     * Sends two independent requests, so their responses can arrive in either order. resultVersion
     * uses the current time, so each detail request carries a different value; an empty appId
     * sends nothing.
     */
    public void request() {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, Object> map = MD5Util.getPublicParams(BmAppShareDetailActivity.this);
            map.put("appId", CommonUtils.getStringToLong(appId, 0));
            map.put("resultVersion", System.currentTimeMillis());
            map.put("includes", "android");//查询信息中包含安卓包
            appDetailPresenter.appDetailsNoPeriphery(map);

            Map<String, Object> mapPerip = MD5Util.getPublicParams(BmAppShareDetailActivity.this);
            mapPerip.put("appId", CommonUtils.getStringToLong(appId, 0));
            appDetailPresenter.surroundInfo(mapPerip);
        }
    }

    /**
     * setData adds two tabs each time it runs, so the lists are cleared first; without this a
     * reload would double the tabs. The fragments are not added again because their fields are
     * already set.
     */
    @Subscribe
    public void rewardSuccess(RewardSuccess rewardSuccess) {
        titles.clear();
        number.clear();
        http();
    }


    @Override
    public void appDetailsNoPeriphery(AppInfoEntity entity, String errorCode) {
        // Hides loading first; on failure, one of the error views is then shown on top.
        loadService.showSuccess();
        if (entity != null) {
            mAppInfoEntity = entity;
            setData(entity);
        } else {//请求异常时处理
            // This exact error code selects view type 3; otherwise an offline device gets type 2,
            // and any other failure gets type 1.
            if (!TextUtils.isEmpty(errorCode) && TextUtils.equals("20401010", errorCode)) {
                LoadSirUtils.showBackImageView(BmAppShareDetailActivity.this, loadService, 3, true);
            } else if (!BmNetWorkUtils.isConnected()) {
                LoadSirUtils.showBackImageView(BmAppShareDetailActivity.this, loadService, 2, true);
            } else {
                LoadSirUtils.showBackImageView(BmAppShareDetailActivity.this, loadService, 1, true);
            }
        }
        // On the failure path biuApp keeps whatever an earlier load set, or null, so the review
        // dialog only shows once share data has been loaded.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("sign"))) {
            //带有sign参数且分享正在审核时给出提示
            if (biuApp != null && biuApp.getState() == 1) {
                BmModDialog.createNewDialog(BmAppShareDetailActivity.this, true).setDialogContent(getString(R.string.share_examine)).isVisible(true).showRightButton("好的")
                    .setButtonOnClickListener((dialog, view) -> dialog.dismiss()).show();
            }
        }
        //判断是否需要显示下载进度条
        initDownStatus();
    }

    /**
     * Puts empty entities in place of a null package, app or share record so later code can call
     * their getters, and only then calls setAppStatus, which needs appPackage and app through
     * getAppInfo.
     */
    public void setData(AppInfoEntity appInfoEntity) {
        appPackage = appInfoEntity.getAndroidPackage();
        if (appPackage == null) {
            appPackage = new AppPackageEntity();
        }
        app = appInfoEntity.getApp();
        if (app == null) {
            app = new AppEntity();
        }

        biuApp = appInfoEntity.getBiuApp();
        if (biuApp == null) {
            biuApp = new BiuAppEntity();
        }
        setAppStatus();
        // Only the first upgrade record is passed to the header, or null when there are none.
        setHeadData(app, appInfoEntity.getAppCornerMarks(), appPackage, appInfoEntity.getAppCount(), appInfoEntity.getAppKeywords(), biuApp, ObjectUtils.isEmpty(appInfoEntity.getBiuAppUpgradeRecords()) ? null : appInfoEntity.getBiuAppUpgradeRecords().get(0), appInfoEntity.getAppDetail());
        setShareInfo(biuApp, appInfoEntity.getUserDetail());
        if (appInfoEntity.getAppDetail() != null) {
            if (!TextUtils.isEmpty(appInfoEntity.getAppDetail().getRecommend())) {
                editorRecommendContainer.setVisibility(View.VISIBLE);
                editorRecommendContent.setText(appInfoEntity.getAppDetail().getRecommend());
            }
            if (!ObjectUtils.isEmpty(appInfoEntity.getBiuAppUpgradeRecords()) && mNewDetails) {//有更新过，则显示更新过的游戏内容
                if (!TextUtils.isEmpty(appInfoEntity.getBiuAppUpgradeRecords().get(0).getFeatures())) {
                    //富文本显示更新内容
                    appDetailFeatures.postDelayed(() ->
                        appDetailFeatures.setText(Html.fromHtml(appInfoEntity.getBiuAppUpgradeRecords().get(0).getFeatures())), 100);
                }
            } else {
                //否则显示应用详情中的更新内容
                if (!TextUtils.isEmpty(appInfoEntity.getAppDetail().getFeatures())) {
                    appDetailFeatures.postDelayed(() ->
                        appDetailFeatures.setText(Html.fromHtml(appInfoEntity.getAppDetail().getFeatures())), 100);
                }
            }
        }
        // The detail tab's badge is "0", which means no badge.
        titles.add("详情");
        number.add("0");

        if (shareDetailHeadFragment == null) {
            shareDetailHeadFragment = AppShareDetailHeadFragment.getInstance(gvPosition, videoId);
            fragments.add(shareDetailHeadFragment);
        }

        //评论
        titles.add("评论");
        // If surroundInfo answered first, its count is used now; otherwise the badge starts at "0"
        // and surroundInfo fills index 1 later.
        number.add(mInformationEntity != null ? getLongToString(mInformationEntity.getCommentReplyCount()) : "0");
        if (commentFragment == null) {
            commentFragment = CommentFragment.getInstance(CommonUtils.getStringToInt(appId, 0));
            fragments.add(commentFragment);
        }

        // A new page adapter and tab navigator are built on every call, reading the current lists.
        mSectionsPagerAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), fragments);
        initMagicIndicator();
        // A limit of 2 keeps both fragments alive while the user switches tabs.
        homeDetailVp.setOffscreenPageLimit(2);
        homeDetailVp.setAdapter(mSectionsPagerAdapter);
        shareDetailHeadFragment.updateInfo(appInfoEntity, mNewDetails);

        // Covers the case where the surrounding data arrived before the details; in the other
        // order surroundInfo passes it to the fragment itself.
        if (mInformationEntity != null) {
            shareDetailHeadFragment.setPeripheryData(mInformationEntity);
            headerView.setAppComment(app.getCategoryId(), biuApp.getUserId(), mInformationEntity.getTargetStatistics());
        }

        // The update-share button builds an AppShareInfo for UpdateShareAppActivity. With no
        // upgrade records it takes the current app, package and detail fields; otherwise it takes
        // everything from the first upgrade record. Both paths copy the screenshot URLs into
        // localImgPaths.
        headerView.getMyShareGameUpdate().setOnClickListener(view -> {
            List<String> strings = new ArrayList<>();
            if (ObjectUtils.isEmpty(appInfoEntity.getBiuAppUpgradeRecords())) {
                List<AppScreenshotsEntity> appScreenshots = appInfoEntity.getAppScreenshots();
                if (appScreenshots != null && appScreenshots.size() > 0) {
                    for (int i = 0; i < appScreenshots.size(); i++) {
                        strings.add(appScreenshots.get(i).getUrl());
                    }
                }
                AppShareInfo info = new AppShareInfo();
                info.setAppId(app.getId());
                info.setUploadImgIcon(app.getIcon());
                info.setName(app.getName());
                info.setVersion(appPackage.getVersion());
                info.setVersionCode(appPackage.getVersionCode());
                info.setFeatures(appInfoEntity.getAppDetail() != null ? appInfoEntity.getAppDetail().getFeatures() : null);
                info.setIntroduction(appInfoEntity.getAppDetail() != null ? appInfoEntity.getAppDetail().getIntroduction() : null);
                info.setPackageName(appPackage.getPackageName());
                info.setLocalImgPaths(strings);
                Intent intent = new Intent(BmAppShareDetailActivity.this, UpdateShareAppActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareInfo", info);
                bundle.putString("sizeStr", appPackage.getSizeStr());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                BiuAppUpgradeRecordEntity biuAppUpgradeRecordEntity = appInfoEntity.getBiuAppUpgradeRecords().get(0);
                List<AppScreenshotsEntity> appScreenshots = biuAppUpgradeRecordEntity.getAppScreenshots();
                if (appScreenshots != null && appScreenshots.size() > 0) {
                    for (int i = 0; i < appScreenshots.size(); i++) {
                        strings.add(appScreenshots.get(i).getUrl());
                    }
                }
                AppShareInfo info = new AppShareInfo();
                info.setAppId(biuAppUpgradeRecordEntity.getAppId());
                info.setUploadImgIcon(biuAppUpgradeRecordEntity.getIcon());
                info.setName(biuAppUpgradeRecordEntity.getName());
                info.setVersion(biuAppUpgradeRecordEntity.getVersion());
                info.setVersionCode(biuAppUpgradeRecordEntity.getVersionCode());
                info.setFeatures(biuAppUpgradeRecordEntity.getFeatures());
                info.setIntroduction(biuAppUpgradeRecordEntity.getIntroduction());
                info.setPackageName(biuAppUpgradeRecordEntity.getPackageName());
                info.setLocalImgPaths(strings);
                Intent intent = new Intent(BmAppShareDetailActivity.this, UpdateShareAppActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareInfo", info);
                bundle.putString("sizeStr", biuAppUpgradeRecordEntity.getSizeStr());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
    }


    /**
     * Can run before or after setData. A null entity changes nothing; otherwise it stores the
     * data, formats the reply count and updates the favourite star.
     */
    @Override
    public void surroundInfo(PeripheralInformationEntity entity) {
        if (entity != null) {
            mInformationEntity = entity;
            replyCount = getLongToString(entity.getCommentReplyCount());
            // The header comment block is filled here only if the details have already loaded the
            // app with a name.
            if (ObjectUtils.isNotEmpty(app) && !TextUtils.isEmpty(app.getName()) && ObjectUtils.isNotEmpty(biuApp)) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setAppComment(app.getCategoryId(), biuApp.getUserId(), entity.getTargetStatistics());
            }
            isCollected = entity.isFavorite();
            Drawable drawable = ContextCompat.getDrawable(this, isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(this, 24), DisplayUtils.dp2px(this, 24));
            collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 2));
            collectView.setCompoundDrawables(null, drawable, null, null);

            // Before setData the lists are empty, so only the star is updated and the method
            // stops; setData later reads mInformationEntity itself.
            if (fragments.size() == 0 || number.size() == 0) {
                return;
            }
            // Index 1 is the comment tab; its badge is replaced and the strip is redrawn.
            if (number.size() > 1) {
                number.set(1, replyCount);
            }
            commonNavigatorAdapter.notifyDataSetChanged();

            ((AppShareDetailHeadFragment) fragments.get(0)).setPeripheryData(entity);
        }

    }

    /**
     * 初始化头部
     */
    public void setHeadData(AppEntity app, List<AppCornerMarkEntity> appCornerMarkEntity, AppPackageEntity packageEntity, AppCountEntity appCount, List<AppKeywordsEntity> appKeywordsEntity, BiuAppEntity biuAppEntity, BiuAppUpgradeRecordEntity biuAppUpgradeRecordEntity, AppDetailEntity appDetailEntity) {
        headerView.setVisibility(View.VISIBLE);
        if (!ObjectUtils.isEmpty(biuAppUpgradeRecordEntity) && mNewDetails) {
            /* 更新的简介 */
            headerView.setAppIcon(biuAppUpgradeRecordEntity.getIcon(), appCornerMarkEntity);
            headerView.setAppName(biuAppUpgradeRecordEntity.getName());
            headerView.setAppSize(biuAppUpgradeRecordEntity.getSizeStr());
        } else {
            if (app != null) {
                headerView.setAppIcon(app.getIcon(), appCornerMarkEntity);
                headerView.setAppName(app.getName());
            }
            if (packageEntity != null) {
                headerView.setAppSize(packageEntity.getSizeStr());
            }
        }
        /* 关键词 */
        if (appKeywordsEntity != null && appKeywordsEntity.size() > 0) {
            headerView.inflateKeyWord(appKeywordsEntity);
        } else {
            // 标签
            boolean isStartMode = false;
            int startForeignAccelerator = 0;
            if (app != null) {
                // Start mode and the two detail flags count as set only when they equal
                // AtConstants.COMMON_ONE.
                isStartMode = app.getStartMode() == AtConstants.COMMON_ONE;
                startForeignAccelerator = app.getStartForeignAccelerator();
            }

            // -1 is passed when there is no detail entity to read the cloud-archive value from.
            int supportCloudArchive = -1;
            boolean moogleSafetyVerification = false;
            boolean armorSafetyVerification = false;
            if (appDetailEntity != null) {
                //云存档
                supportCloudArchive = appDetailEntity.getSupportCloudArchive();
                // 谷歌框架
                moogleSafetyVerification = appDetailEntity.getNeedGoogleFramework() == AtConstants.COMMON_ONE;
                // 64位签名
                armorSafetyVerification = appDetailEntity.getNeedSixtyFourSign() == AtConstants.COMMON_ONE;
            }
            headerView.inflateGameTag(
                    isStartMode,
                    supportCloudArchive,
                    moogleSafetyVerification,
                    armorSafetyVerification,
                    startForeignAccelerator);
        }
        if (app != null && biuAppEntity != null) {
            //state 审核状态（1-审核中，2-审核通过，3-审核拒绝，4-已打回）
            headerView.setShareStatus(biuAppEntity.getState(), biuAppEntity.getStateStr(), app.getState(), biuAppEntity.getUserId(), mIsMyShare);
        }
        // Counts are shown in 万 with one decimal from 10000 up: 12345 becomes "1.2万人在玩" and 9999
        // becomes "9999人在玩". The raw count, the version (empty without a package) and the category
        // are passed along.
        if (appCount != null && app != null && biuAppEntity != null) {
            int downloadNum = appCount.getDownloadNum();
            if (downloadNum >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                headerView.setDownCount(df.format(downloadNum * 1.0 / 10000) + "万人在玩",
                        downloadNum, packageEntity != null ? packageEntity.getVersion() : "", app.getCategoryId());
            } else {
                headerView.setDownCount(downloadNum + "人在玩",
                        downloadNum, packageEntity != null ? packageEntity.getVersion() : "", app.getCategoryId());
            }
            //获取游戏热度
            headerView.setDegreeHeat(appCount.getHeatNumber());
        }
    }

    /**
     * 分享者昵称和奖励积分
     */

    @SuppressLint("SetTextI18n")
    public void setShareInfo(BiuAppEntity biuAppEntity, UserInfoEntity userInfoEntity) {
        if (biuAppEntity == null || userInfoEntity == null)
            return;
        relativeShareDetails.setVisibility(View.VISIBLE);
        BmImageLoader.displayImage(this, userInfoEntity.getAvatar(), shareUserIcon);//用户头像
        shareUserName.setText(!TextUtils.isEmpty(userInfoEntity.getNickname()) ? userInfoEntity.getNickname() + "的分享" : "的分享");

        // The reason box is only for the user's own share with a non-empty reason: state 4 and
        // state 3 each get their own prefix, and state 2 shows a reason only when the app itself
        // has state 3. In state 2 with any other app state, the box's visibility is not changed.
        if (TextUtils.isEmpty(biuAppEntity.getAuditReason()) || !mIsMyShare) {
            llLowerReason.setVisibility(View.GONE);
        } else {
            if (biuAppEntity.getState() == 4) {//已打回
                txtLowerReason.setText("打回原因：" + biuAppEntity.getAuditReason());
                llLowerReason.setVisibility(View.VISIBLE);
            } else if (biuAppEntity.getState() == 3) {//拒绝
                txtLowerReason.setText("审核不通过原因：" + biuAppEntity.getAuditReason());
                llLowerReason.setVisibility(View.VISIBLE);
            } else if (biuAppEntity.getState() == 2) { //审核通过
                if (app.getState() == 3) {//下架
                    txtLowerReason.setText("下架原因：" + biuAppEntity.getAuditReason());
                    llLowerReason.setVisibility(View.VISIBLE);
                }

            } else {
                llLowerReason.setVisibility(View.GONE);
            }
        }

        // Zero points hides the reward label; any other value shows it, for example "5积分".
        if (biuAppEntity.getGainPoints() == 0) {
            rewardNumber.setVisibility(View.GONE);
        } else {
            rewardNumber.setVisibility(View.VISIBLE);
            rewardNumber.setText(biuAppEntity.getGainPoints() + "积分");
        }
    }


    /**
     * 顶部标签
     */
    private void initMagicIndicator() {
        // fragment切换器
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
                indicator.setColors(ContextCompat.getColor(BmAppShareDetailActivity.this, R.color.main_color));
                return indicator;
            }

            @SuppressLint("InflateParams")
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);

                BmAppDetailTransitionPagerTitleView bmAppDetailTitleView = new BmAppDetailTransitionPagerTitleView(context);
                int padding;//字间距
                // Four or more tabs get 23dp of side padding and fewer get 30dp; the two tabs
                // built here use 30dp.
                if (titles.size() >= 4) {
                    padding = UIUtil.dip2px(context, 23);
                } else {
                    padding = UIUtil.dip2px(context, 30);
                }
                bmAppDetailTitleView.setPadding(padding, 0, padding, 0);//左右间距
                bmAppDetailTitleView.setText(titles.get(position));
                bmAppDetailTitleView.setNormalColor(ContextCompat.getColor(BmAppShareDetailActivity.this, R.color.color_909090));
                bmAppDetailTitleView.setSelectedColor(ContextCompat.getColor(BmAppShareDetailActivity.this, com.torvenix.forum.R.color.color_323232));
                TextPaint paint = bmAppDetailTitleView.getPaint();
                //字体加粗
                paint.setFakeBoldText(true);
                bmAppDetailTitleView.setOnClickListener(view -> {
                    //切换页点击统计  游戏名字-标签
                    TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-切换页点击", app.getName() + "-" + titles.get(position));
                    homeDetailVp.setCurrentItem(position);
                });
                badgeTitleView.setInnerPagerTitleView(bmAppDetailTitleView);
                // A badge is added only when the tab's number is non-empty and not "0". It sits
                // 3dp left of the text's right edge and 5dp above its top, and
                // setAutoCancelBadge(false) means selecting the tab does not remove it.
                if (number != null && !TextUtils.isEmpty(number.get(position))
                    && !TextUtils.equals("0", number.get(position))) {
                    TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                    badgeView.setText(number.get(position));
                    badgeTitleView.setBadgeView(badgeView);
                    badgeTitleView.setXBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3)));
                    badgeTitleView.setYBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    badgeTitleView.setAutoCancelBadge(false);
                }

                return badgeTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fragments.get(position) instanceof CommentFragment) {
                    AppInfo appInfo = getAppInfo();
                    boolean appInstalled = RomUtil.isAppInstalled(BmAppShareDetailActivity.this, appPackage.getPackageName());
                    boolean moAppInstalled = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
                    if (!appInstalled && !moAppInstalled) {
                        if (appInfo.getState() != 5 && AppCache.isContainId(app.getId())) {
                            bottomComment.setVisibility(View.GONE);
                            detailBottomDown.setVisibility(View.VISIBLE);
                        } else {
                            detailBottomDown.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomComment.setText(R.string.want_comment);
                        if (appInfo.getState() < 5 && appInfo.getAppstatus() == 3) {
                            bottomComment.setVisibility(View.GONE);
                            detailBottomDown.setVisibility(View.VISIBLE);
                        } else {
                            detailBottomDown.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    detailBottomDown.setVisibility(View.VISIBLE);
                    bottomComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Puts dividers between the tab titles with 15dp of padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links the strip and the pager so that swipes and tab taps stay in step.
        ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);
    }

    //分享游戏
    private void share() {
        if (!BmNetWorkUtils.isConnected()) {
            BMToast.show(this, R.string.network_err);
            return;
        }
        showProgressDialog(resources.getString(R.string.loading));
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("type", 2);// 渠道区分
        params.put("target", "appNewShare");// 区分访问哪个渠道连接
        params.put("appId", app.getId());// 游戏id
        params.put("random", true);
        appDetailPresenter.getShareInfo(params);

    }

    /**
     * Closes the dialog first, so an empty result still removes it.
     */
    @Override
    public void getShareInfo(BmShareInfo shareInfo) {
        dismissProgressDialog();
        if (ObjectUtils.isEmpty(shareInfo)) {
            return;
        }
        try {
            String baseUrl = shareInfo.getLinkUrl();
            BmLogUtils.aTag("linekUrl", baseUrl);
            // The link is the server's linkUrl with the app id and ".html" added to the end: a
            // base of "X/" with appId "123" gives "X/123.html".
            baseUrl = baseUrl + appId + ".html";
            BmLogUtils.aTag("linekUrl1111", baseUrl);
            String tempUrl = baseUrl;
            /* 分享链接。 */
            UMWeb web = new UMWeb(tempUrl);
            web.setTitle(app.getName());
            UMImage image = new UMImage(this, app.getIcon());

            web.setThumb(image);  //缩略图
            // The server text is used as the description when present; otherwise the app summary
            // is used.
            if (TextUtils.isEmpty(shareInfo.getContent())) {
                web.setDescription(app.getSummary());//描述
            } else {
                web.setDescription(shareInfo.getContent());//描述
            }

            // Opens the share panel for the five listed platforms, with this activity receiving
            // the UMShareListener callbacks.
            new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(this)
                .open();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Reports success to the share helper and logs an analytics event with the app name.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareSuccess(BmAppShareDetailActivity.this);
        TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-分享成功", app.getName());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengShareUtil.onShareError(BmAppShareDetailActivity.this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(BmAppShareDetailActivity.this);
    }

    /**
     * Shows the presenter's message only when BmGlideUtils.checkContext(this) returns false and
     * the message is non-empty.
     */
    @Override
    public void showToastMsg(String msg) {
        if (!BmGlideUtils.checkContext(this)) {
            if (!TextUtils.isEmpty(msg)) {
                BMToast.show(this, msg);
            }
        }
    }

    /**
     * Every result is forwarded to UMShareAPI so the share SDK can finish its flow. RESULT_OK with
     * request 200 reloads the details; a result code of 3003 refreshes the comment list and raises
     * the badge by one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                getHomepageDetailData();
            }
        } else if (resultCode == 3003) {
            commentFragment.refresh();
            updateCommentCount();
        }

    }

    /**
     * Sets a cancelled result when the app is not a favourite, then removes the page from the
     * global activity list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isCollected) {
            setResult(Activity.RESULT_CANCELED);
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 更新下载显示
     */
    public void updateDownloadStatus(AppInfo appInfo) {
        if (DownUtil.showDownLoadBar(appInfo.getState(), appInfo.getAppstatus())) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
        detailBottomDown.setVisibility(View.VISIBLE);
        bottomComment.setVisibility(View.GONE);
        detailBottomDown.setProgress(appInfo.getProgress());
        detailBottomDown.updateStatus(appInfo);
    }

    /**
     * 底部按钮状态显示
     */
    public void setAppStatus() {
        AppInfo appInfo = getAppInfo();
        detailBottomDown.updateStatus(appInfo);
        detailBottomDown.updateProgress(appInfo.getProgress());
        int state = appInfo.getState();
        int appStatus = appInfo.getAppstatus();
        showMod64Hint(appStatus);

        if (status == 1) {
            if (SystemUserCache.getSystemUserCache().loginStatus) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (status == 2) {
            // For status 2 the precondition is a finished download (state 5) or appstatus 3.
            if (state == 5 || appInfo.getAppstatus() == 3) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (status == 3) {
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        }
        if (DownUtil.showDownLoadBar(state, appStatus)) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
    }


    /**
     * Only progress for this page's app id is used. After updateDownloadStatus has shown the
     * download button, appstatus 2 while the comment tab is open switches back to the comment
     * button. The return value is always 0.
     */
    @Override
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (app != null && app.getId() == appInfo.getAppid()) {
            updateDownloadStatus(appInfo);
            // 下载完成后状态
            if (appInfo.getAppstatus() == 2) {
                //当前在评论页时显示评论按钮
                if (homeDetailVp != null && fragments != null && homeDetailVp.getCurrentItem() < fragments.size() &&
                    fragments.get(homeDetailVp.getCurrentItem()) instanceof CommentFragment) {
                    detailBottomDown.setVisibility(View.GONE);
                    bottomComment.setVisibility(View.VISIBLE);
                    bottomComment.setText(getString(R.string.want_comment));
                }
            }
        }
        return 0;
    }

    /**
     * For this app's id, it resets the button to the task's status and shows the
     * download-install-comment text.
     */
    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (appInfo.getAppid() == app.getId()) {
            detailBottomDown.updateStatus(appInfo);
            bottomComment.setText(getString(R.string.download_install_comment));
            detailBottomDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新评论数
     */
    public void updateCommentCount() {
        int count = 1;
        if (!ObjectUtils.isEmpty(mInformationEntity)) {
            // 原有评论数再加上新发表的一条
            count += mInformationEntity.getCommentReplyCount();
        }

        for (int i = 0; i < titles.size(); ++i) {
            if (titles.get(i).contains("评论")) {
                titles.remove(i);
                titles.add(i, "评论");

                number.remove(i);
                // count is the stored reply count plus the new comment, with no stored count
                // giving 1. At 10000 or more it is shown in 万 with one decimal: 12345 + 1 gives
                // "1.2万". Below that, 41 + 1 gives "42".
                number.add(i, (count >= 10000) ? getLongToString(count)
                    : getLongToString(count));
            }
        }
        commonNavigatorAdapter.notifyDataSetChanged();
    }


    /**
     * Sticky, so a reply posted while the page was not registered is still delivered; removing it
     * stops it from being delivered again on the next registration.
     */
    @Subscribe(sticky = true)
    public void onEvent(ReplySuccessEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        updateCommentCount();

    }

    /**
     * 构建当前应用的下载信息
     *
     * @return AppInfo
     */
    private AppInfo getAppInfo() {
        if (appPackage != null) {
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(this.appPackage, app.getName(), app.getIcon(), app.getStartMode());
            boolean isInstall = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
            GetAppListUtils.installUpdate(this, appInfo, isInstall);
            return appInfo;

        }
        return new AppInfo();
    }

    /**
     * Delivered on the main thread because it updates the action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();

    }

    /**
     * No thread mode is given, so this runs on the posting thread.
     */
    @Override
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();

    }

    /**
     * The action bar's download badge is set if any task, other than the two listed package names,
     * has a state from 0 to 4 or appstatus 3. For example, state 5 with appstatus 3 counts, but
     * state 5 with appstatus 2 does not.
     */
    private void initDownStatus() {
        boolean hasDownLoading = false;
        List<AppInfo> list = BMDownloadService.getDownloadManager(this.getApplicationContext()).getDownloadInfoList();
        if (list != null) {
            int state;
            for (int i = 0; i < list.size(); i++) {
                state = list.get(i).getState();
                if (((state < 5 && state >= 0) || list.get(i).getAppstatus() == 3) &&
                        !TextUtils.equals("com.google.android.gms", list.get(i).getApppackagename()) &&
                        !TextUtils.equals("com.android.vending", list.get(i).getApppackagename())) {
                    hasDownLoading = true;
                }
            }
        }
        if (hasDownLoading) {
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);

        }

    }


    /**
     * 增加用64位应用列表提示布局
     */
    @SuppressLint("CheckResult")
    private void showMod64Hint(int appStatus) {
        Flowable.timer(1000, TimeUnit.MILLISECONDS)
            .onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                if (appStatus == 2 || appStatus == 3) {
                    if (appPackage == null || TextUtils.isEmpty(appPackage.getPackageName())) {
                        return;
                    }
                    int dp = getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50);
                    boolean isHas = Mod64Utils.getInstance().checkAppInfo64(appPackage.getPackageName());
                    if (isHas) {
                        mod64Hint.setVisibility(View.VISIBLE);
                        dp += getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_60);
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((CoordinatorLayout) (homeDetailVp.getParent())).getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, dp);
                    ((CoordinatorLayout) (homeDetailVp.getParent())).setLayoutParams(layoutParams);
                }
            });
    }

    /**
     * Values of 10000 and above are divided by 10000 and given one decimal plus "万": 15000 gives
     * "1.5万" and 123456 gives "12.3万". Smaller values are printed as they are, so 9999 gives
     * "9999".
     */
    private String getLongToString(long value) {
        String number;
        if (value >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            number = df.format(value * 1.0 / 10000) + "万";
        } else {
            number = String.valueOf(value);
        }

        return number;
    }


}
