/*
 * Shows a tabbed screen whose tabs are fetched from the server for a page code passed in the
 * launching intent. initView reads the intent extras, sets up the action bar, wraps the ViewPager
 * in a load-state service, creates the presenter and calls request. The presenter answers through
 * getTabByCode, which either builds one fragment per tab or shows an empty, error or timeout
 * state. initFragments fills mTabTitleList, which the navigator from initMagicIndicator reads for
 * its count and labels, so the list is filled before the indicator is built. The activity is
 * registered with EventBus from initView until onDestroy, and download events re-run
 * initDownStatus to refresh the action bar's download marker.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;
import com.torvenix.pellanix.mvp.presenter.ThreeLevelClassificationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.classification.ClassificationCommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.classification.ThreeLevelClassificationFragment;
import com.torvenix.pellanix.mvp.ui.fragment.classification.ZeroYuanZoneFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kwad.sdk.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeLevelClassificationActivity extends BamenActivity implements ThreeLevelClassificationContract.View {

    @BindView(R.id.action_bar)
    BamenActionBar mActionBar;
    @BindView(com.xytx.alwzs.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(com.torvenix.forum.R.id.view_split)
    View mTypeSplit;
    @BindView(com.xytx.alwzs.R.id.magic_indicator_details)
    MagicIndicator magicIndicator;

    private ThreeLevelClassificationContract.Presenter mPresenter;
    private String title;
    /**
     * Id of the tab to open first, parsed from the "id" extra with 0 passed to getStringToInt as
     * the fallback; initFragments compares it with each tab entity's id.
     */
    private int id;
    /**
     * Overwritten in initView by the intent's "code" extra, which request sends as the "code"
     * parameter.
     */
    private String pageCode = "multi-tab-mod";
    /**
     * Page selected once the tabs are built; it stays 0 unless some tab's id equals id.
     */
    private int index = 0;
    private LoadService loadService;
    /**
     * Shared between initFragments, which clears and refills it, and the navigator adapter, which
     * reads its size and entries for the tab titles.
     */
    private List<String> mTabTitleList = new ArrayList<>();
    /**
     * Handed on unchanged to every ThreeLevelClassificationFragment that initFragments creates.
     */
    private String tagCode;

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.activity_three_level_classification;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so download events can reach this
        // activity at any point in between.
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        pageCode = getIntent().getStringExtra("code");
        id = CommonUtils.getStringToInt(getIntent().getStringExtra("id"), 0);
        tagCode = getIntent().getStringExtra("tagCode");
        mActionBar.setBackBtnResource(com.xytx.alwzs.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());
        mActionBar.setMiddleTitle(title, com.xytx.alwzs.R.color.black_000000);
        mActionBar.setRightBtnResource(com.xytx.alwzs.R.drawable.ic_download_black);
        mActionBar.getRightBtn().setOnClickListener(view -> startActivity(new Intent(this, DownloadManagerActivity.class)));
        mActionBar.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
        mActionBar.getRightBtn2().setOnClickListener(view -> {
            TCAgent.onEvent(this, "MOD管理器-搜索", "搜索框搜索");
            startActivity(new Intent(this, BmSearchActivity.class));
        });
        // Runs after title is read because initDownStatus hides the download marker whenever title
        // is empty.
        initDownStatus();
        // Must come before the showCallback call below and before any presenter answer, since
        // getTabByCode returns early while loadService is null.
        initLoadService();
        mPresenter = new ThreeLevelClassificationPresenter(this);
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        // String concatenation turns a missing title extra into the text "null" followed by the
        // suffix.
        return title + "列表页";
    }

    private void initLoadService() {
        // The reload listener shows the loading state again and repeats request, so a retry takes
        // the same path as the first load.
        loadService = LoadSir.getDefault().register(mViewPager, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    public void request() {
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("code", pageCode);
        // The version code is sent as a decimal string next to the shared public parameters.
        map.put("appVersion", String.valueOf(CheckVersionUtil.getVersionCode(this)));
        mPresenter.getTabByCode(map);
    }

    @Override
    public void getTabByCode(List<TagListEntity> tabListEntities) {
        // Answers that arrive before initLoadService has run are dropped.
        if (loadService == null) {
            return;
        } else {
            // Only a non-empty list shows success, reveals the indicator and the split line, and
            // builds the pages.
            if (tabListEntities != null && tabListEntities.size() != AtConstants.COMMON_ZERO) {
                loadService.showSuccess();
                magicIndicator.setVisibility(View.VISIBLE);
                mTypeSplit.setVisibility(View.VISIBLE);
                initFragments(tabListEntities);
            } else {
                // For a null or empty list, connectivity decides the state: offline always gives
                // the timeout view; online, an empty list gives the empty view and null gives the
                // error view.
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    if (tabListEntities != null && tabListEntities.size() == 0) {
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    loadService.showCallback(TimeoutCallback.class);
                }
            }
        }
    }

    /**
     * Required by the view contract; this screen does nothing with that result.
     */
    @Override
    public void getClassifyByParentId(List<BmIndicatorChildEntity> classifyEntities) {
    }

    /**
     * 获取下载状态
     */
    private void initDownStatus() {
        // Scans every entry the download manager reports to decide whether the action bar shows
        // its download marker.
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(this.getApplicationContext()).getDownloadInfoList();
        boolean showDownload = false;
        if (downloadInfoList != null) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                // An entry counts when its state is 0 to 4 or its appstatus is 3, and its package
                // is neither of the two excluded names; for example state 5 with appstatus 3 still
                // counts, while state 5 with appstatus 0 does not.
                if (((downloadInfoList.get(i).getState() < 5 && downloadInfoList.get(i).getState() >= 0)
                        || downloadInfoList.get(i).getAppstatus() == 3) && !TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename()) && !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename())) {
                    showDownload = true;
                }
            }
        }
        // The marker is cleared when no entry counts or when there is no title, even if downloads
        // exist.
        if (!showDownload || TextUtils.isEmpty(title)) {
            if (mActionBar != null) mActionBar.setHasDownload(false);
        } else {
            if (mActionBar != null) mActionBar.setHasDownload(true);
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread, whereas the
     * start-download handler below is always delivered on the main thread.
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    /**
     * Builds one page per tab entity, in list order, so page positions match the title positions
     * in mTabTitleList.
     */
    private void initFragments(List<TagListEntity> tabListEntities) {
        List<Fragment> mFragmentTabList = new ArrayList<>();
        mTabTitleList.clear();
        for (TagListEntity entity : tabListEntities) {
            mTabTitleList.add(entity.getName());
            // If several entities share the requested id, the last one wins and sets index.
            if (id == entity.getId()) {
                index = tabListEntities.indexOf(entity);
            }
            // Pages are chosen in order: special code "zero-region" or "one-region" gives a
            // ZeroYuanZoneFragment with that code; otherwise a dataId above COMMON_ZERO gives a
            // ClassificationCommentFragment; otherwise a ThreeLevelClassificationFragment gets the
            // entity id and tagCode. For example, no special code and dataId 12 yields a comment
            // page with dataId "12".
            if (TextUtils.equals(entity.getSpecialCode(), "zero-region")) {
                mFragmentTabList.add(ZeroYuanZoneFragment.newInstance("zero-region", title));
            } else if (TextUtils.equals(entity.getSpecialCode(), "one-region")) {
                mFragmentTabList.add(ZeroYuanZoneFragment.newInstance("one-region", title));
            } else {
                if (entity.getDataId() > AtConstants.COMMON_ZERO) {
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putString("dataId", String.valueOf(entity.getDataId()));
                    // The package size bounds span the whole non-negative long range.
                    args.putLong("packageSizeStart", 0L);
                    args.putLong("packageSizeEnd", Long.MAX_VALUE);
                    mFragmentTabList.add(ClassificationCommentFragment.newInstance(args));
                } else {
                    mFragmentTabList.add(ThreeLevelClassificationFragment.newInstance(title, entity.getId(), tagCode));
                }
            }
        }
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentTabList);
        // A limit of size minus one keeps every page loaded: with 4 tabs the limit is 3, so from
        // any position all other pages stay within range. The list is non-empty here, so the value
        // is never negative.
        mViewPager.setOffscreenPageLimit(mTabTitleList.size() - 1);
        mViewPager.setAdapter(adapter);
        // Called only after mTabTitleList has been refilled, because the navigator adapter reads
        // its titles from that list.
        initMagicIndicator();
    }

    /**
     * 初始化tab
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The adapter reads the live list, so its count is correct only once initFragments
                // has filled it.
                return mTabTitleList == null ? 0 : mTabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(10.0f);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setText(mTabTitleList.get(position));
                view.setTextSize(14);
                view.setNormalColor(Color.parseColor("#909090"));
                view.setSelectedColor(Color.parseColor("#000000"));
                // A tap selects the matching page and logs an analytics event whose id is the
                // screen title and whose label and map value are the tab's name.
                view.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(position);
                    Map<String, String> map = new HashMap<>();
                    map.put(title, mTabTitleList.get(position));
                    TCAgent.onEvent(ThreeLevelClassificationActivity.this, title, mTabTitleList.get(position), map);
                });
                return view;
            }
        });
        // Adjust mode is switched on only when there are fewer than COMMON_FIVE titles; with more,
        // the navigator keeps its default layout.
        if (mTabTitleList.size() < AtConstants.COMMON_FIVE) {
            commonNavigator.setAdjustMode(true);
        }
        magicIndicator.setNavigator(commonNavigator);
        // Binding links the indicator to the pager's scrolling and page changes, so tabs and pages
        // stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Set after binding, so the indicator also moves to the starting tab chosen from the
        // requested id.
        mViewPager.setCurrentItem(index);
    }

}
