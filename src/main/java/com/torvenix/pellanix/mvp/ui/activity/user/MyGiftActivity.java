/*
 * Shows the user's gifts as three swipeable tabs, each backed by its own fragment, with a tab
 * strip whose titles can carry a count badge. initView builds the action bar, the pager and the
 * tab strip in that order. Counts arrive as ReceiveEvent messages over EventBus. getReceiveCount
 * stores each count in the number list at the event's tab index and asks the navigator to rebuild
 * its titles. getTitleView then reads number again and draws a badge for any tab whose count is
 * neither empty nor "0".
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.eventbus.ReceiveEvent;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.MyGiftCanReceiveFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.MyGiftRebateFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.MyGiftReceivedFragment;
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
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGiftActivity extends BamenActivity {

    @BindView(R.id.id_activity_actionBar)
    BamenActionBar                actionBar;
    @BindView(R.id.magic_indicator_gift)
    MagicIndicator                magicIndicator;
    @BindView(R.id.gift_view_pager)
    ViewPager                     mViewPager;
    private         CommonNavigator     mCommonNavigator;
    /**
     * Title order must match the fragment order added in initFragments, because the same index
     * selects both the title and the pager page.
     */
    private static final String[]     CHANNELS   = new String[]{"可领取", "已领取", "返利礼包"};
    private         List<String>        mTitleList = Arrays.asList(CHANNELS);
    /**
     * One count string per tab, parallel to mTitleList. It is shared between the EventBus handler,
     * which writes it, and getTitleView, which reads it.
     */
    private List<String> number;

    @Override
    public int layoutId() {
        return R.layout.my_gift_activity;
    }


    @Override
    public void initView() {
        // initFragments creates number and sets the pager's adapter before the tab strip is built
        // and bound to that pager.
        initActionBar();
        initFragments();
        initMagicIndicator();

    }

    private void initActionBar() {
        // Registration here is matched by unregister in onDestroy; from now on getReceiveCount can
        // receive ReceiveEvent posts.
        EventBus.getDefault().register(this);
        actionBar.setMiddleTitle(R.string.my_gift, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener((v) -> {
            finish();
        });
    }


    private void initFragments() {
        // Starts with three "0" entries, one per tab, so no badge shows until an event reports a
        // count and later set calls have a slot to replace.
        number=new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        number.add("0");
        number.add("0");
        number.add("0");
        fragmentList.add(MyGiftCanReceiveFragment.newInstance());
        fragmentList.add(MyGiftReceivedFragment.newInstance());
        fragmentList.add(MyGiftRebateFragment.newInstance());
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.setFragmentList(fragmentList);
        // With three pages, a limit of 3 keeps every fragment alive while the user switches
        // between tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the title list, so it is 3 here.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#323232"));
                // index is captured per title, so tapping a title jumps the pager to its own page.
                simplePagerTitleView.setOnClickListener((v) -> {
                    mViewPager.setCurrentItem(index);
                });
                badgeView.setInnerPagerTitleView(simplePagerTitleView);
                // Example: after an event with index 1 and total 5, number is ["0","5","0"], and
                // only the second tab gets a "5" bubble anchored at its text's top right.
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {
                    TextView bubbleView = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                    bubbleView.setText(String.valueOf(number.get(index)));
                    bubbleView.setTextColor(getResources().getColor(R.color.color_909090));
                    badgeView.setBadgeView(bubbleView);
                    badgeView.setXBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 1.0F)));
                    badgeView.setYBadgeRule(new com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0F)));
                    badgeView.setAutoCancelBadge(false);
                }
                return badgeView;
            }
        });

        mCommonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(mCommonNavigator);
        // Links the strip to the pager, so swiping pages moves the indicator and the tab title
        // colours follow.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public String getClassName() {
        return getString(R.string.my_gift);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void getReceiveCount(ReceiveEvent event){
        // event.getIndex() must be 0, 1 or 2, since number holds exactly three entries; any other
        // index throws. The total is stored as text for the badge check.
        number.set(event.getIndex(),String.valueOf(event.getTotal()));
        // Makes the navigator rebuild its titles, so getTitleView runs again and picks up the new
        // count.
        mCommonNavigator.notifyDataSetChanged();
    }


}
