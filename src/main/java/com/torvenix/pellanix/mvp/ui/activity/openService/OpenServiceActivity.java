/*
 * Builds a three-tab screen: a swipeable pager of fragments with a title strip above it. initView
 * finds the pager, initFragments fills it with one fragment per entry in CHANNELS, and
 * initMagicIndicator builds the tabs from the same titles and binds them to the pager. Tabs and
 * pages are matched only by position, so the fragment order must follow the CHANNELS order. The
 * back button of the action bar closes the activity.
 */
package com.torvenix.pellanix.mvp.ui.activity.openService;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.openService.OpenServiceListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.openService.OpenServiceTodayFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

public class OpenServiceActivity extends BamenActivity {
    private CommonNavigator mCommonNavigator;
    /**
     * Built from the static CHANNELS array, which is set up when the class loads, so it is already
     * filled when this instance field is initialised. The list has a fixed size and is backed by
     * that array.
     */
    private List<String> mTitleList = Arrays.asList(CHANNELS);
    private List<Fragment> fragments;
    private ViewPager mViewPager;
    private final static String[] CHANNELS = new String[]{"今日开服", "即将开服", "历史开服"};

    @Override
    public int layoutId() {
        return R.layout.activity_open_service;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_open_service_page);
    }

    @Override
    public void initView() {
        BamenActionBar mActionBar = findViewById(R.id.title_view);
        mActionBar.setMiddleTitle("开服表", R.color.black_000000);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());
        // The pager must be found before the two init calls. Both use it, and initMagicIndicator
        // binds to the adapter that initFragments sets.
        mViewPager = findViewById(R.id.vp_open_service);
        initFragments();
        initMagicIndicator();
    }

    private void initFragments() {
        // Pages are added in the same order as CHANNELS: the today fragment, then the list
        // fragment with argument 2, then with argument 1. That argument is the only thing that
        // tells the two list pages apart.
        fragments = new ArrayList<>();
        // 今天开服
        fragments.add(OpenServiceTodayFragment.newInstance());
        // 即将开服
        fragments.add(OpenServiceListFragment.newInstance(2));
        // 历史开服
        fragments.add(OpenServiceListFragment.newInstance(1));
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.setFragmentList(fragments);
        // With three pages, a limit of 2 keeps every page within two steps of the current one
        // alive. All three fragments therefore stay created while the user switches tabs, instead
        // of being rebuilt.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    private void initMagicIndicator() {
        MagicIndicator mMagicIndicator = findViewById(R.id.magic_indicator_open_service);
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                // Converts 20 dp to pixels for the screen density. On a density-3.0 screen the
                // line is roughly 60 px wide, and the 3 dp height below becomes roughly 9 px.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#909090"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // index is captured by the click lambda, so tapping the n-th title moves the pager
                // to page n. For example, tapping the third title shows the history list fragment.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }
        });
        mCommonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding happens after both the adapter and the navigator are set, so that swipes on the
        // pager move the indicator line and the title colours with them.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
