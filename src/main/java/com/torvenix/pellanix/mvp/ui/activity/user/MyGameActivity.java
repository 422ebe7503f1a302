/*
 * Hosts four tabbed lists in a ViewPager with a MagicIndicator tab strip, and marks the action bar
 * when downloads are pending. initView builds a title list and a fragment list in the same order
 * and hands the fragments to a pager adapter. It then binds the indicator to the pager, so tapping
 * a title and swiping keep the two in step. initDownStatus scans the download manager's task list
 * to set the action bar's download mark. EventBus events for started or deleted downloads run that
 * scan again while the activity is registered.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.user.MyCollectFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.MyCommentsFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.MyShareFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的游戏界面
 */
public class MyGameActivity extends BamenActivity {

    @BindView(R.id.home_detail_title)
    BamenActionBar mActionBar;
    @BindView(R.id.id_vp_fragmentContainer)
    ViewPager viewPager;
    @BindView(R.id.myGame_magicIndicator)
    MagicIndicator magicIndicator;

    /**
     * Builds one title view for each entry in titles, so the number of tabs follows that list.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public String getClassName() {
        return getString(R.string.my_game);
    }

    @Override
    public int layoutId() {
        return R.layout.my_game_activity;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setMiddleTitle(getString(R.string.my_game), R.color.black_000000);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());

        // The right button opens the download manager screen.
        mActionBar.setRightBtnResource(R.drawable.ic_download_black);

        mActionBar.getRightBtn().setOnClickListener(view -> startActivity(new Intent(MyGameActivity.this, DownloadManagerActivity.class)));

        // Titles and fragments are parallel lists. The switch below must add fragments in the same
        // order as these titles so that tab i shows fragment i.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(getString(R.string.played));
        titles.add(getString(R.string.topic_bottom_collect));
        titles.add(getString(R.string.biu_share));
        titles.add(getString(R.string.comment));
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < titles.size(); i++) {
            switch (i) {
            case 0:
                // Tabs 0 and 1 use the same fragment class and differ only in the flag passed to
                // getInstance.
                MyCollectFragment playedGameFragment = MyCollectFragment.getInstance(false);
                fragments.add(playedGameFragment);
                break;
            case 1:
                MyCollectFragment collectGameFragment = MyCollectFragment.getInstance(true);
                fragments.add(collectGameFragment);
                break;
            case 2:
                MyShareFragment gameFen = new MyShareFragment();
                fragments.add(gameFen);
                break;
            case 3:
                MyCommentsFragment myListenFragment = new MyCommentsFragment();
                fragments.add(myListenFragment);
                break;
            default:
                break;
            }
        }
        // The indicator is set up before the pager gets its adapter, and the ViewPagerHelper.bind
        // call inside it links the two.
        initMagicIndicator();
        sectionsPagerAdapter.setFragmentList(fragments);
        // A limit of 3 keeps the three other pages alive around the current one, so none of the
        // four fragments is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(sectionsPagerAdapter);

        // Sets the download mark once at startup, and the event handlers below keep it current.
        initDownStatus();
    }

    /**
     * 根据下载任务的状态更新操作栏的下载提示
     */
    private void initDownStatus() {
        // The mark is set when any task, apart from the two excluded package names, has a state
        // from 0 to 4 or an appstatus of 3. For example, one task with state 2 for any other
        // package turns the mark on. If the only such task is com.android.vending, the mark stays
        // off. A null list also leaves it off.
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        boolean b = false;
        if (downloadInfoList != null) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                int state = downloadInfoList.get(i).getState();
                if (((state < 5 && state >= 0) || downloadInfoList.get(i).getAppstatus() == 3) &&
                        !TextUtils.equals(  "com.google.android.gms",downloadInfoList.get(i).getApppackagename()) &&
                        !TextUtils.equals("com.android.vending",downloadInfoList.get(i).getApppackagename() )){
                    b = true;
                }
            }
        }
        if (b) {
            mActionBar.setHasDownload(true);
        } else {
            mActionBar.setHasDownload(false);
        }
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs if titles is null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                // The line is a fixed 20dp wide and 3dp tall, converted to pixels for the current
                // screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(MyGameActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // index is captured so that tapping this title moves the pager to the same
                // position.
                titleView.setText(titles.get(index));
                titleView.setNormalColor(ContextCompat.getColor(MyGameActivity.this, R.color.color_909090));
                titleView.setSelectedColor(ContextCompat.getColor(MyGameActivity.this, R.color.black));
                TextPaint paint = titleView.getPaint();
                paint.setFakeBoldText(true);
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                // The title view is wrapped in a badge container, and that container is what the
                // navigator receives.
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Shows dividers between titles, inset by 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent downAppInfo) {
        initDownStatus();
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent deleteEvent) {
        initDownStatus();
    }
}
