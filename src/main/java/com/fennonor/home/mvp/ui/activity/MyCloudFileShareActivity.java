/*
 * Shows the user's shared files in two swipeable tabs, published and in audit, with a tab strip
 * whose titles can carry a count badge. initView builds three index-aligned lists: the fragments,
 * the titles and the badge texts in number. Index 0 is the published tab and index 1 is the
 * in-audit tab. It then builds the tab strip, attaches the pager adapter and picks the first page
 * from the launch intent. Counts arrive later as CloudFileCountEvent posts. The activity
 * subscribes to the event bus in initView and unsubscribes in onDestroy. Each count is written
 * into number, and the tab strip rebuilds its titles from that list.
 */
package com.fennonor.home.mvp.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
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
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.torvenix.pellanix.data.eventbus.CloudFileCountEvent;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.fennonor.home.mvp.ui.fragment.FilePublishedFragment;
import com.fennonor.home.mvp.ui.fragment.FilePublishingFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCloudFileShareActivity extends BamenActivity {

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page order must match titles and number: index 0 is published and index 1 is in audit.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Parallel lists with one entry per tab; a number entry of "" or "0" means that tab draws no
     * badge.
     */
    private List<String> titles, number;

    /**
     * Kept as a field so setMessages can make the tab strip rebuild its title views after a count
     * changes.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_my_cloud_file_share;
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_shared_archive);
    }

    /**
     * The annotation sets no thread mode, so this runs on whichever thread posts the event.
     */
    @Subscribe
    public void getMessageCount(CloudFileCountEvent event) {
        if (event == null)
            return;
        // Only two event types are handled: published counts go to tab 0 and under-check counts go
        // to tab 1, and any other type is ignored. For example, TAG_UNDER_CHECK with count 3 calls
        // setMessages(1, 3), which puts a "3" badge on the in-audit tab.
        if (event.getType() == CloudFileCountEvent.TAG_PUBLISHED) {
            setMessages(0, event.getCount());
        } else if (event.getType() == CloudFileCountEvent.TAG_UNDER_CHECK) {
            setMessages(1, event.getCount());
        }
    }

    @Override
    public void initView() {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initActionBar();

        fragments = new ArrayList<>();
        fragments.add(new FilePublishedFragment());
        fragments.add(new FilePublishingFragment());

        titles = new ArrayList<>();
        number = new ArrayList<>();

        titles.add(getString(R.string.published));
        titles.add(getString(R.string.in_audit));
        // Both slots start empty so that no badge shows at first, and so that setMessages can use
        // List.set, which needs the element to exist already.
        number.add("");
        number.add("");

        // The navigator adapter reads titles and number, so both must be filled before this call.
        initMagicIndicator();

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.setFragmentList(fragments);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(sectionsPagerAdapter);

        // Defaults to "1", which selects the published tab. If the intent lacks the extra,
        // getStringExtra returns null, and that also falls through to tab 0.
        String status = "1";
        if (getIntent() != null) {
            status = getIntent().getStringExtra("status");
            // The one-button dialog is given a null listener, so its button only dismisses it.
            if (getIntent().getBooleanExtra("showCommitSuccess", false)) {
                BMDialogUtils.getDialogOneBtn(this, getString(R.string.submit_success), getString(R.string.archive_audit_hint), getString(R.string.fine),null).show();
            }
        }

        // Only the exact string "0" opens the in-audit tab (index 1); "1", null or any other value
        // opens published.
        if ("0".equals(status)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.my_shared_archive));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titles is null, so the count is safe before initView fills the
                // list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setRoundRadius(10);
                indicator.setMode(2);
                // The indicator line has a fixed width of 58 dp, converted to pixels for the
                // current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 58));
                indicator.setColors(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.main_color));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                // The padding is 25 dp with four or more titles and 30 dp otherwise; with the two
                // titles here, each side always gets 30 dp.
                int padding = titles.size() >= 4 ? UIUtil.dip2px(context, 25) : UIUtil.dip2px(context, 30);

                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(16f);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(MyCloudFileShareActivity.this, R.color.black));

                // Tapping a title moves the pager to the index this view was built for.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);

                // load custom layout
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {
                    // This runs only when number has non-empty text other than "0" for this index.
                    // For example, "5" inflates a badge showing 5, placed 3 dp from the content's
                    // right edge and 6 dp from its top, while "" or "0" leaves a plain title.
                    TextView textView = (TextView)LayoutInflater.from(context).inflate(R.layout.my_share_msg_sum_layout, null);
                    textView.setTextColor(getResources().getColor(R.color.color_909090));
                    textView.setText(number.get(index));
                    badgePagerTitleView.setBadgeView(textView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 3)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setAutoCancelBadge(false);
                }

                return badgePagerTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The navigator must be set on the indicator before its title container is read and before
        // the indicator is bound to the pager.
        tabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The title container shows dividers only between titles, with 15 dp of divider padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Links the tab strip to the pager's page changes, so the strip follows swipes as well as
        // title taps.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    /**
     * position must be 0 or 1, because List.set throws for any other index. The count is stored as
     * text and the whole navigator is then refreshed. A count of 0 becomes "0", so the rebuilt
     * title shows no badge.
     */
    private void setMessages(int position, int messages) {
        number.set(position, String.valueOf(messages));
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this finished activity and lets the bus release
        // its reference to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
