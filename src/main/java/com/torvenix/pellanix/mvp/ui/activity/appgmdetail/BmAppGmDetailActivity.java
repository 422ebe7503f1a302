/*
 * Shows the detail page for one app, identified by the "appId" extra, and lets the user download
 * it, comment on it, share it and add it to or remove it from their collection. initView registers
 * the load-state wrapper, shows loading and calls request, which sends two presenter queries: one
 * for the app details and one for surrounding info (comment count, favorite flag, statistics).
 * Their replies come back through appDetailsNoPeriphery and surroundInfo. The replies can arrive
 * in either order, so each one stores what it got and fills in whatever the other has already
 * built. setData builds the two tabs ("详情" and "评论") from the parallel titles, number and
 * fragments lists. Download events then refresh the bottom download button, and the comment tab
 * swaps that button for the comment button according to install and download state.
 */
package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;
import com.torvenix.pellanix.mvp.presenter.BmAppDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmGmWebActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.util.RomUtil;
import com.torvenix.pellanix.util.UmengShareUtil;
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
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * des   应用详情main中 Activity
 * 主要用于展示某一应用的详情信息
 */
@Route(path = "/app/BmAppGmDetailActivity")
public class BmAppGmDetailActivity extends BaseObserverFragmentActivity implements BmAppDetailContract.View, UMShareListener {
    //TabIndicator的Mangaer
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Tab strip for the pager; initMagicIndicator gives it a CommonNavigator and links it to
     * homeDetailVp through ViewPagerHelper, so a swipe moves the indicator and a tab click moves
     * the pager.
     */
    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;
    //ViewPager
    @BindView(R.id.home_detail_vp)
    ViewPager homeDetailVp;
    /**
     * Action bar whose right button opens the download manager; initDownStatus sets its download
     * flag from the download service's record list.
     */
    @BindView(R.id.home_detail_title)
    BamenActionBar homeDetailTitle;
    //用户收藏图标
    @BindView(R.id.home_detail_collection)
    ImageView collectView;
    //装载TabIndicator标题
    private List<String> titles;
    //装载Tab标题的数量
    private List<String> number;
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;
    // 各Tab对应的Fragment
    private List<Fragment> fragments;
    /**
     * Built anew in setData over fragments. titles, number and fragments line up by index: index 0
     * is the detail tab and index 1 the comment tab, and surroundInfo writes number.set(1, ...) on
     * that basis.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    //分享按钮
    @BindView(R.id.home_detail_share)
    ImageView homeDetailShare;
    //底部下载按钮
    @BindView(R.id.id_detail_bottom_down)
    public BmDetailProgressButton detailBottomDown;
    //底部评论按钮
    @BindView(R.id.id_detail_bottom_comment)
    Button bottomComment;
    //详情头布局
    @BindView(R.id.id_homepageDetail_headView)
    BmHomepageDetailHeaderView headerView;
    //加载状态所依附的主体布局
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    //判断应用是否收藏过。默认为否
    private boolean isCollected;
    //主要用于刷新加载网络请求
    private LoadService loadService;
    /**
     * Read as a string from the intent extras. It serves as the ACache key for the cached detail
     * entity and, with "version" appended, for the cached result version. It is parsed to a
     * number, falling back to 0, whenever a request needs it.
     */
    private String appId;
    /**
     * Passed on unchanged to AppDetailHeadFragment.getInstance together with gvPosition; nothing
     * else in this activity reads either value.
     */
    private String videoId;
    private String gvPosition;
    /**
     * app and appPackage stay null until setData runs, and setData swaps a missing one for an
     * empty entity. Handlers that dereference app (share, GM entry, tab clicks, comments)
     * therefore rely on the first detail result having arrived.
     */
    private AppEntity app;
    private AppPackageEntity appPackage;
    /**
     * Created in initView; its results come back through the view callbacks appDetailsNoPeriphery,
     * surroundInfo, collectStatus and getShareInfo.
     */
    private BmAppDetailContract.Presenter appDetailPresenter;
    /**
     * The last surrounding-info result. It is kept so that setData, if it runs after surroundInfo,
     * can still hand it to the detail fragment and header, and so that updateCommentCount can read
     * its reply count.
     */
    private PeripheralInformationEntity mInformationEntity;
    /**
     * Formatted comment count used as the comment tab's badge. It stays "0" until surroundInfo
     * sets it, and a "0" badge is not drawn.
     */
    private String replyCount = "0";
    /**
     * 详情底部下载区域
     */
    @BindView(R.id.linear_downloading_mode)
    LinearLayout linearDownloadingMode;
    /**
     * Button in the bottom area that opens BmGmWebActivity for this app's id; its click handler is
     * set in onclick.
     */
    @BindView(R.id.btn_input_jurisdiction)
    Button inputJurisdiction;

    /**
     * Comment rule code read once in initView from btnStatusOrDownLoadStatus. onclick and
     * setAppStatus branch on 1, 2 and 3, and any other value makes a comment-button click do
     * nothing.
     */
    private int status;
    /**
     * Created in setData, so it is null until the first detail result has been shown.
     */
    private CommentFragment commentFragment;

    /**
     * Builds a fresh download record for the current package on every call, so the state it
     * reports is the one at that moment. With no package loaded it returns a blank AppInfo.
     * Otherwise it builds the record from the package plus the app's name, icon and start mode,
     * then lets installUpdate adjust it using whether the package is installed. setData sets app
     * and appPackage together, so app is non-null whenever the package branch runs.
     */
    private AppInfo getAppInfo() {
        AppInfo mAppInfo = new AppInfo();
        AppPackageEntity appPackage = this.appPackage;
        if (appPackage != null) {
            mAppInfo = BuildAppInfoBiz.initAppInfo(this.appPackage, app.getName(), app.getIcon(), app.getStartMode());
            GetAppListUtils.installUpdate(BmAppGmDetailActivity.this, mAppInfo, MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName()));
        }
        return mAppInfo;
    }

    /**
     * 获取首页详情数据
     */
    private void getHomepageDetailData() {
        // Goes through http, which puts up the offline page when there is no network but still
        // sends the request.
        http();
    }

    /**
     * Shortens counts of 10000 or more to one decimal place plus "万": 12345 gives 1.2345,
     * formatted "1.2万", and 15000 gives "1.5万". Below that the plain number is returned, so 9999
     * stays "9999".
     */
    private String getLongToString(long number) {
        if (number >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(number * 1.0 / 10000) + "万";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Opens the comment editor with the app's id, icon and name, using request code 3003 so the
     * result comes back to onActivityResult.
     */
    private void goComment() {
        Intent intent = new Intent(BmAppGmDetailActivity.this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("appId", app.getId());
        bundle.putString("icon", app.getIcon());
        bundle.putString("name", app.getName());
        intent.putExtras(bundle);
        startActivityForResult(intent, 3003);
    }

    private void http() {
        // When offline, the back-image page is shown with code 2, but the request is still sent;
        // its callback later replaces the page with either the content or an error page.
        if (!BmNetWorkUtils.isConnected()) {
            LoadSirUtils.showBackImageView(BmAppGmDetailActivity.this, loadService, 2, true);
        }
        request();
    }

    /**
     * 用于判断是否更新AppDetailActivity标题的下载状态
     */
    private void initDownStatus() {
        // Scans every download record. A record counts as active when its state is from 0 to 4, or
        // its appstatus is 3. Records for two fixed platform package names are skipped even when
        // active. The action bar's download flag is set if any record is active and cleared
        // otherwise; for example, one record for another app in state 2 sets it.
        List<AppInfo> mAppInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        boolean isDowning = false;
        if (mAppInfoList != null) {
            for (int i = 0; i < mAppInfoList.size(); i++) {
                if ((mAppInfoList.get(i).getState() < 5 && mAppInfoList.get(i).getState() >= 0) || (mAppInfoList.get(i).getAppstatus() == 3)) {
                    if (TextUtils.equals("com.google.android.gms", mAppInfoList.get(i).getApppackagename()) || TextUtils.equals("com.android.vending", mAppInfoList.get(i).getApppackagename())) {
                        continue;
                    }
                    isDowning = true;
                }
            }
        }
        if (isDowning) {
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);
        }
    }

    /**
     * 初始化TabIndicator
     */
    private void initMagicIndicator() {
        // The adapter reads titles and number each time it builds views, so calling
        // notifyDataSetChanged after editing those lists rebuilds the tab titles and badges.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returning 0 while titles is null keeps the navigator empty instead of failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // MODE_EXACTLY with a 30dp line width gives the indicator a fixed length under
                // every title, whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(ContextCompat.getColor(BmAppGmDetailActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView mColorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                int padding = 0;
                // Horizontal padding depends on the tab count: the two tabs setData adds get 30dp
                // on each side, and four or more tabs get 23dp.
                if (titles.size() >= 4) {
                    padding = UIUtil.dip2px(context, 23);
                } else {
                    padding = UIUtil.dip2px(context, 30);
                }
                mColorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                mColorTransitionPagerTitleView.setText(titles.get(index));
                mColorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(BmAppGmDetailActivity.this, R.color.color_909090));
                mColorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(BmAppGmDetailActivity.this, com.torvenix.forum.R.color.color_323232));
                mColorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // A tab click logs an analytics event with the app name and tab title, then moves
                // the pager; the indicator follows through the ViewPagerHelper binding.
                mColorTransitionPagerTitleView.setOnClickListener(v -> {
                    TCAgent.onEvent(BmAppGmDetailActivity.this, "应用详情-切换页点击", app.getName() + "-" + titles.get(index));
                    homeDetailVp.setCurrentItem(index);
                });
                badgeTitleView.setInnerPagerTitleView(mColorTransitionPagerTitleView);
                // A badge is drawn only when the tab's number entry is non-empty and not "0". The
                // detail tab is always "0", so it never shows a badge; the comment tab shows one
                // once its count is set, for example "12". Offsets of -3dp and -5dp place the
                // bubble at the title's top-right corner, and autoCancelBadge false keeps it
                // visible after the tab is selected.
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {
                    @SuppressLint("InflateParams") TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                    view.setText(number.get(index));
                    badgeTitleView.setBadgeView(view);
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    badgeTitleView.setAutoCancelBadge(false);
                }
                return badgeTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Each page change decides whether the bottom area shows the download bar or the comment
        // button.
        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the comment tab, when the package is installed, the comment button is shown
                // unless the fresh record has a state below 5 with appstatus 3, in which case the
                // download bar is shown instead. When it is not installed, the comment button is
                // shown if the state is 5 or AppCache does not hold the app id; otherwise the
                // download bar is shown. Every other tab always shows the download bar.
                if (fragments.get(position) instanceof CommentFragment) {
                    AppInfo appinfo = getAppInfo();
                    if (RomUtil.isAppInstalled(BmAppGmDetailActivity.this, appPackage.getPackageName()) || MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                        bottomComment.setText(R.string.want_comment);
                        if (appinfo.getState() < 5 && (appinfo.getAppstatus() == 3)) {
                            bottomComment.setVisibility(View.GONE);
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                        } else {
                            linearDownloadingMode.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (appinfo.getState() == 5 || !AppCache.isContainId(app.getId())) {
                            linearDownloadingMode.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        } else {
                            bottomComment.setVisibility(View.GONE);
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    linearDownloadingMode.setVisibility(View.VISIBLE);
                    bottomComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        homeDetailsMagic.setNavigator(commonNavigator);
        // Shows dividers between titles, inset by 15dp from top and bottom.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);
    }

    private void initViewActionBar() {
        //初始化标题
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();
        homeDetailTitle.setBackBtnResource(R.drawable.back_black);
        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.black);
        homeDetailTitle.setRightBtnResource(R.drawable.ic_download_black);
        homeDetailTitle.getRightBtn().setOnClickListener(v -> {
            startActivity(new Intent(BmAppGmDetailActivity.this, DownloadManagerActivity.class));
        });
    }

    private void onLoadOnClick() {
        // Wraps mRelativeLayout so that loading, error and content states replace it. A reload
        // click shows the loading view and calls request directly. initView runs this before
        // anything uses loadService.
        loadService = LoadSir.getDefault().register(mRelativeLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    private void share() {
        // When offline, a toast is shown and nothing is sent. Otherwise a progress dialog opens,
        // and getShareInfo closes it when the presenter answers.
        if (!BmNetWorkUtils.isConnected()) {
            BMToast.show(BmAppGmDetailActivity.this, R.string.network_err);
            return;
        }
        showProgressDialog(resources.getString(R.string.loading));
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("type", 2);
        map.put("target", "appNewShare");
        map.put("appId", app.getId());
        map.put("random", true);
        appDetailPresenter.getShareInfo(map);
    }


    @Override
    public void appDetailsNoPeriphery(AppInfoEntity appInfoEntity, String exCode) {
        // The content view is shown first, and an error page replaces it below when needed.
        loadService.showSuccess();
        if (appInfoEntity != null) {
            // A result that has no app but a nonzero resultVersion is answered from the entity
            // cached under appId by an earlier full response. If nothing was cached, setData
            // receives null and shows error page 1. Any other result is shown and then cached
            // under appId.
            if (appInfoEntity.getApp() == null && appInfoEntity.getResultVersion() != 0) {
                AppInfoEntity appInfo = (AppInfoEntity) ACache.get(BmAppGmDetailActivity.this).getAsObject(appId);
                setData(appInfo);
            } else {
                setData(appInfoEntity);
                ACache.get(BmAppGmDetailActivity.this).put(appId, appInfoEntity);
            }
        } else {
            // With no result, the error page code is chosen in order: 3 when exCode is "20401010",
            // 2 when offline, and 1 otherwise.
            if (!TextUtils.isEmpty(exCode) && TextUtils.equals("20401010", exCode)) {
                LoadSirUtils.showBackImageView(BmAppGmDetailActivity.this, loadService, 3, true);
            } else if (!BmNetWorkUtils.isConnected()) {
                LoadSirUtils.showBackImageView(BmAppGmDetailActivity.this, loadService, 2, true);
            } else {
                LoadSirUtils.showBackImageView(BmAppGmDetailActivity.this, loadService, 1, true);
            }
        }
        // The download flag is refreshed whether or not the load succeeded.
        initDownStatus();
    }


    @Override
    public void collectStatus(DataObject dataObject, boolean isCollect) {
        // A null result is ignored. Only status 1 commits the new isCollected value, swaps the
        // star icon, shows a toast and logs an event. Any other status shows the returned message
        // and leaves isCollected unchanged, so the next click tries the same action again.
        if (dataObject != null) {
            if (dataObject.getStatus() == 1) {
                isCollected = isCollect;
                collectView.setImageResource(isCollect ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
                BMToast.show(BmAppGmDetailActivity.this, isCollect ? "已收藏" : "已取消");
                TCAgent.onEvent(BmAppGmDetailActivity.this, isCollect ? "应用详情-收藏" : "应用详情-取消收藏", app.getName());
            } else {
                BMToast.show(BmAppGmDetailActivity.this, dataObject.getMsg());
            }
        }
    }

    /**
     * 底部下载button的点击
     */
    public void detailBottomDownClicked(final AppInfo appInfo) {
        // Downloads need only the external-storage write permission. Without it, a dialog that
        // leads to app settings is shown with request code 125, and nothing starts.
        String[] params = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions((Context) this, params)) {
            boolean installed;
            // For a record marked installed (appstatus 2), the package is checked twice. If
            // neither AppUtil nor MODInstalledAppUtils finds it, the record is reset to appstatus
            // 0, a sticky NotifyExceptionEvent is posted so listeners refresh, and the method
            // returns without downloading.
            if (appInfo.getAppstatus() == 2) {
                installed = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                // 如果本地没有找到这个应用但却显示已安装 提示重新安装
                if (!AppUtil.isInstalled(BmAppGmDetailActivity.this, appInfo.getApppackagename()) && !installed) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }
            }
            // startDownload receives the bottom button so it can show progress on that button.
            BuildAppInfoBiz.startDownload(BmAppGmDetailActivity.this, appInfo, detailBottomDown, null);
            TCAgent.onEvent(this, "应用详情-底部下载按钮", appInfo.getAppname());
        } else {
            final AppSettingsDialog dialog = new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125).build();
            dialog.show();
        }
    }

    /**
     * 获取界面TAG名字
     */
    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_gm_game_details_page);
    }

    /**
     * title栏的分享
     */
    @Override
    public void getShareInfo(BmShareInfo bmShareInfo) {
        // The progress dialog opened by share is dismissed first, so it closes even when the
        // result is empty.
        dismissProgressDialog();
        if (ObjectUtils.isEmpty(bmShareInfo)) {
            return;
        }
        try {
            String linkUrl = bmShareInfo.getLinkUrl();
            BmLogUtils.aTag("linekUrl", linkUrl);
            // The share link is the returned base with appId and ".html" appended; for example,
            // base B and appId "42" give "B42.html".
            linkUrl = linkUrl + appId + ".html";
            BmLogUtils.aTag("linekUrl1111", linkUrl);
            UMWeb web = new UMWeb(linkUrl);
            web.setTitle(app.getName());
            web.setThumb(new UMImage(this, app.getIcon()));
            // The description falls back to the app summary when the share info has no content of
            // its own.
            if (TextUtils.isEmpty(bmShareInfo.getContent())) {
                web.setDescription(app.getSummary());
            } else {
                web.setDescription(bmShareInfo.getContent());
            }
            // Opens the share panel with five targets. This activity is the callback, so onStart,
            // onResult, onError and onCancel receive the outcome.
            new ShareAction(this)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(BmAppGmDetailActivity.this)
                    .open();
        } catch (NullPointerException e) {
            // A null anywhere on the way, such as the link or the app, ends the method without
            // sharing.
            return;
        }
    }

    @Override
    public void handleExcption(Object object) {
        // Handles a download failure. Only a record with this app's id resets the bottom button,
        // relabels the comment button and shows the download area.
        AppInfo appInfo = (AppInfo) object;
        if (appInfo.getAppid() == app.getId()) {
            detailBottomDown.updateStatus(appInfo);
            bottomComment.setText(getString(R.string.download_install_comment));
            linearDownloadingMode.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        //注入activity
        ActivityManager.getInstance().addActivity(this);
        /**
         * 判断是否需要更新详情评论区域下载状态
         */
        status = btnStatusOrDownLoadStatus();
        // The order in initView matters. The presenter comes first, then the extras, then the
        // empty lists that setData appends to, then loadService, which must exist before
        // showCallback and the request, and finally the click handlers.
        appDetailPresenter = new BmAppDetailPresenter(this);
        detailBottomDown.setType("blue");
        Bundle bundle = getIntent().getExtras();
        // Without extras, appId stays null and request sends nothing, so the loading view remains
        // unless http replaced it with the offline page.
        if (bundle != null) {
            appId = bundle.getString("appId");
            gvPosition = bundle.getString("gvPosition");
            videoId = bundle.getString("videoId");
        }
        initViewActionBar();
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // 加载网络数据
        getHomepageDetailData();
        onclick();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the share SDK first so that its callbacks still fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // An OK result for request code 200 reloads the details.
            if (requestCode == 200) {
                getHomepageDetailData();
            }
        } else {
            if (resultCode == 3003) {
                commentFragment.refresh();
                updateCommentCount();
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isCollected) {
            setResult(RESULT_CANCELED);
        }
        // Pairs with the addActivity call in initView.
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengShareUtil.onShareError(this, share_media);
    }

    @Subscribe(sticky = true)
    public void onEvent(ReplySuccessEvent mReplySuccessEvent) {
        // The sticky event is removed so later subscribers are not handed it again, then the
        // comment count is bumped.
        EventBus.getDefault().removeStickyEvent(mReplySuccessEvent);
        updateCommentCount();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareSuccess(this);
        TCAgent.onEvent(this, "应用详情-分享成功", app.getName());
    }

    @SuppressLint("CheckResult")
    public void onclick() {
        // Clicks are throttled to one per second and ignored until a package has been loaded.
        RxView.clicks(bottomComment).
                throttleFirst(1L, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(unit -> {
                    if (this.appPackage != null) {
                        // Mode 1 requires only a login; without one, a toast is shown and the
                        // login screen opens.
                        if (this.status == 1) {
                            if (SystemUserCache.getSystemUserCache().loginStatus) {
                                goComment();
                            } else {
                                BMToast.show(BmAppGmDetailActivity.this, getString(R.string.not_logged_in));
                                startActivity(new Intent(BmAppGmDetailActivity.this, LoginActivity.class));
                            }
                        } else if (this.status == 2) {
                            // Mode 2 requires the app to be installed. If it isn't and no download
                            // is under way (state 5, or the id is absent from AppCache), a dialog
                            // offers to install it through the same path as the bottom button. If
                            // a download is under way, a hint toast is shown.
                            if (RomUtil.isAppInstalled(BmAppGmDetailActivity.this, appPackage.getPackageName()) || MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                                goComment();
                            } else {
                                if (getAppInfo().getState() == 5 || !AppCache.isContainId(app.getId())) {
                                    BMDialogUtils.getDialogTwoBtn(BmAppGmDetailActivity.this, "发表评论需要安装该应用，是否立即安装?", "取消", "立即安装", (dialog, which) -> {
                                        // Only RIGHT_VIEW (confirm) starts the download.
                                        switch (which) {
                                            case BmCommonDialog.RIGHT_VIEW:
                                                detailBottomDownClicked(getAppInfo());
                                                break;
                                        }
                                    }).show();
                                } else {
                                    BMToast.show(BmAppGmDetailActivity.this, R.string.downloadhint);
                                }
                            }
                        } else if (this.status == 3) {
                            // Mode 3 requires both a login and a bound phone number; with a login
                            // but no phone number, a dialog offers to open the phone-binding
                            // screen.
                            if (SystemUserCache.getSystemUserCache().loginStatus) {
                                if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                                    BMDialogUtils.getDialogTwoBtn(BmAppGmDetailActivity.this, "发表评论需要绑定手机号，是否立即绑定?", "取消", "立即绑定", (dialog, which) -> {
                                        switch (which) {
                                            case BmCommonDialog.RIGHT_VIEW:
                                                startActivity(new Intent(BmAppGmDetailActivity.this, BindTelActivity.class));
                                                break;
                                        }
                                    }).show();
                                } else {
                                    goComment();
                                }
                            } else {
                                BMToast.show(BmAppGmDetailActivity.this, getString(R.string.not_logged_in));
                                startActivity(new Intent(BmAppGmDetailActivity.this, LoginActivity.class));
                            }
                        }
                    }

                });
        /**
         * 点击返回
         */
        RxView.clicks(homeDetailTitle.getBackBtn())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The analytics event is logged only once the app has loaded, but the page
                    // closes either way.
                    if (app != null) {
                        TCAgent.onEvent(BmAppGmDetailActivity.this, "应用详情-返回", app.getName());
                    }
                    finish();
                });
        /**
         * 点击进入GM权限
         */
        RxView.clicks(inputJurisdiction).
                throttleFirst(1L, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(unit -> {
                    // Opens BmGmWebActivity with the numeric app id as the "appId" extra.
                    TCAgent.onEvent(BmAppGmDetailActivity.this, "应用详情-底部进入GM权限", app.getName());
                    Intent mIntent = new Intent(BmAppGmDetailActivity.this, BmGmWebActivity.class);
                    mIntent.putExtra("appId", app.getId());
                    startActivity(mIntent);
                });
        RxView.clicks(homeDetailShare)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    // Share clicks before the details have loaded are ignored.
                    if (app == null) {
                        return;
                    }
                    share();
                    TCAgent.onEvent(BmAppGmDetailActivity.this, "应用详情-分享", app.getName());
                });
        // Not throttled. The isCollected flag picks collect or cancel, and it only changes when
        // collectStatus reports success.
        collectView.setOnClickListener(view -> {
            Map<String, Object> map = MD5Util.getPublicParams(BmAppGmDetailActivity.this);
            map.put("appId", CommonUtils.getStringToLong(appId, 0));
            if (isCollected) {
                appDetailPresenter.cancelCollect(map);
            } else {
                appDetailPresenter.collect(map);
            }
        });
        detailBottomDown.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A fresh record is built on every click, so the download logic sees the current
                // install and download state.
                AppInfo appInfo = getAppInfo();
                detailBottomDownClicked(appInfo);
            }
        });
    }

    public void request() {
        // Nothing is sent while appId is empty.
        if (!TextUtils.isEmpty(appId)) {
            // 获取应用详情详情  //
            Map<String, Object> map = MD5Util.getPublicParams(this);
            map.put("appId", CommonUtils.getStringToLong(appId, 0));
            long resultVersion = 0;
            // Sends the result version cached by setData under appId plus "version"; for example,
            // a cached "42" sends 42. When nothing is cached or it parses to 0, the current time
            // in milliseconds is sent instead. A response with no app but a version then falls
            // back to the cached entity in appDetailsNoPeriphery.
            if (!TextUtils.isEmpty(ACache.get(BmAppGmDetailActivity.this).getAsString(appId + "version"))) {
                resultVersion = CommonUtils.getStringToLong(ACache.get(BmAppGmDetailActivity.this).getAsString(appId + "version"), 0);
            }
            if (resultVersion != 0) {
                map.put("resultVersion", resultVersion);
            } else {
                map.put("resultVersion", System.currentTimeMillis());
            }
            map.put("includes", "android");
            appDetailPresenter.appDetailsNoPeriphery(map);

            //网关查询周边信息
            Map<String, Object> mapPeriphery = MD5Util.getPublicParams(this);
            mapPeriphery.put("appId", CommonUtils.getStringToLong(appId, 0));
            appDetailPresenter.surroundInfo(mapPeriphery);
        }
    }

    /**
     * 设置应用状态
     */
    public void setAppStatus() {
        // Updates the bottom button's status and progress from a fresh record.
        AppInfo appInfo = getAppInfo();
        detailBottomDown.updateStatus(appInfo);
        detailBottomDown.updateProgress(appInfo.getProgress());
        /**
         *     根据状态更新评论按钮文字
         */
        int downState = appInfo.getState();
        int appstatus = appInfo.getAppstatus();

        // The comment label is changed to want_comment only when the current mode's condition
        // holds: logged in for mode 1, state 5 or appstatus 3 for mode 2, and a bound phone for
        // mode 3. Otherwise the existing label stays.
        if (this.status == 1) {
            if (SystemUserCache.getSystemUserCache().loginStatus) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (this.status == 2) {
            if (downState == 5 || appInfo.getAppstatus() == 3) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (this.status == 3) {
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel))
                bottomComment.setText(getString(R.string.want_comment));
        }
        /**从详情进入下载时，如果下载成功了底部进度条状态需要隐藏
         */
        if (DownUtil.showDownLoadBar(downState, appstatus)) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
    }

    /**
     * 设置详情数据
     */
    @SuppressLint("DefaultLocale")
    public void setData(AppInfoEntity appInfoEntity) {
        // A null entity shows error page 1. Otherwise a missing package or app is replaced by an
        // empty entity, so later handlers can dereference app and appPackage.
        if (appInfoEntity != null) {
            appPackage = appInfoEntity.getAndroidPackage();
            if (appPackage == null) {
                appPackage = new AppPackageEntity();
            }
            app = appInfoEntity.getApp();
            if (app == null) {
                app = new AppEntity();
            }
            homeDetailTitle.setMiddleTitle(app.getName(), R.color.black);
            // The version is cached with a lifetime argument of 15 so that the next request can
            // send it.
            ACache.get(BmAppGmDetailActivity.this).put(appId + "version", String.valueOf(appInfoEntity.getResultVersion()), 15);
            setAppStatus();
            // The raw getters are passed rather than the substituted entities, so the header can
            // skip any parts that are missing.
            setHeadData(appInfoEntity.getApp(), appInfoEntity.getAppCornerMarks(), appInfoEntity.getAndroidPackage(), appInfoEntity.getAppCount(), appInfoEntity.getAppKeywords());
            // The detail tab always gets badge "0", which hides it. The comment tab gets
            // replyCount, which is already set if surroundInfo ran first.
            titles.add("详情");
            number.add("0");
            AppDetailHeadFragment homepageDetailHeadFragment = AppDetailHeadFragment.getInstance(appInfoEntity, gvPosition, videoId);
            fragments.add(homepageDetailHeadFragment);
            titles.add("评论");
            number.add(replyCount);
            // The comment list is keyed by appId parsed as an int, with 0 when parsing fails.
            commentFragment = CommentFragment.getInstance(CommonUtils.getStringToInt(appId, 0));
            fragments.add(commentFragment);
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            initMagicIndicator();
            mSectionsPagerAdapter.setFragmentList(fragments);
            // An off-screen limit of 4 covers both tabs, so neither fragment is destroyed when the
            // user switches tabs.
            homeDetailVp.setOffscreenPageLimit(4);// Fragment缓存个数
            homeDetailVp.setAdapter(mSectionsPagerAdapter);

            // If the surrounding info arrived first, it is replayed here into the new detail
            // fragment and the header.
            if (mInformationEntity != null) {
                homepageDetailHeadFragment.setPeripheryData(mInformationEntity);
                headerView.setAppComment(app.getCategoryId(), AtConstants.COMMON_ZERO, mInformationEntity.getTargetStatistics());
            }
        } else {
            LoadSirUtils.showBackImageView(BmAppGmDetailActivity.this, loadService, 1, true);
        }
    }

    /**
     * 设置详情头部数据
     */
    public void setHeadData(AppEntity app, List<AppCornerMarkEntity> cornerMarks, AppPackageEntity
            androidPackage, AppCountEntity appCount, List<AppKeywordsEntity> keywordList) {
        // The header becomes visible even when some parts are missing. Only the parts present are
        // filled, and the version falls back to "" when there is no package.
        headerView.setVisibility(View.VISIBLE);
        if (app != null) {
            headerView.setAppIcon(app.getIcon(), cornerMarks);
            headerView.setAppName(app.getName());
        }
        if (androidPackage != null) {
            headerView.setAppSize(androidPackage.getSizeStr());
        }
        if (appCount != null && app != null) {
            int downCount = appCount.getDownloadNum();
            String version = "";
            // The player count is worded by size: 25000 downloads give "2.5万人在玩" and 800 give
            // "800人在玩".
            if (downCount >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                headerView.setDownCount(df.format(downCount * 1.0 / 10000) + "万人在玩", downCount, androidPackage != null ? androidPackage.getVersion() : version, app.getCategoryId());
            } else {
                headerView.setDownCount(downCount + "人在玩", downCount, androidPackage != null ? androidPackage.getVersion() : version, app.getCategoryId());
            }
        }
        if (keywordList != null && keywordList.size() > 0) {
            headerView.inflateKeyWord(keywordList);
        }
    }

    @Override
    public void showToastMsg(String msg) {
        // The message is shown only when BmGlideUtils.checkContext returns false for this activity
        // and the text is non-empty.
        if (!BmGlideUtils.checkContext(BmAppGmDetailActivity.this) && !TextUtils.isEmpty(msg)) {
            BMToast.show(BmAppGmDetailActivity.this, msg);
        }
    }

    /**
     * 获取周边信息
     */
    @Override
    public void surroundInfo(PeripheralInformationEntity informationEntity) {
        // A null result is ignored. The count is formatted by getLongToString, so 12345 replies
        // become "1.2万".
        if (informationEntity != null) {
            mInformationEntity = informationEntity;
            replyCount = getLongToString(mInformationEntity.getCommentReplyCount());

            // The header statistics are filled only once the app has loaded with a name; otherwise
            // setData fills them later from mInformationEntity.
            if (ObjectUtils.isNotEmpty(app) && !TextUtils.isEmpty(this.app.getName())) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setAppComment(app.getCategoryId(), AtConstants.COMMON_ZERO, informationEntity.getTargetStatistics());
            }

            // The favorite flag and star icon follow this result, so the first collect click knows
            // which action to send.
            isCollected = informationEntity.isFavorite();
            collectView.setImageResource(isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
            int numSize = fragments.size();
            // When the tabs already exist, the comment badge at index 1 is updated and the detail
            // fragment at index 0 receives the data; otherwise setData picks up both later.
            if (numSize != 0) {
                number.set(1, replyCount);
                commonNavigatorAdapter.notifyDataSetChanged();
                AppDetailHeadFragment fragment = (AppDetailHeadFragment) fragments.get(0);
                fragment.setPeripheryData(informationEntity);
            }
        }

    }

    /**
     * 设置评论总数
     */
    public void updateCommentCount() {
        // Shows the stored reply count plus one, or 1 when no surrounding info has arrived; for
        // example, 41 replies become 42. At 10000 or more, integer division gives whole units, so
        // 10000 shows "1万".
        int commentCount = ObjectUtils.isEmpty(mInformationEntity) ? 1 : mInformationEntity.getCommentReplyCount() + 1;
        for (int i = 0; i < titles.size(); i++) {
            // Only entries containing "评论" are replaced, title and badge together at the same
            // index, so the tab order stays the same.
            if (titles.get(i).contains("评论")) {
                titles.remove(i);
                titles.add(i, "评论");
                number.remove(i);
                number.add(i, commentCount >= 10000 ? commentCount / 10000 + "万" : getLongToString(commentCount));
            }
        }
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新应用详情底部下载状态
     */
    public void updateDownloadStatus(AppInfo appInfo) {
        // Shows the progress bar only when DownUtil.showDownLoadBar allows it. The download area
        // is always shown here, whichever tab is current.
        if (DownUtil.showDownLoadBar(appInfo.getState(), appInfo.getAppstatus())) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
        linearDownloadingMode.setVisibility(View.VISIBLE);
        bottomComment.setVisibility(View.GONE);
        detailBottomDown.setProgress(appInfo.getProgress());
        detailBottomDown.updateStatus(appInfo);

    }


    @Override
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // Records for other apps, and records that arrive before the details have loaded, are
        // ignored.
        if (app != null && app.getId() == appInfo.getAppid()) {
            updateDownloadStatus(appInfo);
            // When the app becomes installed (appstatus 2) while the comment tab is showing, the
            // bottom area switches back to the comment button with the want_comment label.
            if (appInfo.getAppstatus() == 2) {
                if (homeDetailVp != null && fragments != null && homeDetailVp.getCurrentItem() < fragments.size()) {
                    Fragment fragment = fragments.get(homeDetailVp.getCurrentItem());
                    if (fragment instanceof CommentFragment) {
                        linearDownloadingMode.setVisibility(View.GONE);
                        bottomComment.setVisibility(View.VISIBLE);
                        bottomComment.setText(getString(R.string.want_comment));
                    }
                }
            }
        }
        // The return value is always 0.
        return 0;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    /**
     * Delivered on the main thread, so initDownStatus can change the action bar directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent startDown) {
        /**
         * 用于退出界面，更新界面详情的下载文字状态
         */
        initDownStatus();
    }

    /**
     * This handler has no thread mode, so EventBus uses its default and runs it on the posting
     * thread.
     */
    @Subscribe
    @Override
    public void onEvent(NotifyAppDeleteEvent deleteEvent) {
        initDownStatus();
    }

    @Override
    public int layoutId() {
        // Provides the layout whose views the @BindView fields are bound to.
        return R.layout.bm_activity_gm_details;
    }
}
