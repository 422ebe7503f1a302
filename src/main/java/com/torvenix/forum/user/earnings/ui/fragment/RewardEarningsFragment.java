/*
 * Shows a screen with two swipeable pages, one for incoming and one for outgoing rewards, under a
 * tab strip from the MagicIndicator library. initView finds the pager and indicator views, then
 * fills the pager with the two child fragments and only then builds the tab strip. The tab strip
 * reads its titles from mTaps, so the title order must match the page order. Tapping a tab reports
 * an analytics event and moves the pager, and ViewPagerHelper.bind keeps the strip in step with
 * swipes.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.EarningsPagerAdapter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class RewardEarningsFragment extends BaseStateBarLazyFragment {
    private ViewPager mViewPager;
    private MagicIndicator mViewMagic;


    /**
     * Tab titles; index 0 is the income tab and index 1 the expenses tab, matching the page order
     * in initViewpager.
     */
    private List<String> mTaps;


    /**
     * Uses the child fragment manager, so the two pages are owned by this fragment and its
     * lifecycle rather than the activity's.
     */
    private void initViewpager() {
        List<Fragment> fragmentList = new ArrayList<>();

        EarningsPagerAdapter fragmentAdapter = new EarningsPagerAdapter(getChildFragmentManager());
        IncomeRewardFragment incomeFragment= IncomeRewardFragment.newInstance();
        ExpensesRewardFragment expensesFragment = ExpensesRewardFragment.newInstance();
        // The order of adds sets the page indices: income is page 0 and expenses is page 1, which
        // is what a tab click's setCurrentItem(index) relies on.
        fragmentList.add(incomeFragment);
        fragmentList.add(expensesFragment);
        fragmentAdapter.setFragmentList(fragmentList);
        // With only two pages, a limit of 1 keeps the other page alive, so switching tabs does not
        // recreate it or reload its list.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentAdapter);
    }

    public static RewardEarningsFragment newInstance() {
        Bundle args = new Bundle();
        RewardEarningsFragment fragment = new RewardEarningsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs mViewPager and mViewMagic to be set first, because the click handlers and the final
     * bind use them.
     */
    public void initIndicator() {
        //设置指示器
        mTaps = new ArrayList<>();
        mTaps.add("收入明细");
        mTaps.add("支出明细");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard returns 0 tabs if the titles list has not been built.
                return mTaps == null ? 0 : mTaps.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                //设置滚动样式
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels, so the 20 by 3 line looks the
                // same on any screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));  //指示器的宽度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.gray_c4c4c4));  //指示器的颜色
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The colour-changing title is wrapped in a badge container, so a badge can be
                // attached to the tab without changing the title itself.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTaps.get(index));  //标签的文字
                colorTransitionPagerTitleView.setTextSize(13);  //标签字体的大小
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.gray_c4c4c4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.black_323232));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs the tapped tab's title as the event label, then switches to the
                        // page with the same index.
                        TCAgent.onEvent(getActivity(), "打赏收益", mTaps.get(index));
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }
        });
        mViewMagic.setNavigator(commonNavigator);
        // Links the strip to the pager, so swipes move the indicator line and the title colours.
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    @Override
    protected void initView(View view) {

        mViewPager = view.findViewById(R.id.reward_viewpager);
        mViewMagic = view.findViewById(R.id.mi_reward_indicator);
        // The pager is filled before the indicator is built, so the strip is bound to a pager that
        // already has its pages.
        initViewpager();
        initIndicator();

    }


    @Override
    public int layoutId() {
        return R.layout.fragment_reward_earnings;
    }


}
