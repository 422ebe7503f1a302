/*
 * Sets up four entry points that launch activities, a presenter that reports the count shown on
 * the records entry, and two index fragments that share one container under a two-tab indicator.
 * onViewCreated either recovers both index fragments from the child FragmentManager by their tags
 * "0" and "1" or, on first creation, adds both with the second hidden. Switching tabs only toggles
 * visibility through showIndex. The indicator has no pager to follow, so FragmentContainerHelper
 * must be told about each switch by hand. onResume re-queries the count every time, and
 * onNetWorkData refreshes only the visible index page.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.melvoto.mvp.view.activity.MyTrumpetActivity;
import com.melvoto.mvp.view.activity.TransactionRecordActivity;
import com.melvoto.mvp.view.activity.TrumpetRecoveryActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.widget.magicindicator.FragmentContainerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 首页的交易页：上方是我要卖、我的小号、小号回收、交易记录（带未读夺宝数）的入口，下方是两个索引页：小号交易（商品广场，SmallAccountTransactionListFragment）
 * 与小号夺宝（SmallAccountTakeTreasureListFragment），由 transaction_index_indicator 切换。
 */
public class BmTransactionFragment extends AtBaseFragment implements BmTransactionContract.View {

    /** 小号交易、小号夺宝两个索引页，以其序号为 tag，都加在 transaction_index_content 中，切换时只显示或隐藏。 */
    private final AtTransactionIndexFragment[] mPages = new AtTransactionIndexFragment[2];
    /**
     * Moves the indicator's selection when a page is shown, since there is no pager for it to
     * follow.
     */
    private FragmentContainerHelper mIndexHelper;
    /**
     * Created in onViewCreated; onResume relies on that having run first, which the fragment
     * lifecycle ensures.
     */
    private BmTransactionPresenter mPresenter;
    /**
     * Badge on the records entry, hidden when the count is zero or below.
     */
    private TextView mUnReadCount;

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_transaction;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.my_sellaccout).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), IWantSellActivity.class)));
        view.findViewById(R.id.my_minaccout).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), MyTrumpetActivity.class)));
        view.findViewById(R.id.trumpet_recovery).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), TrumpetRecoveryActivity.class)));
        view.findViewById(R.id.transaction_record_layout).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), TransactionRecordActivity.class)));
        mUnReadCount = view.findViewById(R.id.tv_tran_record_unReadCount);
        mPresenter = new BmTransactionPresenter(getContext(), this);

        // Child fragments are restored with this fragment's state, so existing pages are looked up
        // before any are added; adding them again would stack duplicates in the container.
        FragmentManager fm = getChildFragmentManager();
        mPages[0] = (AtTransactionIndexFragment) fm.findFragmentByTag("0");
        mPages[1] = (AtTransactionIndexFragment) fm.findFragmentByTag("1");
        // Only mPages[0] is checked, because both pages are always added together in one
        // transaction, so when the first exists the second is taken to exist too.
        if (mPages[0] == null) {
            mPages[0] = new SmallAccountTransactionListFragment();
            mPages[1] = new SmallAccountTakeTreasureListFragment();
            // Both pages go into the same container; hiding page 1 leaves page 0 as the visible
            // default.
            fm.beginTransaction().add(R.id.transaction_index_content, mPages[0], "0")
                    .add(R.id.transaction_index_content, mPages[1], "1").hide(mPages[1]).commit();
        }
        // Each title index matches an mPages index: 0 is the transaction list, 1 the treasure
        // list.
        String[] titles = {getString(R.string.small_account_transaction), getString(R.string.small_account_treasure_str)};
        CommonNavigator navigator = new CommonNavigator(requireContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles[index]);
                title.setNormalColor(ContextCompat.getColor(context, R.color.color_909090));
                title.setSelectedColor(ContextCompat.getColor(context, R.color.main_color));
                title.setOnClickListener(v -> showIndex(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the tab text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.main_color));
                return indicator;
            }
        });
        MagicIndicator indicator = view.findViewById(R.id.transaction_index_indicator);
        indicator.setNavigator(navigator);
        // Created after setNavigator so it drives the navigator already attached.
        mIndexHelper = new FragmentContainerHelper(indicator);
        // After a restore, page 1 may be the one shown; selecting it without animation makes the
        // indicator match the visible page.
        if (mPages[1].isAdded() && !mPages[1].isHidden()) {
            mIndexHelper.handlePageSelected(1, false);
        }
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // The listener is attached only when the layout contains this view.
        if (refreshLayout != null) {
            // Pull-to-refresh reloads only the visible index page.
            refreshLayout.setOnRefreshListener(layout -> onNetWorkData());
        }
    }

    /**
     * Works only for exactly two pages, since 1 - index picks the other one. For example, index 1
     * shows mPages[1] and hides mPages[0].
     */
    private void showIndex(int index) {
        getChildFragmentManager().beginTransaction().show(mPages[index]).hide(mPages[1 - index]).commit();
        // Uses the default animated selection, unlike the restore path in onViewCreated.
        mIndexHelper.handlePageSelected(index);
    }

    /**
     * 每次回到此页都重新查询未读夺宝数，看过夺宝记录后角标即消失
     */
    @Override
    public void onResume() {
        super.onResume();
        // The answer arrives asynchronously in getUserTreasureUnReadCount.
        mPresenter.getUserTreasureUnReadCount(MD5Util.getPublicParams(getContext()));
    }

    @Override
    public void getUserTreasureUnReadCount(int count) {
        // The text is set even for zero, and the next line hides it. For example, 3 shows "3",
        // while 0 hides the badge.
        mUnReadCount.setText(String.valueOf(count));
        mUnReadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Required by the contract; this view shows nothing from this callback.
     */
    @Override
    public void getTransactionList(List<AtHomeBean> data) {
    }

    /**
     * Another contract callback with no effect in this view.
     */
    @Override
    public void initparameter(boolean isSucceed, int platSubsidyNum) {
    }

    /**
     * 网络恢复或需要刷新时重新请求当前显示的索引页
     */
    public void onNetWorkData() {
        // The null and isAdded checks cover calls made before onViewCreated has filled mPages.
        // Hidden pages are skipped, so only the page on screen reloads.
        for (AtTransactionIndexFragment page : mPages) {
            if (page != null && page.isAdded() && !page.isHidden()) {
                page.refresh();
            }
        }
    }
}
