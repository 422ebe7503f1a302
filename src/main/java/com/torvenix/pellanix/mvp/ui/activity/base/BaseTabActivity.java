/*
 * Base for screens built from a title bar, a swipeable pager and a tab strip. initView asks the
 * subclass for its action bar, titles and fragments in that order, puts the fragments into a pager
 * adapter, and then builds the tab navigator. The navigator reads the titles list when it draws
 * tabs. The strip and the pager are bound together so scrolling and tapping stay in step.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.kwad.sdk.R;

import java.util.List;

public abstract class BaseTabActivity extends BamenActivity {

    /**
     * Bound by BamenActivity.onCreate through ButterKnife, so these fields are usable from
     * initView() on.
     */
    @BindView(R.id.action_bar)
    public BamenActionBar mActionBar;
    @BindView(com.xytx.alwzs.R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(com.xytx.alwzs.R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * Filled by initView(); titles must be set before initMagicIndicator() runs because the
     * navigator adapter reads it.
     */
    public List<Fragment> fragments;
    public List<String> titles;


    /**
     * magic_indicator
     */
    public void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //标题平分宽度
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles list yields zero tabs instead of failing.
                return titles == null ?0:titles.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                // Indicator line is 40 dp wide, 120 px at 3 px per dp.
                indicator.setLineWidth(UIUtil.dip2px(context,40));
                indicator.setColors(ContextCompat.getColor(BaseTabActivity.this, com.xytx.alwzs.R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView tabView = new ColorTransitionPagerTitleView(context);
                // Assumes one title per page index; index comes from getCount().
                tabView.setText(titles.get(index));
                tabView.setNormalColor(ContextCompat.getColor(BaseTabActivity.this, com.torvenix.forum.R.color.gray_808080));
                tabView.setSelectedColor(ContextCompat.getColor(BaseTabActivity.this, com.xytx.alwzs.R.color.main_color));
                // Tapping a tab moves the pager to that page; the indicator follows through the
                // binding below.
                tabView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return tabView;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 15 dp padding around the dividers shown between the titles.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links pager scroll events to the indicator so both stay on the same page.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    public abstract void initActionBar();

    public abstract List<Fragment> initFragments();

    public abstract List<String> initTitles();

    @Override
    public void initView() {
        // Order matters: titles and fragments must exist before the adapter and the navigator are
        // built from them.
        initActionBar();
        titles = initTitles();
        fragments = initFragments();
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.setFragmentList(fragments);
        // Keeps up to four pages on each side of the current one alive instead of recreating them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        initMagicIndicator();
    }
}
