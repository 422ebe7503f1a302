/*
 * Hosts the zero-yuan or one-yuan zone, chosen by the type argument, as a two-tab header above a
 * child fragment area. On first visibility it shows a loading state and asks ZeroYuanTabPresenter
 * for the tab status, sending type 0 or 1. getTabStatus then shows or hides the tab header and,
 * through initFragments, records the returned tag and column ids and puts a default child list
 * into fragment_container. The LoadSir service wraps the parent layout to switch between the
 * loading, empty, error and content states, and its reload action repeats the request. Tab clicks
 * swap the child list and log an analytics event.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.data.model.home.ZeroYuanTabStatus;
import com.torvenix.pellanix.mvp.contract.ZeroYuanTabContract;
import com.torvenix.pellanix.mvp.presenter.ZeroYuanTabPresenter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZeroYuanZoneFragment extends BaseStateBarLazyFragment implements ZeroYuanTabContract.View, View.OnClickListener {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TITLE = "title";
    /**
     * 0元专区
     */
    public static final String TYPE_ZERO_REGION = "zero-region";
    /**
     * 1元专区
     */
    public static final String TYPE_ONE_REGION = "one-region";
    /**
     * Either TYPE_ZERO_REGION or TYPE_ONE_REGION; any other value leaves the tab labels unset,
     * sends no type parameter and adds no child fragment.
     */
    private String mType;
    /**
     * Used both as the event id and as the map key in the tab click analytics.
     */
    private String mTitle;
    private FrameLayout mTabContainer;
    private TextView mTvTabTag;
    private TextView mTvTabColumn;
    private ZeroYuanTabContract.Presenter mPresenter;
    /**
     * The four ids stay 0 until getTabStatus fills them, and only the pair for the current type is
     * ever set. A tab click before that point opens a child with id 0.
     */
    private int mZeroYuanTagId;
    private int mZeroYuanColumnId;

    private int mOneYuanTagId;
    private int mOneYuanColumnId;
    /**
     * Created in initView and used by getTabStatus, onFragmentFirstVisible and the reload action,
     * so initView must run before any of them.
     */
    private LoadService loadService;

    public ZeroYuanZoneFragment() {

    }


    public static ZeroYuanZoneFragment newInstance(String type, String title) {
        ZeroYuanZoneFragment fragment = new ZeroYuanZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putString(EXTRA_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_zero_yuan_zone;
    }

    @Override
    public void getTabStatus(ZeroYuanTabStatus info) {
        if (info != null) {
            loadService.showSuccess();
            // Only a showOrHide of 1 shows the tab header; any other value hides it, and the user
            // sees only the default child chosen in initFragments.
            if (info.getShowOrHide() == 1) {
                mTabContainer.setVisibility(View.VISIBLE);
            } else {
                mTabContainer.setVisibility(View.GONE);
            }
            initFragments(info.getDataList());
        } else {
            // A null status shows the empty page when the network is up and the error page when it
            // is not.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    private void initFragments(List<ZeroYuanTabStatus.DataListBean> tabList) {

        // A null or empty list changes nothing, so the child area stays blank.
        if (tabList != null && tabList.size() > 0) {

            // Entries are sorted by target type into the id fields for the current zone; if
            // several entries share a target type, the last one wins.
            for (ZeroYuanTabStatus.DataListBean dataListBean : tabList) {
                if ("tag".equals(dataListBean.getTargetType())) {
                    if (TextUtils.equals(TYPE_ZERO_REGION, mType)) {
                        mZeroYuanTagId = dataListBean.getId();
                    } else if (TextUtils.equals(TYPE_ONE_REGION, mType)) {
                        mOneYuanTagId = dataListBean.getId();
                    }
                } else if ("column".equals(dataListBean.getTargetType())) {
                    if (TextUtils.equals(TYPE_ZERO_REGION, mType)) {
                        mZeroYuanColumnId = dataListBean.getId();
                    } else if (TextUtils.equals(TYPE_ONE_REGION, mType)) {
                        mOneYuanColumnId = dataListBean.getId();
                    }
                }
            }
            // The zero zone prefers the tag list and falls back to the column list, while the one
            // zone prefers the column list and falls back to the tag list. This matches what the
            // first tab opens in each zone, and with neither id above 0 no child is added.
            if (TextUtils.equals(TYPE_ZERO_REGION, mType)) {
                if (mZeroYuanTagId > 0) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, ZeroYuanTagFragment.newInstance(mZeroYuanTagId)).commit();
                } else if (mZeroYuanColumnId > 0) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, ZeroYuanColumnFragment.newInstance(mZeroYuanColumnId)).commit();
                }
            } else if (TextUtils.equals(TYPE_ONE_REGION, mType)) {
                if (mOneYuanColumnId > 0) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, OneYuanColumnFragment.newInstance(mOneYuanColumnId)).commit();
                } else if (mOneYuanTagId > 0) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, OneYuanTagFragment.newInstance(mOneYuanTagId)).commit();
                }
            }
        }
    }

    @Override
    protected void initView(View inflate) {
        // Arguments are read before the tab labels are set below, because the labels depend on
        // mType.
        if (getArguments() != null) {
            mType = getArguments().getString(EXTRA_TYPE);
            mTitle = getArguments().getString(EXTRA_TITLE);
        }
        mTabContainer = inflate.findViewById(R.id.fl_tab_container);
        LinearLayout llParent = inflate.findViewById(R.id.ll_parent);
        mTvTabTag = inflate.findViewById(R.id.tv_tab_first);
        mTvTabColumn = inflate.findViewById(R.id.tv_tab_second);
        mTvTabTag.setOnClickListener(this);
        mTvTabColumn.setOnClickListener(this);


        // Wrapping llParent lets LoadSir swap the content for state pages; the reload action shows
        // loading again before it repeats the request.
        loadService = LoadSir.getDefault().register(llParent, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });

        if (TextUtils.equals(TYPE_ZERO_REGION, mType)) {
            mTvTabTag.setText("领券畅玩");
            mTvTabColumn.setText("游戏点券畅玩");
        } else if (TextUtils.equals(TYPE_ONE_REGION, mType)) {
            mTvTabTag.setText("VIP专享礼包");
            mTvTabColumn.setText("1元畅玩");
        }
        // Created here because request uses it without a null check.
        mPresenter = new ZeroYuanTabPresenter(this);

    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loading waits until the fragment is first visible, and it relies on loadService and
        // mPresenter from initView.
        super.onFragmentFirstVisible();
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    private void request() {
        Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
        // The zone type goes to the server as 0 for the zero zone or 1 for the one zone.
        if (TextUtils.equals(TYPE_ZERO_REGION, mType)) {
            publicParams.put("type", 0);
        } else if (TextUtils.equals(TYPE_ONE_REGION, mType)) {
            publicParams.put("type", 1);
        }
        mPresenter.getTabStatus(publicParams);
    }

    @Override
    public void onClick(View v) {
        // Each tab click highlights the clicked tab, clears the other tab's background, replaces
        // the child with a new instance built from the current ids and logs an event under mTitle.
        // Clicking the same tab again builds the list again.
        switch (v.getId()) {
            case R.id.tv_tab_first:
                mTvTabTag.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_white_r4));
                mTvTabColumn.setBackground(null);
                if (TextUtils.equals(TYPE_ZERO_REGION, mType)) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, ZeroYuanTagFragment.newInstance(mZeroYuanTagId)).commit();
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put(mTitle, "领券畅玩");
                    TCAgent.onEvent(getActivity(), mTitle, "领券畅玩", map2);
                } else if (TextUtils.equals(TYPE_ONE_REGION, mType)) {
                    // In the one zone the first tab opens the column list; in the zero zone it
                    // opens the tag list.
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, OneYuanColumnFragment.newInstance(mOneYuanColumnId)).commit();
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put(mTitle, "游戏点券畅玩");
                    TCAgent.onEvent(getActivity(), mTitle, "游戏点券畅玩", map2);
                }

                break;
            case R.id.tv_tab_second:
                mTvTabColumn.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_white_r4));
                mTvTabTag.setBackground(null);
                if (TextUtils.equals(TYPE_ZERO_REGION, mType)) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, ZeroYuanColumnFragment.newInstance(mZeroYuanColumnId)).commit();
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put(mTitle, "VIP专享礼包");
                    TCAgent.onEvent(getActivity(), mTitle, "VIP专享礼包", map2);
                } else if (TextUtils.equals(TYPE_ONE_REGION, mType)) {
                    // The second tab mirrors the first: the tag list in the one zone and the
                    // column list in the zero zone.
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, OneYuanTagFragment.newInstance(mOneYuanTagId)).commit();
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put(mTitle, "1元畅玩");
                    TCAgent.onEvent(getActivity(), mTitle, "1元畅玩", map2);
                }
                break;
            default:
                break;
        }
    }
}
