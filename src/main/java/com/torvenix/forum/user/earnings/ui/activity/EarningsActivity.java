/*
 * Shows an earnings screen with two swipeable fragment tabs under an indicator, plus a total
 * amount that follows the selected tab. initView finds the widgets, builds the presenter, sets up
 * the pager, indicator and action bar, and then asks the presenter for the amounts. The presenter
 * returns them through showData, which stores both values. Both that callback and page selection
 * pass the current tab to setDouNum, so the text shows the visible tab's amount. The contract's
 * list callbacks are left empty, and subscriptions are tied to this activity's destruction.
 */
package com.torvenix.forum.user.earnings.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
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
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.torvenix.basecommonres.base.BmBaseActivity;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.EarningsPagerAdapter;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import com.torvenix.forum.user.earnings.ui.fragment.RewardEarningsFragment;
import com.torvenix.forum.user.earnings.ui.fragment.VideoEarningsFragment;
import com.torvenix.forum.utils.CheckUtils;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收益明细界面
 */
public class EarningsActivity extends BmBaseActivity implements EarningsContract.View {

    private MagicIndicator mViewMagic;
    /**
     * Tab titles in page order; the indicator adapter takes its count and its title text from this
     * list.
     */
    private List<String> mTaps;
    private ViewPager mViewPager;
    private TextView mTvEarningsSum;
    /**
     * Latest amounts from showData for the first and second tab. They stay null until a response
     * arrives, and setDouNum shows "0" for null or empty.
     */
    private String mVideoDouNum, mRewardDouNum;
    private BamenActionBar actionBar;//标题

    /**
     * Set twice during initView: first through setPresenter, called from the presenter's
     * constructor, then by the assignment that follows; both hold the same object.
     */
    private EarningsContract.Presenter mPresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_earnings;
    }

    @Override
    public void initView() {
        mViewMagic = findViewById(R.id.mi_earnings_indicator);
        mViewPager = findViewById(R.id.earnings_viewpager);
        mTvEarningsSum = findViewById(R.id.tv_earnings_sum);
        actionBar = findViewById(R.id.actionBar);
        // The presenter must exist before initData, the first call that uses it.
        mPresenter = new EarningsPresenter(this, new EarningsModel());
        // The pager gets its adapter before initIndicator binds the indicator to it.
        initViewpager();
        initIndicator();
        initActionBar();
        // Requests the amounts last, once the pager exists, because showData reads the pager's
        // current item.
        initData();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.income_details));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    private void initData() {
        // Builds the amount request from a fixed platform id, the statistics id from
        // CheckVersionUtil and the cached user token; this request is not paged, so no page_start
        // is set.
        HashMap<String, String> requestParams = new HashMap<>();
        //平台id
        requestParams.put("platform_id", String.valueOf(1));
        requestParams.put("statistics_no", CheckVersionUtil.getTjId(this));
        requestParams.put("token", SystemUserCache.getSystemUserCache().token);
        mPresenter.getEarningsAmount(requestParams);
    }

    private void initViewpager() {
        List<Fragment> list = new ArrayList<>();
        EarningsPagerAdapter adapter = new EarningsPagerAdapter(getSupportFragmentManager());
        VideoEarningsFragment videoFragment = VideoEarningsFragment.newInstance();
        RewardEarningsFragment rewardFragment = RewardEarningsFragment.newInstance();
        list.add(videoFragment);
        list.add(rewardFragment);
        adapter.setFragmentList(list);
        // With only two pages, a limit of one keeps both pages attached to the pager.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mViewPager == null)
                    return;
                // Switching tabs swaps the total to that tab's stored amount.
                setDouNum(position, mVideoDouNum, mRewardDouNum);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Position 0 shows the video amount and position 1 the reward amount, each falling back to "0"
     * when null or empty; any other position leaves the text unchanged. For example, selecting tab
     * 1 before any response prints "0".
     */
    private void setDouNum(int position, String videoDouNum, String rewardDouNum) {
        if (position == 0) {
            if (TextUtils.isEmpty(videoDouNum)) {
                mTvEarningsSum.setText("0");
            } else {
                mTvEarningsSum.setText(videoDouNum);
            }
        } else if (position == 1) {
            if (TextUtils.isEmpty(rewardDouNum)) {
                mTvEarningsSum.setText("0");
            } else {
                mTvEarningsSum.setText(rewardDouNum);
            }
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.income_details);
    }

    public void initIndicator() {
        mTaps = new ArrayList<>();
        mTaps.add(getString(R.string.short_video_income));
        mTaps.add(getString(R.string.reward_income));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Null-safe count; the list is filled before the adapter is set, so this reports
                // 2.
                return mTaps == null ? 0 : mTaps.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setMode(2);
                // The underline is a fixed 80dp wide, converted to pixels for the current density.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 80));
                linePagerIndicator.setColors(ContextCompat.getColor(EarningsActivity.this, R.color.main_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a color-changing text view wrapped in a badge view, and the
                // navigator receives the wrapper.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTaps.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(EarningsActivity.this, R.color.black_000000));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(EarningsActivity.this, R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs a TCAgent event carrying the tab's title, then switches the pager
                        // to that index; index is final so the listener can capture it.
                        TCAgent.onEvent(EarningsActivity.this, "收益明细", mTaps.get(index));
                        mViewPager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

        });
        mViewMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, with 15dp of divider padding at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // underline; taps go the other way through the click listener above.
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
        // Called from the presenter's constructor, before initView's own assignment completes.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void showData(EarningsData data) {
        // The stored values are replaced only when both the response and its data are present; a
        // null from the presenter's error path keeps the earlier amounts.
        if (data != null && data.getData() != null) {
            mVideoDouNum = data.getData().getVideo_profit_dou();
            mRewardDouNum = data.getData().getReward_dou();
        }
        // Redraws for whichever tab is showing, so the total matches the visible tab even if the
        // user swiped before the response arrived.
        if (mViewPager != null)
            setDouNum(mViewPager.getCurrentItem(), mVideoDouNum, mRewardDouNum);
    }

    /**
     * List results, empty states and paging signals have no effect on this screen; these callbacks
     * do nothing.
     */
    @Override
    public void showVideoEarningsListData(boolean isRefresh, VideoEarningsEntity data) {
    }

    @Override
    public void showExpensesListData(boolean isRefresh, RewardData data) {
    }

    @Override
    public void showIncomeListData(boolean isRefresh, RewardData data) {
    }

    @Override
    public void showNoDataView() {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void loadMoreEnd() {
    }

    @Override
    public void loadMoreFail() {
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ends any subscription made with this converter when the activity reaches ON_DESTROY, so
        // presenter callbacks stop once the activity is gone.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

}
