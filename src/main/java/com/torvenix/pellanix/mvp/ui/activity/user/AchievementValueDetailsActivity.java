/*
 * Shows the achievement-value details screen as three swipeable tabs, each holding an
 * AchievementValueFragment, with a MagicIndicator tab strip over a ViewPager. initView looks up
 * the views and then sets up the action bar, the fragments and the indicator, in that order, so
 * the pager already has its adapter when ViewPagerHelper links the strip to it. Tab titles come
 * from CHANNELS and fragments are added in the same sequence, so title i always labels page i.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.user.AchievementValueFragment;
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
 * 成就值明细
 */
public class AchievementValueDetailsActivity extends BamenActivity {

    /**
     * Order must match initFragments: the first title goes with the "" filter, the second with
     * "income", the third with "expenditure".
     */
    private static final String[] CHANNELS = new String[]{"全部", "收入", "支出"};
    private List<String> mTitleList = Arrays.asList(CHANNELS);
    private BamenActionBar actionBar;
    private ViewPager mViewPager;


    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.achievement_value_details);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_achievement_value_details;
    }

    @Override
    public void initView() {
        // This id comes from the com.kwad.sdk.R class rather than the app's own R, so the layout's
        // action bar must carry that same id, or the cast target is null and initActionBar fails.
        actionBar = (BamenActionBar) findViewById(com.kwad.sdk.R.id.action_bar);
        mViewPager = (ViewPager) findViewById(R.id.vp_value_details);
        initActionBar();
        initFragments();
        initMagicIndicator();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(com.torvenix.forum.R.string.achievement_value_details));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void initFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        // An empty type string is passed for the first tab, against "income" and "expenditure" for
        // the other two.
        fragmentList.add(AchievementValueFragment.newInstance(""));
        fragmentList.add(AchievementValueFragment.newInstance("income"));
        fragmentList.add(AchievementValueFragment.newInstance("expenditure"));
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.setFragmentList(fragmentList);
        // With three fragments the limit is 2, so every page stays created while swiping, and
        // returning to a tab does not rebuild it.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        mViewPager.setAdapter(sectionsPagerAdapter);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_value_details);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 3 with the current titles; the null guard yields 0 tabs instead of a
                // crash.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, whatever the
                // width of the title text, with its corners rounded by the radius of 10.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles use normal colour #909090 and blend to #000000 as their page becomes
                // selected.
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#909090"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // index is the tab's position, so tapping a title jumps the pager to the fragment
                // added at that same position.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }
        });
        // Adjust mode spreads the three titles evenly across the full strip width, instead of
        // sizing them to their text.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Links the two views so that pager scrolls and page changes move the indicator line and
        // recolour the titles.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
