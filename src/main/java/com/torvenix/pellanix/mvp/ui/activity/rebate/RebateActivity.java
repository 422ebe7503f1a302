/*
 * Shows a two-tab screen: one page to apply for a rebate and one listing past applications. A
 * title strip is bound to a ViewPager, and the right-hand title of the action bar opens a guide in
 * a web view. initView finds the views, fills the pager in initFragments, builds the tabs in
 * initMagicIndicator, and only then sets up the action bar. The caller can choose the tab to open
 * first through the indicator_index extra.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyRecordFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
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

public class RebateActivity extends BamenActivity {

    private BamenActionBar mActionBar;
    private ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;
    private List<String> mTitleList = Arrays.asList(CHANNELS);
    private List<Fragment> fragments;
    private TextView mTvHint;
    private final static String[] CHANNELS = new String[]{"返利申请", "申请记录"};

    @Override
    public int layoutId() {
        return R.layout.activity_rebate;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_rebate_page);
    }

    /**
     * Returns the same view instance the activity holds, so changes made through it appear on
     * screen directly. It is null until initView has run.
     */
    public TextView getTvHint(){
        return mTvHint;
    }

    @Override
    public void initView() {
        // All views are looked up before initFragments and initMagicIndicator run, because both
        // use mViewPager and the indicator binds to the adapter set in initFragments.
        mTvHint = findViewById(R.id.tv_rebate_hint);
        mViewPager = findViewById(R.id.vp_rebate);
        mActionBar = findViewById(R.id.id_bab_activity_actionBar);
        initFragments();
        initMagicIndicator();
        mActionBar.setMiddleTitle("返利申请", "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setRightTitle(getResources().getString(R.string.rebate_guide));
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());
        // Opens the guide address from BmConstants in a web view titled 返利指南, using this activity
        // as the context.
        mActionBar.getRightTitle().setOnClickListener(view -> PageJumpUtil.goWebView(RebateActivity.this, BmConstants.GUIDE_REBATES_URL, 1, "返利指南"));
    }

    private void initFragments() {
        // Page order must match CHANNELS, with the apply page first and the record page second,
        // because the tabs select pages purely by index.
        fragments = new ArrayList<>();
        // 返利申请
        fragments.add(RebateApplyFragment.newInstance());
        // 申请记录
        fragments.add(RebateApplyRecordFragment.newInstance());

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.setFragmentList(fragments);
        // With only two pages, a limit of 2 keeps both fragments created, so switching back and
        // forth does not rebuild either one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mSectionsPagerAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initMagicIndicator() {
        MagicIndicator mMagicIndicator = findViewById(R.id.magic_indicator_rebate);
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
                // The width and height are given in dp and scaled by screen density. For example,
                // 20 dp gives roughly 40 px at density 2.0.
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
                // The click lambda captures index, so tapping the second title moves the pager to
                // the record page.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }
        });
        mCommonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        //判断出入口
        if(getIntent() != null){
            // Runs after ViewPagerHelper.bind so that the indicator follows the chosen page. A
            // missing extra gives 0, the apply page, and 1 opens the record page. ViewPager clamps
            // larger values to the last page, so 5 also shows the record page.
            mViewPager.setCurrentItem(getIntent().getIntExtra("indicator_index",0));
        }
    }

}
