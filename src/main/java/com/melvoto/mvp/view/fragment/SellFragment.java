/*
 * Hosts the four sell-status lists on a view pager with a tab strip of titles above it. The pages
 * are in order: on sale, in audit, already sold and closed. Titles come from a string array and
 * are matched to pages by index. Tapping a title records an analytics event and moves the pager,
 * and ViewPagerHelper keeps the strip in step with the pager.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melvoto.R;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.melvoto.weiget.NoHorizontalViewPager;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SellFragment extends AtBaseFragment {

    private BamenActionBar mActionBar;
    private MagicIndicator homeDetailsMagic;
    private NoHorizontalViewPager viewPager;
    private List<String> titles;

    @Override
    public int layoutId() {
        // Reuses the transaction record layout; its action bar is hidden in initView().
        return R.layout.transaction_record_activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mActionBar = view.findViewById(R.id.actionBar);
        mActionBar.setVisibility(View.GONE);
        homeDetailsMagic = view.findViewById(R.id.id_fragment_magicIndicator);
        viewPager = view.findViewById(R.id.id_vp_fragmentContainer);
        List<Fragment> fragments = new ArrayList<>();
        // titles must be filled before initMagicIndicator() runs, because the navigator adapter
        // reads titles for its count and labels.
        titles = Arrays.asList(getResources().getStringArray(R.array.sell_fragment_titles));
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getChildFragmentManager());
        // The order here must match the order of the title array, since title i selects page i.
        fragments.add(new InSaleFragment());
        fragments.add(new InAuditFragment());
        fragments.add(new AlreadySoldFragment());
        fragments.add(new ClosedFragment());
        initMagicIndicator();
        adapter.setFragmentList(fragments);
        // A limit of 4 keeps every page within range of any other, so the pager keeps all four
        // child fragments with their loaded data and load flags.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
    }

    private void initMagicIndicator() {
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With no titles the strip is empty.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                // The indicator is a rounded fill behind the selected title, with a 15dp corner
                // radius.
                wrapPagerIndicator.setRoundRadius(UIUtil.dip2px(context, 15));
                wrapPagerIndicator.setFillColor(ContextCompat.getColor(requireContext(), R.color.main_color_33));
                return wrapPagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a badge container, so a badge can be attached to it
                // later.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(requireContext(), R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(requireContext(), R.color.main_color));
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs the tapped title under a fixed event name before switching to page
                        // index.
                        TCAgent.onEvent(requireContext(), "交易记录", titles.get(index));
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, padded 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(requireContext(), 15));
        // Binding last makes the strip follow pager page changes as well as title taps.
        ViewPagerHelper.bind(homeDetailsMagic, viewPager);
    }
}
