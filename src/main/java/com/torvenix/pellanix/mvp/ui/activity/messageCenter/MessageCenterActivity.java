/*
 * Builds a three-tab message center in which a ViewPager holds one fragment per tab and a
 * MagicIndicator shows the matching titles. Both the pager and the indicator are driven by list
 * index: tab i, title i and fragment i belong together. ViewPagerHelper.bind keeps the indicator
 * in step with swipes, and each title click sets the pager page. The hint bar can be hidden with
 * its close button.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melvoto.mvp.adapter.SectionsPagerAdapter;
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
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.NoticeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMessageFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * The message center: replies and likes, notices and system messages, one tab each; the hint bar
 * on top closes with its close button.
 */
public class MessageCenterActivity extends BamenActivity {

    @BindView(R.id.message_center_actionbar)
    BamenActionBar mActionbar;
    @BindView(R.id.message_center_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.message_center_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_msg_center_hint)
    LinearLayout mMsgHintContainer;
    @BindView(R.id.iv_msg_hint_close)
    ImageView mIvClose;

    /**
     * The order must match the fragments added in initView: index 0 is replies and likes, 1 is
     * notices and 2 is system messages.
     */
    private final List<String> mTitles = Arrays.asList("评论/赞", "公告", "系统消息");

    @Override
    public int layoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        mActionbar.setMiddleTitle("消息中心");
        mActionbar.setBackBtnResource(R.drawable.back_black);
        mActionbar.getBackBtn().setOnClickListener(v -> finish());
        // The hint bar is set to GONE, so the tabs below move up. Nothing here stores that choice,
        // so the bar is shown again the next time the activity is created.
        mIvClose.setOnClickListener(v -> mMsgHintContainer.setVisibility(android.view.View.GONE));

        // Add, remove or reorder fragments only together with mTitles, because the indicator
        // counts titles while the pager counts fragments.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ReplyAndLikeFragment.newInstance());
        fragments.add(NoticeFragment.newInstance());
        fragments.add(SysMessageFragment.newInstance());
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        // The limit equals the page count (3), so every page stays loaded while the user switches
        // tabs and no fragment is rebuilt on a swipe.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(adapter);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from mTitles and not from the fragment list, so a fragment
                // without a title would have no tab.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(mTitles.get(index));
                title.setTextSize(14);
                title.setNormalColor(Color.parseColor("#909090"));
                title.setSelectedColor(Color.parseColor("#000000"));
                // A tab click moves the pager to the same index, and the bound indicator then
                // follows the pager.
                title.setOnClickListener(v -> mViewpager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                // dip2px turns 20dp and 3dp into pixels for the screen's density, so the line
                // keeps the same visual size on every device.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        // With adjust mode on, the three titles share the bar's width instead of forming a
        // scrolling row.
        navigator.setAdjustMode(true);
        mIndicator.setNavigator(navigator);
        // Without this binding, the indicator would not move when the user swipes the pager.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    @Override
    public String getClassName() {
        return "消息中心";
    }
}
