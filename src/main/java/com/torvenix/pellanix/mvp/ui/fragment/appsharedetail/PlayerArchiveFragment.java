/*
 * Shows a paged, pull-to-refresh list of player archives and opens an archive's detail screen when
 * an item with share data is tapped. The sort or filter value comes in through newInstance's
 * arguments. Loading starts when the fragment first becomes visible. Every load goes through
 * request(), which sends the shared pageNum, the order type and a page size of 10 to the
 * presenter. The presenter answers through the contract callbacks: listArchive for data,
 * loadMoreAppListEnd and loadMoreAppListFail for paging outcomes, and showErrorView or
 * showNoDataView for empty states. The loading, error and no-data states all go through
 * setEmptyView, which clears the list.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.ArchiveShareEntity;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.mvp.contract.PlayerArchiveContract;
import com.torvenix.pellanix.mvp.presenter.PlayerArchivePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.PlayerArchiveAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.fennonor.home.mvp.ui.activity.ArchiveDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

/**
 * @describe 玩家档案
 */
public class PlayerArchiveFragment extends BaseStateBarLazyFragment implements PlayerArchiveContract.View,
        OnRefreshListener, OnItemClickListener {
    private PlayerArchiveContract.Presenter mPresenter;
    /**
     * Stays 0 when the fragment has no arguments, and becomes 1 when arguments exist without the
     * key.
     */
    private int mOrderType;
    private RecyclerView mRecyclerView;
    private PlayerArchiveAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page number sent to the server; refresh() resets it to 1 and loadMore() advances
     * it.
     */
    private int pageNum = 1;
    /**
     * Set by a failed load-more, so the next loadMore() asks for the same page again instead of
     * skipping it.
     */
    private boolean isLoadMoreFail;


    /**
     * Stores the type under "orderType", which initView reads back as mOrderType.
     */
    public static PlayerArchiveFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        PlayerArchiveFragment fragment = new PlayerArchiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_player_archive;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mOrderType = getArguments().getInt("orderType", 1);
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPresenter = new PlayerArchivePresenter(this);
        mAdapter = new PlayerArchiveAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more module registered below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading placeholder is shown as the adapter's empty view before the first request,
        // so an empty list is not shown as no data.
        showLoadingView();
        refresh();
    }

    public void refresh() {
        pageNum = 1;
        request();
    }

    private void loadMore() {
        // Example: page 3 fails, so isLoadMoreFail is true; the next call skips the increment and
        // asks for page 3 again, while a success would have advanced it to 4.
        if (!isLoadMoreFail) {
            pageNum++;
        }
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void request() {
        // The common parameters come from MD5Util; the three keys below are added on top of them
        // for this list.
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        map.put("orderType", mOrderType);
        map.put("pageNum", pageNum);
        // Must stay in step with the size check of 10 in listArchive, which uses it to detect a
        // short first page.
        map.put("pageSize", 10);
        mPresenter.listArchive(map);
    }

    @Override
    public void listArchive(boolean isRefresh, List<PlayerArchiveEntity> list) {
        // A successful response clears the failed state so that later load-mores advance the page
        // again.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;
        // A refresh replaces the whole list, while later pages are appended only when they are not
        // empty.
        if (isRefresh) {
            mAdapter.setNewInstance(list);
        } else if (list.size() > 0) {
            mAdapter.addData(list);
        }
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        // Example: a refresh that returns 7 items ends paging at once and hides the end footer; a
        // full first page of 10, or any later page, calls loadMoreComplete so the next scroll
        // triggers loadMore().
        if (isRefresh && size < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreFail = false;
        // The presenter uses this to signal that there are no further pages; the end footer stays
        // visible because no argument is passed.
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreAppListFail() {
        isLoadMoreFail = true;
        // Also stops any running pull-to-refresh, since the same callback can follow a failed
        // request.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showErrorView(String msg) {
        // Returns early without touching views when BmGlideUtils.checkContext reports true for the
        // current context.
        if (BmGlideUtils.checkContext(getContext())){
            return;
        }
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(false);
        if (mRecyclerView != null) {
            View errorViewRoot;
            // When the device is offline, a network-error page is shown; otherwise the server
            // message is shown as a toast and the generic load-failure page is shown.
            if (!BmNetWorkUtils.isConnected()) {
                errorViewRoot = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvReTry = errorViewRoot.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null){
                    // The retry goes through refresh(), so the list reloads from the first page.
                    tvReTry.setOnClickListener(view -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }else {
                if (!TextUtils.isEmpty(msg)) {
                    BMToast.show(getContext(),msg);
                }
                errorViewRoot = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvReTryLoadFailure = errorViewRoot.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTryLoadFailure != null){
                    // Like the offline page, this retry shows the loading view and reloads from
                    // page 1.
                    tvReTryLoadFailure.setOnClickListener(view -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(errorViewRoot);
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result counts as a completed load, so a later load-more advances the page
        // instead of repeating it.
        isLoadMoreFail = false;
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(true);
        if (mRecyclerView != null) {
            // The no-data page replaces the list as the adapter's empty view.
            View errorViewRoot = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(errorViewRoot);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View errorViewRoot = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(errorViewRoot);
        }
    }

    /**
     * Shared by the loading, error and no-data states. It empties the adapter's data and notifies
     * the adapter so the empty view is what appears, then re-enables load-more, which listArchive
     * may have ended.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes the adapter's current data; only items whose share data is not
        // empty open the detail screen, which receives the share id as "shareArchiveId".
        PlayerArchiveEntity data = mAdapter.getData().get(position);
        ArchiveShareEntity vo = data.getCloudArchiveShareVo();
        if (ObjectUtils.isNotEmpty(vo)){
            startActivity(new Intent(getContext(), ArchiveDetailsActivity.class).putExtra("shareArchiveId", vo.getId()));
        }
    }
}
