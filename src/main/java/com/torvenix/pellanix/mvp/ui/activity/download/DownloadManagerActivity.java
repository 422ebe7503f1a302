/*
 * Hosts a two-page download screen: a ViewPager with a downloads page and an updates page, under a
 * tab strip whose titles can carry red count badges. initView fills three lists that share indexes
 * 0 and 1 (fragments, titles and badge strings), then wires the tab navigator to the pager. Later,
 * notifyNum and updataSize overwrite the badge string for one tab and ask the navigator adapter to
 * rebuild its title views. When the launching intent sets isWebViewDownload, the screen also
 * starts a download built from that intent's extras.
 */
package com.torvenix.pellanix.mvp.ui.activity.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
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
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.BmDownloadManagerFragment;
import com.torvenix.pellanix.mvp.ui.fragment.DownlodManagerFragment;
import com.torvenix.pellanix.mvp.ui.fragment.DownlodUpdateFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载管理器
 *
 */
public class DownloadManagerActivity extends BaseObserverFragmentActivity {
    @BindView(R.id.id_download_top_bar)
    BamenActionBar downLoadTopBar;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pager pages in tab order: index 0 is downloads and index 1 is updates, matching titles and
     * number.
     */
    ArrayList<Fragment> fragments;
    private List<String> titles;
    /**
     * Badge text per tab, with the same indexes as titles; an empty string or "0" means that tab
     * shows no badge.
     */
    private List<String> number;
    /**
     * Kept so notifyNum and updataSize can make the tab titles rebuild; it is null until
     * initMagicIndicator runs.
     */
    CommonNavigatorAdapter commonNavigatorAdapter;
    @Override
    public int layoutId() {
        return R.layout.activity_download_tabmanager;
    }

    @Override
    public void initView() {
        initTopBar();
        //初始化Fragment
        fragments = new ArrayList<>();
        fragments.add(BmDownloadManagerFragment.newInstance(new Bundle()));
        fragments.add(DownlodUpdateFragment.newInstance(new Bundle()));

        titles = new ArrayList<>();
        number = new ArrayList<>();
        titles.add("下载");
        titles.add("更新");
        number.add("");
        number.add("");
        // Called only after titles and number are filled, because the adapter's getCount and
        // getTitleView read both lists.
        initMagicIndicator();

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A download starts on open only when the caller passes true; a missing extra defaults to
        // false and skips it.
        if (getIntent().getBooleanExtra("isWebViewDownload", false)) {
            downloadApp();
        }

    }
    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_download_manager_page);
    }
    @Override
    public int updateProgress(Object obj) {
        System.out.println("updateProgress:activity");
        // The cast throws if obj is not an AppInfo; the method returns 0 in every case.
        AppInfo info = (AppInfo) obj;
        return 0;
    }
    @Override
    public void handleExcption(Object obj) {
        AppInfo info = (AppInfo) obj;
    }
    /**
     * If AppCache already holds the appId, the cached AppInfo is used as is and the URL, name,
     * icon and version extras are ignored. A missing appId becomes 0 and is looked up like any
     * other id.
     */
    public void downloadApp() {
        String downloadUrl = getIntent().getStringExtra("downloadUrl");
        String appName = getIntent().getStringExtra("appName");
        String icon = getIntent().getStringExtra("icon");
        final long _id = getIntent().getLongExtra("appId", 0L);

        String packageName = getIntent().getStringExtra("packageName");
        String versionCodeStr = getIntent().getStringExtra("versionCode");
        final boolean isonlywifi = getIntent().getBooleanExtra("isCheckNetwork", false);
        // versionCode stays 0 when the extra is absent; otherwise the string is parsed with 0 as
        // the fallback, so "57" gives 57.
        int versionCode = 0;
        if (versionCodeStr != null) {
            versionCode = CommonUtils.getStringToInt(versionCodeStr, 0);
        }
        AppInfo appinfo = null;
        if (AppCache.isContainId(_id)) {
            appinfo = AppCache.getAppInfoById(_id);
        } else {
            appinfo = new AppInfo();
            appinfo.setDownloadUrl(downloadUrl);
            appinfo.setAppname(appName);
            // The save path is FileUtil.SAVED_PATH, then the name getSaveApkName derives from
            // appName and the id, then ".apk".
            appinfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(appName, _id) + ".apk");
            appinfo.setIcon(icon);
            appinfo.setAppid(_id);
            appinfo.setApppackagename(packageName);
            appinfo.setVersioncode(versionCode);
        }
        // The isCheckNetwork extra is passed on as the wifi-only flag.
        BuildAppInfoBiz.startDownload(this, appinfo, isonlywifi);
    }

    /**
     * Sets the downloads tab badge (index 0) to num as text. For example, 3 stores "3" and shows a
     * badge of 3, while 0 stores "0", which hides the badge and also posts a sticky
     * CloseServiceNotice, so subscribers that register later still receive it.
     */
    public void notifyNum(int num) {
        // Refills two empty slots if called before initView, so that remove(0) and add(0) have an
        // entry to replace.
        if(number == null){
            number = new ArrayList<>();
            number.add("");
            number.add("");
        }
        // Removing and then inserting at the same index keeps the list at exactly two entries.
        number.remove(0);
        number.add(0, num + "");
        if (num == 0) {
            EventBus.getDefault().postSticky(new CloseServiceNotice());
        }
        // Before initMagicIndicator runs the adapter is null; the stored value still shows once
        // the title views are first built.
        if(commonNavigatorAdapter != null){
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does the same for the updates tab at index 1, but posts no notice when num is 0.
     */
    public void updataSize(int num) {
        if(number == null){
            number = new ArrayList<>();
            number.add("");
            number.add("");
        }
        number.remove(1);
        number.add(1, num + "");
        if(commonNavigatorAdapter != null){
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    private void initMagicIndicator() {

        //创建ViewPager页面的适配器
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs while titles is unset.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // In exact mode the underline is a fixed 58dp wide, whatever the width of the
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 58)); //指示宽度
                indicator.setColors(ContextCompat.getColor(DownloadManagerActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Uses 25dp side padding for four or more titles and 30dp otherwise; with the two
                // titles here it is 30dp.
                int padding = titles.size() >= 4 ? UIUtil.dip2px(context, 25) : UIUtil.dip2px(context, 30);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(ContextCompat.getColor(DownloadManagerActivity.this, R.color.black_000000));
                titleView.setSelectedColor(ContextCompat.getColor(DownloadManagerActivity.this, R.color.main_color));
                // A tap on a title moves the pager to that index; ViewPagerHelper.bind below
                // carries pager movement back to the strip.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                badgeTitleView.setInnerPagerTitleView(titleView);// 设置内容视图

                // The badge appears only for a non-empty value other than "0": "12" shows a badge,
                // while "" and "0" do not. notifyDataSetChanged calls this again, so each rebuild
                // reads the latest value.
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {  //设置角标
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.down_load_layout, null);
                    textView.setBackgroundResource(R.drawable.elliptical_bubble_bg_red);
                    textView.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    textView.setText(number.get(index));
                    badgeTitleView.setBadgeView(textView);
                    // The badge is anchored to the title content's right and top edges, offset by
                    // -1dp and -5dp.
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -1)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    // Keeps the badge visible when its tab is selected instead of clearing it.
                    badgeTitleView.setAutoCancelBadge(false);
                }
                return badgeTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode shares the strip's width among the titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links the indicator to the pager so its scroll and selection drive the underline and
        // title colours.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    private void initTopBar() {
        downLoadTopBar.setBackBtnResource(R.drawable.back_black);
        downLoadTopBar.setMiddleTitle("下载管理器", R.color.black_000000);
        // Tapping the bar's back button closes the screen.
        downLoadTopBar.getBackBtn().setOnClickListener(view -> DownloadManagerActivity.this.finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards a refresh to the page at index 0, but only when that page is a
     * DownlodManagerFragment; otherwise nothing happens.
     */
    public void downloadManagerUpdate() {
        if (fragments != null && fragments.size() != 0) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof DownlodManagerFragment) {
                ((DownlodManagerFragment) fragment).onEvent();
            }
        }
    }

    public void downloadUpdate() {
        // The size check only guards an empty list, so index 1 depends on initView having added
        // both pages.
        if (fragments != null && fragments.size() != 0) {
            Fragment fragment = fragments.get(1);
            if (fragment instanceof DownlodUpdateFragment) {
                ((DownlodUpdateFragment) fragment).onEvent();
            }
        }
    }

    /**
     * Records an analytics event that the user left through the action bar's back button.
     */
    @OnClick({com.torvenix.forum.R.id.id_ib_view_actionBar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.torvenix.forum.R.id.id_ib_view_actionBar_back:
                TCAgent.onEvent(DownloadManagerActivity.this, "下载管理器-退出", "返回按钮退出");
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Dismisses any dialog held by DialogUtils and returns RESULT_OK to a caller that started
        // this screen for a result, then logs the exit before the default back handling closes the
        // screen.
        DialogUtils.onDismiss();
        setResult(RESULT_OK);
        TCAgent.onEvent(DownloadManagerActivity.this, "下载管理器-退出", "手机返回键退出");
        super.onBackPressed();
    }
}
