/*
 * Base for a fragment that loads a list in pages. The first time it becomes visible it shows a
 * loading placeholder and requests page 1. Pull-to-refresh resets the page to 1, and swiping up at
 * the list's end moves to the next page. The subclass supplies the view ids and the adapter, and
 * `requestData` reads `mPageNum`. It reports results back through `loadSuccess`, `loadMoreEnd`,
 * `loadMoreFail`, `showErrorView` or `showNoDataView`, each of which finishes the refresh
 * animation and updates the adapter's load-more state or placeholder.
 */
package com.torvenix.basecommonres.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.basecommonres.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 分页加载 基类
 */

public abstract class BasePageLoadFragment<T> extends BaseStateBarLazyFragment
        implements BaseLoadPageContract.View {

    /**
     * Page length the server is assumed to return; a refresh returning fewer items than this ends
     * paging at once.
     */
    protected static final int PAGE_SIZE = 10;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    protected int mPageNum = 1; //分页 页码
    /**
     * Set by `loadMoreFail` and cleared by every success, end or no-data report, so the next
     * load-more retries the same page.
     */
    protected boolean isLoadMoreFail;

    /**
     * Fragment第一次可见时调用此方法，只会调用一次
     * 这里用来进行初始化数据操作，或者耗时操作
     */
    @Override
    protected void onFragmentFirstVisible() {
        // Fires only once per instance, after `initView` has already created the adapter and
        // views.
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // If page 2 failed, `mPageNum` stays 2 and the next swipe asks for page 2 again instead of
        // page 3.
        if(!isLoadMoreFail){
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    /**
     * 下拉刷新
     */
    protected void refresh() {
        // Load-more is switched off before requesting page 1, so a swipe-up cannot request another
        // page while the first is still loading.
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    //需要RecyclerView 包一层
    private void setEmptyView(View view) {
        // Data is cleared and redrawn first because the adapter only shows its empty view when the
        // list has no items.
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    protected void initView(View rootView) {
        // Both ids must exist in the root view, since the views are used without null checks
        // below.
        mRefreshLayout = rootView.findViewById(getRefreshLayoutId());

        mRecyclerView = rootView.findViewById(getRecyclerViewId());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = getAdapter();
        // Load-more triggers reach the private `loadMore`, which bumps the page before calling
        // `requestData`.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    /** 获取 RecyclerView 的布局 id */
    protected abstract int getRecyclerViewId();

    /** 获取 RefreshLayout 的布局 id */
    protected abstract int getRefreshLayoutId();

    /** 获取 Adapter */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    /*《=================children 请求接口=========================》*/
    /** 请求接口 */
    protected abstract void requestData();

    /** 分页加载成功 */
    public void loadSuccess(boolean isRefresh, List<T> datas) {
        // A refresh replaces the whole list, while a later page only appends, and an empty or null
        // page appends nothing.
        isLoadMoreFail = false;
        //SmartRefreshLayout
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // 下啦刷新
        if (isRefresh) {
            mAdapter.setNewInstance(datas);
        } else {// 上拉加载
            if (datas != null && datas.size() > 0) mAdapter.addData(datas);
        }
        //没有更多了
        int size = (datas != null) ? datas.size() : 0;
        // The size check runs only on refresh: 7 items ends paging, 10 items completes normally,
        // and a later page of 3 still only completes, leaving the subclass to call `loadMoreEnd`.
        if (isRefresh && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else { //拉取完成
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        //SmartRefreshLayout
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Finishing the refresh with false marks the pull-to-refresh as failed.
        isLoadMoreFail = true;
        //SmartRefreshLayout
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /*《=================显示分页布局=========================》*/

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Inflated against the RecyclerView's parent for layout params without attaching it,
            // then handed to the adapter as its empty view.
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showErrorView(String message) {
        //SmartRefreshLayout
        mRefreshLayout.finishRefresh(false);
        // When `BmGlideUtils.checkContext` reports true for the activity, no placeholder is built.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View emptyView;
            // A disconnected device gets the network-error layout, any other failure gets the
            // load-failure layout; both must contain the retry TextView looked up below.
            if (!BmNetWorkUtils.isConnected()) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error
                        , (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure
                        , (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(emptyView);
            //点击重试
            TextView reTryTv = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading placeholder again and restarts from page 1.
            reTryTv.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        //SmartRefreshLayout
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }
}
