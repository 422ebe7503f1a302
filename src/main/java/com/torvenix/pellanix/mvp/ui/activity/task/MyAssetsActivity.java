/*
 * Shows the user's bean total above two tabbed lists. initView sets up the action bar, a ViewPager
 * with two BamenBeanListFragment pages, and a MagicIndicator whose titles and line follow the
 * pager. Last, it asks a new MyAssetsPresenter for the total, passing the cached user id and the
 * public parameters. The presenter answers through bamenPeas, which writes the amount into
 * beansTv.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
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
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.mvp.contract.MyAssetsContract;
import com.torvenix.pellanix.mvp.presenter.MyAssetsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.fragment.task.BamenBeanListFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's beans: how many they hold, and the records of beans in and beans out, one tab each.
 */
public class MyAssetsActivity extends BamenActivity implements MyAssetsContract.View {
    /**
     * The order matches the fragments: tab 0, 收入, holds newInstance(1), and tab 1, 支出, holds
     * newInstance(2).
     */
    private final List<String> titles = Arrays.asList("收入", "支出");
    /**
     * Assigned in initView before the presenter call, so bamenPeas finds the view in place
     * whenever the reply comes.
     */
    private TextView beansTv;

    @Override
    public int layoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_myAssets_actionBar);
        actionBar.setMiddleTitle("我的资产");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        beansTv = findViewById(R.id.tv_myAssets_beans);
        ViewPager pager = findViewById(R.id.vp_myAssets);
        List<Fragment> fragments = new ArrayList<>();
        // The int argument is the only thing that sets the two pages apart; this activity passes 1
        // for the first page and 2 for the second.
        fragments.add(BamenBeanListFragment.newInstance(1));
        fragments.add(BamenBeanListFragment.newInstance(2));
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        // No offscreen limit is set, so the ViewPager default of one page on each side applies,
        // and with two pages both stay loaded.
        pager.setAdapter(adapter);

        MagicIndicator indicator = findViewById(R.id.magic_indicator_myAssets);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles, so a new page needs a title here at the same index.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles.get(index));
                title.setNormalColor(Color.parseColor("#909090"));
                title.setSelectedColor(Color.parseColor("#000000"));
                // A title click moves the pager, and ViewPagerHelper.bind below makes the
                // indicator follow, so tapping a tab and swiping reach the same state.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setColors(Color.parseColor("#0089FF"));
                line.setMode(2);
                line.setLineWidth(UIUtil.dip2px(context, 20));
                // The line is 20dp by 3dp, converted to pixels for the screen's density so it
                // looks the same size on every device.
                line.setLineHeight(UIUtil.dip2px(context, 3));
                return line;
            }
        });
        navigator.setAdjustMode(true);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);

        // This call is the only reference to the presenter; the result comes back through this
        // activity's bamenPeas method.
        new MyAssetsPresenter(this).getBamenPeas(SystemUserCache.getSystemUserCache().id, MD5Util.getPublicParams(this));
    }

    @Override
    public void bamenPeas(BamenPeasBean bamenPeasBean) {
        // A null bean leaves the text as it was. Otherwise the amount is shown as its string
        // value, so an amount of 120 shows "120".
        if (bamenPeasBean != null) beansTv.setText(String.valueOf(bamenPeasBean.getAmount()));
    }

    @Override
    public String getClassName() {
        return "我的资产";
    }
}
