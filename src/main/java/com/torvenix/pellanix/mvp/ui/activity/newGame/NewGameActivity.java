/*
 * Hosts the new-game screen: three pages (launches, top list, appointments) in a ViewPager with a
 * line-indicator tab strip above it. initView reads the intent extras first, because the top-list
 * and appointment fragments are created with the rank and subscription date ids. It then builds
 * the pages and the tab strip and may jump to the page named by the "tab" extra. The activity
 * registers with EventBus in initView and unregisters in onDestroy. Between the two, delete and
 * start-download events rerun initDownStatus, which toggles the download marker on the action bar.
 */
package com.torvenix.pellanix.mvp.ui.activity.newGame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameAppointmentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameStartFragment;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameTopFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @FileName: NewGameActivity
 * @Packagename: com.torvenix.pellanix.mvp.ui.activity.newGame
 * @Description: 新游
 */
public class NewGameActivity extends BamenActivity {

    /**
     * Action bar holding the back button, title and download-manager button; initDownStatus checks
     * it for null because it can run from events.
     */
    BamenActionBar mTitleView;
    private CommonNavigator mCommonNavigator;
    private List<Fragment> fragments;
    private ViewPager mViewPager;
    private String mRankDataId;//排行榜的排行的日期的id
    private String mSubscriptionDataId;//预约的日期id

    /**
     * Title order must match the fragment order in initFragments, since tab index i selects page
     * i.
     */
    private static final String[] CHANNELS = new String[]{"新游首发", "新游top榜", "新游预约"};
    private List<String> mTitleList = Arrays.asList(CHANNELS);

    /**
     * Scans every download entry and sets the action bar's download marker if at least one counts
     * as pending. For example, an entry with state 3 for any other package sets the marker, while
     * one with state 5 and app status 1 does not.
     */
    private void initDownStatus() {
        List<AppInfo> appInfoList = BMDownloadService.getDownloadManager(this.getApplicationContext()).getDownloadInfoList();

        boolean hasNotInstall = false;
        if (appInfoList != null) {
            for (int i = 0; i < appInfoList.size(); i++) {
                int actualState = appInfoList.get(i).getState();
                // An entry counts when its state lies in 0..4 or its app status is 3; negative
                // states and states of 5 or more count only through the app-status test.
                if ((actualState < 5 && actualState >= 0)
                        || (appInfoList.get(i).getAppstatus() == 3)) {
                    // Entries for these two package names never set the marker, whatever their
                    // state.
                    if (!(TextUtils.equals("com.google.android.gms", appInfoList.get(i).getApppackagename())
                            || TextUtils.equals("com.android.vending", appInfoList.get(i).getApppackagename()))) {
                        hasNotInstall = true;
                    }
                }
            }
        }
        if (hasNotInstall) {
            if (mTitleView != null) {
                mTitleView.setHasDownload(true);
            }
        } else {
            if (mTitleView != null) {
                mTitleView.setHasDownload(false);
            }
        }
    }


    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_new_game);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_game;
    }

    @Override
    public void initView() {
        // Registration here pairs with unregister in onDestroy, so events reach this instance only
        // while it is alive.
        EventBus.getDefault().register(this);
        mTitleView = findViewById(R.id.title_view);
        mTitleView.setMiddleTitle("新游", R.color.black_000000);
        mTitleView.setBackBtnResource(R.drawable.back_black);
        mTitleView.getBackBtn().setOnClickListener(v -> finish());
        mTitleView.setRightBtnResource(R.drawable.ic_download_black);
        mTitleView.getRightBtn().setOnClickListener(v -> startActivity(new Intent(this, DownloadManagerActivity.class)));
        // Extras are read before initFragments, which passes them to the fragments; a missing
        // extra passes null.
        if(null != getIntent()) {
            mRankDataId = getIntent().getStringExtra("rankDateId");
            mSubscriptionDataId = getIntent().getStringExtra("subscriptionDataId");
        }
        // Sets the marker once at start; later changes arrive through the two event handlers.
        initDownStatus();
        mViewPager = findViewById(R.id.vp_new_game);
        initFragments();
        initMagicIndicator();
        // "tab" values "1", "2" and "3" map to pages 0, 1 and 2; any other value or a missing
        // extra leaves the pager on its first page.
        if (getIntent() != null){
            if ("1".equals(getIntent().getStringExtra("tab"))) {
                mViewPager.setCurrentItem(0);
            } else if ("2".equals(getIntent().getStringExtra("tab"))) {
                mViewPager.setCurrentItem(1);
            } else if ("3".equals(getIntent().getStringExtra("tab"))) {
                mViewPager.setCurrentItem(2);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a thread mode this handler runs on the posting thread, EventBus's default, unlike
     * the start-download handler, which is forced onto the main thread.
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent deleteEvent) {
        initDownStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent startDownEvent) {
        initDownStatus();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(NewGameStartFragment.newInstance());
        fragments.add(NewGameTopFragment.newInstance(mRankDataId));
        fragments.add(NewGameAppointmentFragment.newInstance(mSubscriptionDataId));

        SectionsPagerAdapter tabAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tabAdapter.setFragmentList(fragments);
        // A limit of 2 with three pages keeps every fragment alive on either side of the current
        // page, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(tabAdapter);
    }
    private void initMagicIndicator() {
        MagicIndicator magicIndicator =  findViewById(R.id.magic_indicator_new_game);
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, which must stay the same length as the
                // fragment list.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                // Width and height are given in dp and converted to pixels for the current display
                // density.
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
                // Tapping a title moves the pager; the indicator then follows through the binding
                // set up below.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }
        });
        mCommonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(mCommonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so swiping
        // pages also moves the tab highlight.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
