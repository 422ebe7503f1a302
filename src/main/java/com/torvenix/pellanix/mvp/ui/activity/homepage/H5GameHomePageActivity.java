/*
 * Hosts the online-play screen: an action bar with back and search buttons, a ViewPager of three
 * fragments, and a MagicIndicator tab strip bound to that pager. initView has to find the action
 * bar and pager before the three init methods use them. Tab titles come from CHANNELS by index and
 * select pages by the same index, so the fragment order in initFragments must match the title
 * order.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineClassifyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineRecommendFragment;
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

/**
 * H5游戏首页
 */

public class H5GameHomePageActivity extends BamenActivity {

    private static final String[] CHANNELS = new String[]{"推荐", "榜单", "分类"};
    /**
     * Backs both getCount and getTitleView; its size sets the number of tabs.
     */
    private List<String> mTitleList = Arrays.asList(CHANNELS);

    private BamenActionBar actionBar;
    private ViewPager mViewPager;

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("在线玩");
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        actionBar.setRightBtnResource(R.drawable.ic_search_black);
        actionBar.getRightBtn().setOnClickListener(view -> {
            Intent intent = new Intent(this, BmSearchActivity.class);
            // The extra tells the search screen that the search was started from the online-play
            // screen.
            intent.putExtra("search_h5_game", true);
            startActivity(intent);
        });
    }

    private void initFragments() {
        List<Fragment> mFragments = new ArrayList<>();

        mFragments.add(PlayOnlineRecommendFragment.newInstance());
        mFragments.add(PlayOnlineListFragment.newInstance());
        mFragments.add(PlayOnlineClassifyFragment.newInstance());

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.setFragmentList(mFragments);

        // With three pages, a limit of 2 keeps both neighbours of any page alive, so all three
        // fragments stay created while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator_h5_game);
        CommonNavigator commonNavigator = new CommonNavigator(H5GameHomePageActivity.this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields 0 tabs, so getTitleView is never asked for an index.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                // The underline is 20dp wide and 3dp high, converted to pixels for the current
                // screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(Color.parseColor("#909090"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                // Tapping a title moves the pager to the same index, which is why title and
                // fragment order must agree.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }
        });

        // Adjust mode spreads the three titles across the full width of the strip instead of
        // letting it scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so that swiping moves the indicator and the title colours
        // follow.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_play_online_page);
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.actionBar);
        mViewPager = findViewById(R.id.vp_h5_game);

        initActionBar();

        initFragments();

        initMagicIndicator();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_home_h5;
    }
}
