/*
 * Shows a row of tabs over a ViewPager, with one child fragment per tab, built from the tab list
 * the presenter returns for a page code. initView reads the arguments and wires the indicator to
 * the pager. It also sets up the load-state overlay and the action bar buttons. mainHttp then asks
 * the presenter for the tabs once, and the presenter answers through getTabIndicatorList. That
 * method builds the child fragments with addFragment and gives the same tab list to both the pager
 * adapter and the navigator adapter, so title i and page i stay paired. EventBus download events
 * refresh the action bar's download badge while the view exists.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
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
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorTemplates;
import com.torvenix.pellanix.mvp.contract.CommonIndicatorContract;
import com.torvenix.pellanix.mvp.presenter.CommonIndicatorPresenter;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.torvenix.basecommonres.base.BaseLazyFragment;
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
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:加载指示器的  fragment
 */
public class AppCommonIndicatorFragment extends BaseLazyFragment implements CommonIndicatorContract.View {

    /**
     * Created near the end of initView; the reload listener and mainHttp both call through it, so
     * neither may run before initView.
     */
    CommonIndicatorContract.Presenter mPresenter;
    MagicIndicator indicatorMagic;
    View stateBarFixer;
    ViewPager fragmentContainerVp;
    /**
     * Filled by addFragment in tab order, so entry i is the page for tab title i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    BamenActionBar downloadBac;
    View lineButtom;

    private CommonNavigator mNavigator;
    private BamenNavigatorAdapter mNavigatorAdapter;
    private SectionsPagerAdapter mPagerAdapter;
    private LoadService loadService;
    private String tdStatisticsType;
    /**
     * The defaults for title and pageCode hold only when no arguments bundle is set; with a
     * bundle, a missing key makes them null.
     */
    private String title = "MOD";
    private String pageCode = "multi-tab-mod";
    /**
     * Position of the page to open first. It stays 0 unless a plain tab's name equals selectName.
     */
    private int index = 0;
    /**
     * Holds six search hints, matching the fixed bound of six in getRandomHint.
     */
    private String[] listHint = {"僵尸", "奥特曼", "火柴人", "三国",
            "西游", "神奇宝贝"};
    /**
     * Set before the first request so that later mainHttp calls don't request again; retries go
     * through the load-state reload listener.
     */
    private boolean isHttp = false;
    private String selectName;

    /**
     * A tab with sub-tabs becomes a nested indicator fragment that receives its sub-tab list. Any
     * other tab becomes a list fragment whose arguments depend on pageCode.
     */
    private void addFragment(List<BmIndicatorChildEntity> allTabs, BmIndicatorEntity property) {
        for (int i = 0; i < allTabs.size(); i++) {
            Bundle bundle = new Bundle();
            if (ObjectUtils.isNotEmpty(allTabs.get(i).getSubTab())) {
                bundle.putString("tdCodeName", tdStatisticsType);
                bundle.putString("tab_name", tdStatisticsType + "-" + allTabs.get(i).getName());
                bundle.putString("code", allTabs.get(i).getCode());
                bundle.putParcelableArrayList("jump_tab_commoninsicator", (ArrayList) allTabs.get(i).getSubTab());
                fragments.add(AppCommonInsicatorTwoFragment.getInstance(bundle));
            } else {
                // The bottom separator line is shown as soon as any tab without sub-tabs is added.
                lineButtom.setVisibility(View.VISIBLE);
                // "kaifu" passes the tab's target id as a keyword, and "share" passes the data id
                // and filter plus a different endpoint marker. Other codes pass only the data id
                // and filter.
                switch (pageCode){
                    case "kaifu":
                        bundle.putString("jump_common_list_keyword", allTabs.get(i).getTargetId());// 关键字
                        bundle.putString("jump_common_ohter_list_http", "kaifu");//调用其他接口
                        break;
                    case  "share":
                        bundle.putInt("manage_dataid", allTabs.get(i).getDataId());//标识id
                        bundle.putString("jump_common_list_filter", allTabs.get(i).getFilter());//筛选条件
                        bundle.putString("jump_common_ohter_list_http", "shareapp");//调用其他接口
                        break;
                    default:
                        bundle.putInt("manage_dataid", allTabs.get(i).getDataId());//标识id
                        bundle.putString("jump_common_list_filter", allTabs.get(i).getFilter());//筛选条件
                        break;
                }
                bundle.putString("tdCodeName", tdStatisticsType);
                bundle.putString("tab_name", tdStatisticsType + "-" + allTabs.get(i).getName());
                if (property != null) {
                    // The code comes from the first template of the response, not from the tab
                    // itself, so every plain tab gets the same code.
                    bundle.putString("code", property.getTemplates().get(0).getCode());
                }
                // A match sets index, and a later match overwrites an earlier one. For example,
                // with tabs A, B, A and selectName A, index ends at 2.
                if (TextUtils.isEmpty(selectName) || !selectName.equals(allTabs.get(i).getName())) {
                } else {
                    index = i;
                }
                fragments.add(AppCommonListFragment.getInstance(bundle));
            }
        }
    }

    public static AppCommonIndicatorFragment getInstance(Bundle bundle) {
        AppCommonIndicatorFragment fragment = new AppCommonIndicatorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setTagsList(List<TagListEntity> tagsList) {

    }

    /**
     * Turns the badge on if any download counts as active and off otherwise. Nothing happens once
     * the fragment is detached from its activity.
     */
    private void initDownStatus() {
        if (getActivity() == null)
            return;
        List<AppInfo> downloadingAppsAndPause = BMDownloadService.getDownloadManager(getActivity().getApplicationContext()).getDownloadInfoList();
        boolean show = false;
        if (downloadingAppsAndPause != null) {
            for (int i = 0; i < downloadingAppsAndPause.size(); i++) {
                int downloadstatus = downloadingAppsAndPause.get(i).getState();
                // && binds tighter than ||, so a record counts when its state is in 0..4 or its
                // appstatus is 3, and its package is not one of the two excluded names. State 2
                // counts, state 5 with appstatus 3 counts, and state 5 with appstatus 1 does not.
                if ((downloadstatus < 5 && downloadstatus >= 0 || downloadingAppsAndPause.get(i).getAppstatus() == 3) && !TextUtils.equals("com.google.android.gms", downloadingAppsAndPause.get(i).getApppackagename()) && !TextUtils.equals("com.android.vending", downloadingAppsAndPause.get(i).getApppackagename())) {
                    show = true;
                }
            }

        }
        if (show) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }


    }

    private void initLoadService() {
        // The overlay is registered over the pager, so only the pager area is replaced by loading,
        // error or empty pages. Tapping one of them shows loading and requests the tabs again.
        loadService = LoadSir.getDefault().register(fragmentContainerVp, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getTabIndicatorList(pageCode);
        });
    }

    @Override
    protected void initView(View view) {
        downloadBac = (BamenActionBar) view.findViewById(R.id.home_detail_title);
        lineButtom = view.findViewById(com.torvenix.forum.R.id.line_bottom);
        stateBarFixer = view.findViewById(com.torvenix.forum.R.id.status_bar_fix);
        indicatorMagic = (MagicIndicator) view.findViewById(R.id.id_mi_activity_commonIndicator_magicIndicator);
        fragmentContainerVp = (ViewPager) view.findViewById(R.id.id_vp_activity_commonIndicator_fragmentContainer);

        stateBarFixer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.main_color));


        // The spacer is sized to the status bar height so the content starts below it.
        stateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarCompat.getStateBarHeight(getActivity())));
        // Registered here and unregistered in onDestroyView. Each event refreshes the download badge.
        EventBus.getDefault().register(this);
        // The key "selectSelling" holds the name of the tab to open first; addFragment compares it
        // with tab names.
        if (getArguments() != null) {
            pageCode = getArguments().getString("pageCode");
            title = getArguments().getString("title");
            selectName = getArguments().getString("selectSelling");
        }

        //初始化指示器
        mNavigator = new CommonNavigator(getActivity());
        mNavigatorAdapter = new BamenNavigatorAdapter();
        mNavigator.setAdapter(mNavigatorAdapter);
        indicatorMagic.setNavigator(mNavigator);

        LinearLayout titleContainer = mNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers between titles get 15dp of padding.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));

        mPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        fragmentContainerVp.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when swiped back to.
        fragmentContainerVp.setOffscreenPageLimit(3);
        // Makes the indicator follow pager scrolls and page changes.
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);

        //loadservice
        initLoadService();
        // The pager is shown in its empty state until a response arrives; no loading page is shown
        // at first.
        loadService.showSuccess();

        mPresenter = new CommonIndicatorPresenter(this);
        downloadBac.getBackBtn().setVisibility(View.GONE);
        downloadBac.setMiddleTitle(title, R.color.black_000000);
        // The download button and badge appear only when the title is non-empty. The search button
        // is added only when the title contains "MOD", which covers the default title.
        if (!TextUtils.isEmpty(title)) {
            if (title.contains("MOD")) {
                downloadBac.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
                downloadBac.getRightBtn2().setOnClickListener(v -> {
                    TCAgent.onEvent(getContext(), "MOD管理器-搜索", "搜索框搜索");
                    startActivity(new Intent(getContext(), BmSearchActivity.class).putExtra("hintString", getRandomHint()));
                });
            }
            downloadBac.setRightBtnResource(R.drawable.ic_download_black);
            downloadBac.getRightBtn().setOnClickListener(v -> startActivity(new Intent(getContext(), DownloadManagerActivity.class)));
            initDownStatus();
        }
    }

    /**
     * Returns one of the six hints at random; the search screen receives it as the hint text.
     */
    public String getRandomHint() {
        Random random = new Random();
        // nextInt(6) gives 0..5, so a hint added past the sixth entry would never be picked.
        int position = random.nextInt(6);
        return listHint[position];
    }

    /**
     * Called back by the presenter. It does nothing until initView has created the load service.
     */
    @Override
    public void getTabIndicatorList(BmIndicatorEntity property) {
        if (loadService == null) {
            return;
        }

        // Online with a response whose template list is empty gives the empty page. Online with a
        // null response gives the error page, and offline gives the timeout page in both cases.
        if (property == null || ObjectUtils.isEmpty(property.getTemplates())) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (property != null && property.getTemplates() != null && property.getTemplates().size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        } else {
            loadService.showSuccess();
            // Must be set before addFragment, which uses it in each page's "tab_name" argument.
            tdStatisticsType = title;
            indicatorMagic.setVisibility(View.VISIBLE);
            // With exactly one data entry that has sub-tabs, those sub-tabs become the top-level tabs.
            // Otherwise each data entry is a tab, and entries that have sub-tabs get a nested
            // pager.
            if (property.getTemplates().get(0).getData() != null && property.getTemplates().get(0).getData().size() == 1
                    && ObjectUtils.isNotEmpty(property.getTemplates().get(0).getData().get(0).getSubTab())) {
                // The single entry's sub-tabs are the tabs, and the response is passed along so
                // plain tabs get the template code.
                addFragment(property.getTemplates().get(0).getData().get(0).getSubTab(), property);
                mPagerAdapter.setFragmentList(fragments);
                mNavigatorAdapter.setTabes(property.getTemplates().get(0).getData().get(0).getSubTab());


                // index was set during addFragment when a tab matched selectName.
                fragmentContainerVp.setCurrentItem(index);
            } else if (ObjectUtils.isNotEmpty(property.getTemplates().get(0).getData())) {


                addFragment(property.getTemplates().get(0).getData(), property);
                mPagerAdapter.setFragmentList(fragments);
                mNavigatorAdapter.setTabes(property.getTemplates().get(0).getData());

                fragmentContainerVp.setCurrentItem(index);

            }
        }

    }

    /**
     * A non-null pager adapter means initView has run, which is the precondition for calling the
     * presenter.
     */
    public void mainHttp() {
        if (mPagerAdapter != null && !isHttp) {
            isHttp = true;
            mPresenter.getTabIndicatorList(pageCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates the action bar badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {//下载状态改变
        initDownStatus();
    }

    /**
     * No thread mode is set, so EventBus's default delivers on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent events) {//下载状态改变
        initDownStatus();

    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_home_common_indicator;
    }

    /**
     * Holds the same tab list handed to addFragment, so the title at position i selects fragment
     * i.
     */
    private class BamenNavigatorAdapter extends CommonNavigatorAdapter {

        List<BmIndicatorChildEntity> tabes;

        @Override
        public int getCount() {
            return tabes == null ? 0 : tabes.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // Rounds the line's ends with radius 10.
            indicator.setRoundRadius(10);
            // fixed line width mode
            indicator.setMode(2);
            // The line keeps a fixed 20dp width under each title instead of matching the title
            // width.
            indicator.setLineWidth(UIUtil.dip2px(context, 20));
            indicator.setColors(ContextCompat.getColor(getActivity(), R.color.main_color));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            // Returns an empty title view when there are no tabs or the fragment is detached,
            // because getActivity is needed for the colors.
            if (tabes == null || getActivity() == null) return titleView;
            titleView.setText(tabes.get(index).getName());
            titleView.setTextSize(14);
            titleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.color_909090));
            titleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.black));
            titleView.setOnClickListener(v -> {
                // Selecting the page is enough; the indicator moves through the ViewPagerHelper
                // binding.
                fragmentContainerVp.setCurrentItem(index);
                TCAgent.onEvent(getActivity(), "Tab栏目点击", title + "-" + tabes.get(index).getName());
            });
            return titleView;
        }

        public void setTabes(List<BmIndicatorChildEntity> tabes) {
            this.tabes = tabes;
            // More than four tabs scroll horizontally; four or fewer are spread evenly across the
            // width. With five tabs, for example, adjust mode is off and the row scrolls.
            if (getCount() > 4) {
                mNavigator.setAdjustMode(false);
            } else {
                mNavigator.setAdjustMode(true);
            }
            // Rebuilds the title views and indicator for the new list.
            notifyDataSetChanged();
        }

    }

}
