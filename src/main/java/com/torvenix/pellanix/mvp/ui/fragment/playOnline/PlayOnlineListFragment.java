/*
 * Builds a row of tab titles from an indicator list returned by the presenter and shows one
 * AppCommonListFragment per tab in a shared FrameLayout. initView puts a LoadSir loading state
 * over the frame and creates PlayOnlineListPresenter. The first time the fragment becomes visible
 * it requests the tab list for pageCode, and the reload listener repeats that request. The answer
 * either builds the tabs and child fragments or chooses an empty, error or timeout state. Tab
 * clicks and the first selection go through switchFragment, which adds, hides and shows children
 * in the child FragmentManager and records the visible one in mTempFragment.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorTemplates;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineListPresenter;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.forum.R;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.FragmentContainerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PlayOnlineListFragment extends BaseStateBarLazyFragment implements PlayOnlineListContract.View {
    private PlayOnlineListContract.Presenter mPresenter;
    private LoadService loadService;
    private FragmentContainerHelper containerHelper;
    /**
     * Page code sent with every tab-list request, both on first visibility and on reload.
     */
    private String pageCode = "appH5gameTop";
    MagicIndicator mIndicator;
    View mTypeSplit;
    FrameLayout mFrameLayout;
    /**
     * addFragment fills this list and titles in step, so tab index i opens fragments.get(i);
     * titles is cleared at the start of each build, while fragments is only appended to.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The child currently shown in frame_layout, or null before the first switch.
     */
    private Fragment mTempFragment;

    @Override
    protected int layoutId() {
        return com.xytx.alwzs.R.layout.fragment_play_online_list;
    }

    @Override
    protected void initView(View rootView) {
        mIndicator = rootView.findViewById(com.xytx.alwzs.R.id.magic_indicator_rank_game);
        mTypeSplit = rootView.findViewById(com.xytx.alwzs.R.id.view_type_split);
        mFrameLayout = rootView.findViewById(com.xytx.alwzs.R.id.frame_layout);
        // The load service must exist before showCallback and before the presenter answers,
        // because getTabIndicatorList returns early while it is null.
        initLoadService();
        loadService.showCallback(LoadingCallback.class);
        mPresenter = new PlayOnlineListPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request waits for first visibility, so tabs are fetched when the page is first
        // shown, not when it is created.
        mPresenter.getTabIndicatorList(pageCode);
    }

    private void initLoadService() {
        // Registering wraps mFrameLayout so the state pages replace its content; when a state page
        // asks to reload, loading is shown again and the same request is repeated.
        loadService = LoadSir.getDefault().register(mFrameLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getTabIndicatorList(pageCode);
        });
    }

    public static PlayOnlineListFragment newInstance() {
        return new PlayOnlineListFragment();
    }

    /**
     * Each child entry adds its name as a title and a new AppCommonListFragment whose bundle
     * carries the entry's data id and filter plus fixed tracking names. When the indicator entity
     * is given, the first template's code and a playOnline marker are added as well. The navigator
     * is then rebuilt, and containerHelper is created after setNavigator.
     */
    private void addFragment(List<BmIndicatorChildEntity> list, BmIndicatorEntity bmIndicatorEntity) {
        titles.clear();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
            Bundle bundle = new Bundle();
            bundle.putInt("manage_dataid", list.get(i).getDataId());
            bundle.putString("jump_common_list_filter", list.get(i).getFilter());
            bundle.putString("tdCodeName", "榜单");
            bundle.putString("tab_name", "榜单-" + list.get(i).getName());
            if (bmIndicatorEntity != null) {
                bundle.putString("code", bmIndicatorEntity.getTemplates().get(0).getCode());
                bundle.putString("playOnline", "playOnline");
            }
            fragments.add(AppCommonListFragment.getInstance(bundle));
        }
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The navigator asks for one title view per index up to this count, so titles and
                // fragments must stay aligned by index.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 0));
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);

                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), com.xytx.alwzs.R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), com.xytx.alwzs.R.color.main_color));

                // A click shows the child at the same index and moves the indicator there;
                // containerHelper is assigned at the end of addFragment, before any click can
                // arrive.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    //标题点击事件
                    switchFragment(fragments.get(index));
                    containerHelper.handlePageSelected(index);
                });

                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        containerHelper = new FragmentContainerHelper(mIndicator);
    }

    /**
     * Only the first template is read. With templates, the state pages are removed and the
     * indicator and split line shown before tabs are built; an empty data list there adds no tabs.
     * Without templates, an online device gets the empty page when the list exists but has zero
     * entries, and the error page when the list or the entity is null; an offline device gets the
     * timeout page.
     */
    @Override
    public void getTabIndicatorList(BmIndicatorEntity bmIndicatorEntity) {
        if (loadService == null) return;

        if (bmIndicatorEntity != null && !ObjectUtils.isEmpty(bmIndicatorEntity.getTemplates())) {
            loadService.showSuccess();
            mIndicator.setVisibility(View.VISIBLE);
            mTypeSplit.setVisibility(View.VISIBLE);
            // With exactly one data entry that has sub-tabs, its subTab list becomes the tabs.
            // Otherwise the data entries themselves become the tabs.
            if (bmIndicatorEntity.getTemplates().get(0).getData() != null && bmIndicatorEntity.getTemplates().get(0).getData().size() == 1
                    && ObjectUtils.isNotEmpty(bmIndicatorEntity.getTemplates().get(0).getData().get(0).getSubTab())) {
                addFragment(bmIndicatorEntity.getTemplates().get(0).getData().get(0).getSubTab(), bmIndicatorEntity);
            } else {
                if (ObjectUtils.isNotEmpty(bmIndicatorEntity.getTemplates().get(0).getData())) {
                    addFragment(bmIndicatorEntity.getTemplates().get(0).getData(), bmIndicatorEntity);
                }
            }
        } else {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (bmIndicatorEntity != null && bmIndicatorEntity.getTemplates() != null && bmIndicatorEntity.getTemplates().size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                //网络不可用
                loadService.showCallback(TimeoutCallback.class);
            }
        }
        // The first tab is selected whenever titles is non-empty, including titles left from an
        // earlier build when this call took a failure branch; switchFragment skips the work if
        // that child is already shown.
        if (ObjectUtils.isNotEmpty(titles)) {
            switchFragment(fragments.get(0));
        }
    }

    /**
     * Nothing happens when the requested child is already visible. A child not yet added is put
     * into frame_layout, hiding the current one if there is one; an added child is shown and the
     * current one hidden, so every child stays alive with its state. commitAllowingStateLoss lets
     * the switch commit after the host state is saved, at the cost of the switch not being
     * restored. Example: tabs 0, 1, 0 give add(0), hide(0)+add(1), then hide(1)+show(0).
     */
    private void switchFragment(Fragment fragment) {
        if (fragment != mTempFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (mTempFragment == null) {
                    transaction.add(com.xytx.alwzs.R.id.frame_layout, fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(mTempFragment).add(com.xytx.alwzs.R.id.frame_layout, fragment).commitAllowingStateLoss();
                }
            } else {
                transaction.hide(mTempFragment).show(fragment).commitAllowingStateLoss();
            }
            // Recorded after the commit so the next switch knows which child to hide.
            mTempFragment = fragment;
        }
    }
}
