/*
 * Hosts three record pages, AlreadyPurchasedFragment, SellFragment and TreasureRecordFragment, in
 * a pager with a tab strip above it. initView sets up the action bar, fills a SectionsPagerAdapter
 * with the three fragments, and builds a CommonNavigator whose tab count and labels come from the
 * same titles array. Tab clicks move the pager directly, and ViewPagerHelper.bind links the
 * indicator to the pager so the selected tab follows page changes.
 */
package com.melvoto.mvp.view.activity;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melvoto.R;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.mvp.view.fragment.AlreadyPurchasedFragment;
import com.melvoto.mvp.view.fragment.SellFragment;
import com.melvoto.mvp.view.fragment.TreasureRecordFragment;
import com.melvoto.weiget.NoHorizontalViewPager;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.Arrays;

/**
 * 交易记录（我的交易）：已购买、出售、夺宝记录三页
 */
public class TransactionRecordActivity extends AtBaseActivity {

    @Override
    public int layoutId() {
        return R.layout.transaction_record_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_transaction);
    }

    @Override
    public void initView() {
        // The order must match the fragment list below: index 0 purchased, 1 sell, 2 treasure
        // record. Two of the labels are literal strings rather than string resources.
        String[] titles = {getString(R.string.already_purchased), "出售", "夺宝记录"};
        BamenActionBar actionBar = findViewById(R.id.actionBar);
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.my_transaction));
        // The back button only finishes the activity.
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        NoHorizontalViewPager viewPager = findViewById(R.id.id_vp_fragmentContainer);
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Three fragments in the same order as titles; if the orders differ, tabs label the wrong
        // page.
        adapter.setFragmentList(Arrays.asList(new AlreadyPurchasedFragment(), new SellFragment(), new TreasureRecordFragment()));
        // The limit equals the page count (3), so every page stays alive once created instead of
        // being rebuilt when the user moves between pages.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs across the full width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not from the adapter, so both must hold three
                // entries.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_909090));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.main_color));
                // index is the tab position and goes straight to the pager as the page number.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline uses the main color for every tab.
                indicator.setColors(ContextCompat.getColor(context, R.color.main_color));
                return indicator;
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.id_fragment_magicIndicator);
        magicIndicator.setNavigator(commonNavigator);
        // Without this link the indicator would not move when the page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
