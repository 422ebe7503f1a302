/*
 * Shows a paged list of new game entries under sticky date headers, fetched from
 * AppListByDatePresenter and rendered by AppColumnListAdapter. On first visibility it shows a
 * loading view and requests page 1. Swipe-to-refresh also restarts at page 1, and the adapter's
 * load-more trigger asks for the next page. The presenter answers through the contract callbacks,
 * which stop the refresh animation, fill or extend the adapter, and set the load-more state or
 * show a loading, error or no-data view. Download progress and exception events reach the adapter
 * for apps held in AppCache.
 */
package com.torvenix.pellanix.mvp.ui.fragment.newGame;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import com.torvenix.pellanix.mvp.presenter.AppListByDatePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AppColumnListAdapter;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

/**
 * 新游首发列表，按日期分组显示
 */
public class NewGameStartFragment extends BaseObserverStateBarLazyFragment implements AppListByDateContract.View {

    /**
     * Items requested per page; a first page shorter than this ends load-more at once.
     */
    private static final int PAGE_SIZE = 10;
    private AppListByDateContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private AppColumnListAdapter mAdapter;
    /**
     * One-based page index sent as pageNum; refresh resets it to 1 and loadMore advances it.
     */
    private int mPageNum = 1;
    /**
     * Set by loadMoreFail and cleared by every successful or empty response, so a failed page is
     * requested again instead of skipped.
     */
    private boolean isLoadMoreFail;

    /**
     * Example: page 2 fails, so the next trigger keeps mPageNum at 2 and repeats that request;
     * after a success the following trigger asks for page 3.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            mPageNum = mPageNum + 1;
        }
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        requestData();
    }

    public static NewGameStartFragment newInstance() {
        return new NewGameStartFragment();
    }

    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        requestData();
    }

    /**
     * Adds the paging values as strings to the shared parameters from MD5Util; nothing is sent
     * until initView has created the presenter.
     */
    private void requestData() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getAppListByDate(params);
        }
    }

    /**
     * The items are cleared first, because the adapter shows its empty view only when it holds no
     * data; load-more is then switched back on.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * With clearData the list is replaced, otherwise the items are appended. Only a replacing
     * response can end load-more here: a first page of 7 items gives 7 < 10 and calls loadMoreEnd,
     * while an appended page of 7 still calls loadMoreComplete, so later ends come through
     * loadMoreEnd().
     */
    @Override
    public void getAppListByDate(boolean clearData, List<AppInfoEntity> appList) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;
        if (clearData) {
            mAdapter.setNewData(appList);
        } else {
            if (appList.size() > 0) mAdapter.addData(appList);
        }
        // A null list counts as zero items, so a null replacing response also ends load-more.
        int len = appList != null ? appList.size() : 0;
        if (clearData && len < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(clearData);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void handleAppDelete(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (mAdapter != null) mAdapter.updateProgress(appInfo);
    }

    /**
     * Only apps whose id is in AppCache have their row switched to the exception state.
     */
    @Override
    public void handleExcption(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }

    @Override
    protected void initView(View root) {
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mPresenter = new AppListByDatePresenter(getContext(), this);
        mAdapter = new AppColumnListAdapter(getContext(), null, "新游首发");
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Each row's header text is its item's date; positions past the data, or items without a
        // date, give an empty string.
        mRecyclerView.addItemDecoration(new StickyDecoration(getContext()) {
            @Override
            public String getStickyHeaderName(int position) {
                if (mAdapter != null && position < mAdapter.getData().size()) {
                    AppInfoEntity appInfoEntity = mAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(appInfoEntity.getDate())) {
                        return appInfoEntity.getDate();
                    }
                }
                return "";
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Marks the failure so the next loadMore retries the same page number, and ends the refresh as
     * failed.
     */
    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    /**
     * When BmGlideUtils.checkContext reports true for the activity, only the refresh animation is
     * stopped. Otherwise the network-error layout is used when no connection is reported and the
     * load-failure layout if there is one; it is inflated against the list's parent without being
     * attached. Its retry button shows the loading view and restarts from page 1.
     */
    @Override
    public void showErrorView(String errorMsg) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View mNoDataView;
            if (!BmNetWorkUtils.isConnected()) {
                mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(mNoDataView);
            mNoDataView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v ->  {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    /**
     * Stops the refresh as successful and replaces the list with the no-data layout, unless
     * BmGlideUtils.checkContext reports true for the activity.
     */
    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_game_start;
    }

    /**
     * Progress is forwarded only for apps held in AppCache; the base class result is returned
     * either way.
     */
    @Override
    public int updateProgress(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (AppCache.isContainId(appInfo.getAppid())) {
            if (mAdapter != null) mAdapter.updateProgress(appInfo);
        }
        return super.updateProgress(obj);
    }
}
