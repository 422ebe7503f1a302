/*
 * Hosts the home screen's three swipeable channel pages under a tab strip, plus search, download
 * and sign-in shortcut icons. initView builds everything in order: it finds the views, fills the
 * ViewPager, binds the tab strip to it, wires the icon clicks and sets the download badge. The
 * pager listener pauses banners while the user drags and restarts the current page's banner at
 * rest. On each page change it also posts a HomeScollEvent that depends on whether that page
 * reports being at its top. EventBus handlers refresh the download badge and the sign-in icon.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.eventbus.SignSuccessEvent;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmHomeTabPagerAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.torvenix.pellanix.widget.CustomMagicIndicator.BmHomeTabTransitionPagerTitleView;
import com.torvenix.pellanix.widget.CustomMagicIndicator.BmSimplePagerTitleView;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages come from the fragments list, and tab labels come from mTitleList. Both are in CHANNELS
 * order, so positions in the pager, the tab strip and CHANNELS refer to the same page.
 */
public class BmHomeTabFragment extends BaseObserverStateBarLazyFragment {
    //ViewPager下的Indicator对象
    private MagicIndicator mMagicIndicator;
    private List<String> mTitleList;
    private List<Fragment> fragments;

    private ViewPager mViewPager;//ViewPager
    public static final int MAX_ALPHA_OFFSET = 500;
    /**
     * The tab labels and analytics values. The pager's offscreen limit and the bounds check in
     * onPageSelected both use the length of this array.
     */
    public final static String[] CHANNELS = new String[] { "推荐", "精品MOD", "合集" };
    /**
     * Tracks the last selected page, written in onPageSelected. The idle-scroll handler reads it
     * to choose which banner to restart.
     */
    private int mCurrentPagePosition = 0;
    private CommonNavigator commonNavigator;

    public static BmHomeTabFragment newInstance() {
        return new BmHomeTabFragment();
    }
    private ImageView mIvDownload;
    private ImageView mIvSearch;
    private ImageView mIvSign;//签到图标
    private ImageView mRedPoint;

    {
        // Arrays.asList gives a fixed-size view of CHANNELS, so titles cannot be added or removed
        // through this list. The fragments list is created per instance and is filled only by
        // initFragments.
        mTitleList = Arrays.asList(CHANNELS);
        fragments = new ArrayList<>();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_bm_home_tab;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Full-width params whose height equals the status bar height of the hosting activity.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                StatusCompatUtils.getStateBarHeight(getActivity()));
    }

    @Override
    protected void initView(View rootView) {
        // The views must be looked up first. initFragments needs mViewPager, initMagicIndicator
        // binds to the pager after its adapter is set, and initDownStatus needs mRedPoint.
        mIvDownload = rootView.findViewById(R.id.iv_home_download);
        mIvSearch = rootView.findViewById(R.id.iv_home_search);
        mIvSign = rootView.findViewById(R.id.iv_home_sign);
        mRedPoint = rootView.findViewById(R.id.iv_download_red_point);
        mViewPager = rootView.findViewById(R.id.vp_home);
        initFragments();
        initMagicIndicator(rootView);
        onClick();
        initDownStatus();
    }

    /**
     * desc: 初始化下载角标显示
     *
     */
    private void initDownStatus() {
        // The badge shows when at least one item has a state from 0 to 4 or an appstatus of 3,
        // unless its package name is one of the two excluded below. A null list, or no matching
        // item, hides the badge.
        List<AppInfo> mList = BMDownloadService.getDownloadManager(getActivity()).getDownloadInfoList();
        boolean hasDowningItems = false;
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                //如果有正在下载的项目，则显示小红点
                int state = mList.get(i).getState();
                if ((state < 5 && state >= 0 || mList.get(i).getAppstatus() == 3)
                        && !TextUtils.equals("com.google.android.gms", mList.get(i).getApppackagename())
                        && !TextUtils.equals("com.android.vending", mList.get(i).getApppackagename())
                        ) {
                    hasDowningItems = true;
                    // One match is enough, so the loop stops at the first one.
                    break;
                }
            }
        }
        if (hasDowningItems) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * desc: 初始化 Fragments
     *
     */
    private void initFragments() {
        // The recommend and boutique fragments are referenced in the listener below for banner
        // control. The collection page gets no banner calls.
        final HomeRecommendFragment homeRecommendFragment = new HomeRecommendFragment();
        fragments.add(homeRecommendFragment);
        HomeBoutiqueFragment homeBoutiqueFragment = new HomeBoutiqueFragment();
        fragments.add(homeBoutiqueFragment);
        final HomeCollectionFragment homeCollectionFragment = new HomeCollectionFragment();
        fragments.add(homeCollectionFragment);

        FragmentManager fm = getChildFragmentManager();
        BmHomeTabPagerAdapter mAdapter = new BmHomeTabPagerAdapter(fm, fragments, mTitleList);
        // With the limit equal to the page count (3), every page stays alive. This means
        // isLocationTop and the banner calls always reach a created fragment.
        mViewPager.setOffscreenPageLimit(CHANNELS.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses both banners. On reaching idle, only the page recorded in
                // mCurrentPagePosition restarts its banner. onPageSelected fires before the idle
                // state, so that field already holds the new page.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    homeRecommendFragment.stopBannerScroll();
                    homeBoutiqueFragment.stopBannerScroll();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mCurrentPagePosition == 0) {
                        homeRecommendFragment.startBannerScroll();
                    } else if (mCurrentPagePosition == 1) {
                        homeBoutiqueFragment.startBannerScroll();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps the CHANNELS lookup safe. fragments.get below relies on
                // the adapter only reporting positions 0 to 2.
                if (position < CHANNELS.length) {
                    TCAgent.onEvent(getActivity(), "首页-tab切换 ", CHANNELS[position]);
                }
                Fragment fragment = fragments.get(position);
                // Pages that do not implement JudgePageInTop post no event. Those at the top post
                // HomeScollEvent(2), and the others post HomeScollEvent(1).
                if (fragment instanceof JudgePageInTop) {
                    if (((JudgePageInTop) fragment).isLocationTop()) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }

                mCurrentPagePosition = position;

            }
        });
    }

    /**
     * desc: tab初始化
     *
     * @param rootView
     */
    private void initMagicIndicator(View rootView) {

        mMagicIndicator = rootView.findViewById(R.id.magic_indicator_home);
        commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when there are no titles, so the navigator then builds no tabs.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BmHomeTabTransitionPagerTitleView colorTransitionPagerTitleView =
                        new BmHomeTabTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.TOP);
                colorTransitionPagerTitleView.setTextSize(20);
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 5), 0, UIUtil.dip2px(context, 5), 0);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Tapping a tab moves the pager. ViewPagerHelper.bind below sends pager scrolling
                // back to the tab strip.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator view is drawn under the selected tab. Only the
                // title color changes between normal and selected.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * desc: 所有点击事件在这里统一处理
     *
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        //搜索面板
        RxView
                .clicks(mIvSearch)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Each shortcut uses throttleFirst. The first tap in every
                    // AtConstants.COMMON_TWO-second window opens its screen, and later taps in
                    // that window are dropped.
                    startActivity(new Intent(getContext(), BmSearchActivity.class));
                });
        RxView
                .clicks(mIvDownload)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    startActivity(new Intent(getActivity(), DownloadManagerActivity.class));
                });
        //签到
        RxView
                .clicks(mIvSign)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(getActivity(), "首页-签到");
                    Intent intent = new Intent(getActivity(), EarnBeansCenterActivity.class);
                    // The autoCheckIn extra tells the earn-beans screen that it was opened from
                    // the sign-in icon.
                    intent.putExtra("autoCheckIn", true);
                    startActivity(intent);
                });
    }

    /**
     * 应用删除后刷新下载角标
     */
    @Subscribe
    @Override
    public void onEvent(NotifyAppDeleteEvent event) {
        // Recomputes the badge after an app is removed from the download list. Unlike the
        // start-download handler, this subscription uses EventBus's default thread mode.
        initDownStatus();
    }

    /**
     * 开始下载游戏的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    @Override public void onStart() {
        super.onStart();
        // The icon is only hidden here, never shown. It is hidden when the user cache's sign flag
        // is set and the cached receive_info is empty or has isReceive 1 or 2. Once gone, the icon
        // comes back only through updateSign.
        if (mIvSign.getVisibility() != View.GONE && SystemUserCache.getSystemUserCache().sign){
            TaskReceiveInfo info = (TaskReceiveInfo) ACache.get(getContext()).getAsObject("receive_info");
            if (ObjectUtils.isEmpty(info) || info.getIsReceive() == 1 || info.getIsReceive() == 2){
                mIvSign.setVisibility(View.GONE);
            }
        }
    }

    public MagicIndicator getMagicIndicator() {
        return mMagicIndicator;
    }

    public void setPageIndex(int index) {
        // The null check makes calls before initView do nothing instead of failing.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * 当前页面是否处于顶部
     */
    public boolean isCurrentFragmentInTop() {
        // Returns false before the pager exists, or when the current page does not implement
        // JudgePageInTop.
        if (mViewPager == null) {
            return false;
        }

        int currentPageIndex = mViewPager.getCurrentItem();
        Fragment currentPagerFragment = fragments.get(currentPageIndex);
        if (currentPagerFragment instanceof JudgePageInTop) {
            return ((JudgePageInTop) currentPagerFragment).isLocationTop();
        }
        return false;
    }

    /**
     * 设置标题字颜色，黑色或白色
     */
    private void setTitleTextColor(boolean isBlack) {
        // The same color is applied as selected, normal and current color, so tabs no longer
        // change color on selection. Only title views of type BmSimplePagerTitleView are affected.
        if (commonNavigator != null && commonNavigator.getAdapter() != null && commonNavigator.getAdapter().getCount() > 0){
            for (int i = 0; i < commonNavigator.getAdapter().getCount(); i++) {
                if (commonNavigator.getPagerTitleView(i) instanceof BmSimplePagerTitleView) {
                    BmSimplePagerTitleView view = (BmSimplePagerTitleView) commonNavigator.getPagerTitleView(i);
                    if (isBlack) {
                        view.setSelectedColor(Color.BLACK);
                        view.setNormalColor(Color.BLACK);
                        view.setTextColor(Color.BLACK);
                    } else {
                        view.setSelectedColor(Color.WHITE);
                        view.setNormalColor(Color.WHITE);
                        view.setTextColor(Color.WHITE);
                    }
                }
            }
        }

    }

    interface OnScrollListener {
        void scrollListener(int currentPosition);
    }

    @Subscribe
    public void updateSign(SignSuccessEvent event){
        // A true flag hides the sign-in icon, and false shows it again. This is the only path that
        // makes it visible after onStart has hidden it.
        if (event.isFlag()) mIvSign.setVisibility(View.GONE);
        else mIvSign.setVisibility(View.VISIBLE);
    }
}
