/*
 * Shows a paged, pull-to-refresh list of apps filtered by Bundle arguments (filter, data id,
 * package size range), and lets download callbacks update rows through the adapter. initView reads
 * the arguments and wires the adapter's load-more module and the refresh layout. First visibility
 * shows a loading placeholder and calls loadMore, which advances mPageNumAppList and calls
 * request; request builds the parameter map for the presenter. Results return through
 * getInfiniteAppList, loadMoreAppListEnd, loadMoreAppListFail, showErrorView or showNoDataView,
 * which settle the refresh and load-more states. The failure callbacks share isLoadMoreFail with
 * loadMore, so a retry after a failure asks for the same page again.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineClassifyPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameClassificationAdapter;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

public class ClassificationCommentFragment extends BaseObserverStateBarLazyFragment implements PlayOnlineClassifyContract.View, OnRefreshListener {

    /**
     * Bundle keys read in initView; FILTER and DATA_ID also serve as request parameter names in
     * request().
     */
    public final static String PACKAGE_SIZE_START = "packageSizeStart";
    public final static String PACKAGE_SIZE_END = "packageSizeEnd";
    public final static String FILTER = "filter";
    public final static String DATA_ID = "dataId";
    public final static String TITLE = "title";

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private PlayOnlineClassifyContract.Presenter mPresenter;
    private GameClassificationAdapter mAdapter;
    private String mFilter;
    private String mDataId;
    private String mTitle;
    private long mPackageSizeStart;
    private long mPackageSizeEnd;
    /**
     * Starts at 0 so the first loadMore raises it to 1 before the first request; onRefresh and
     * both retry buttons set it back to 1 directly.
     */
    private int mPageNumAppList = 0;

    //是否加载更多失败
    private boolean isLoadMoreFail;


    @Override
    public int layoutId() {
        return R.layout.fragment_classification_comment;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));

    }

    @Override
    protected void initView(View view) {
        if(getArguments() != null){
            mTitle = getArguments().getString(TITLE);
            mFilter = getArguments().getString(FILTER);
            mDataId = getArguments().getString(DATA_ID);
            mPackageSizeStart = getArguments().getLong(PACKAGE_SIZE_START, 0);
            // Absent bounds fall back to 0 and Long.MAX_VALUE, so with no range the request sends
            // the widest possible size window.
            mPackageSizeEnd = getArguments().getLong(PACKAGE_SIZE_END,Long.MAX_VALUE);
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPresenter = new PlayOnlineClassifyPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GameClassificationAdapter(null);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The adapter asks for the next page while 6 rows are still left, so scrolling rarely
        // reaches an empty footer.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.setTdTitle(mTitle);
        mRecyclerView.setAdapter(mAdapter);
        // Paging belongs to the adapter's load-more module, so the refresh layout only does
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The placeholder is set before loadMore so the empty list shows loading until the first
        // page arrives.
        showLoadingView();
        loadMore();
    }

    public static ClassificationCommentFragment newInstance(Bundle bundle) {
        ClassificationCommentFragment fm = new ClassificationCommentFragment();
        fm.setArguments(bundle);
        return fm;
    }


    @Override
    public int updateProgress(Object downInfo) {
        if (mAdapter != null) {
            mAdapter.updateProgress((AppInfo) downInfo);
        }
        // Returns 0 whether or not the adapter exists.
        return 0;
    }

    @Override
    public void handleAppDelete(Object downInfo) {
        // A deleted app and a download error are handled the same way, through showException.
        AppInfo appInfo = (AppInfo) downInfo;
        if (mAdapter != null) {
            mAdapter.showException(appInfo);
        }
    }

    @Override
    public void handleExcption(Object downInfo) {
        AppInfo appInfo = (AppInfo) downInfo;
        if (mAdapter != null) {
            mAdapter.showException(appInfo);
        }
    }


    /**
     * 请求数据
     */
    public void request() {
        // Public parameters come first; the filter is added only when non-empty, while dataId is
        // always sent, as an empty string when missing. The page size is fixed at 10, which
        // matches the short-page check in getInfiniteAppList.
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        if(!TextUtils.isEmpty(mFilter)){
            map.put(FILTER, mFilter);
        }
        map.put(DATA_ID, TextUtils.isEmpty(mDataId)?"":mDataId);
        map.put("pageNum", mPageNumAppList);
        map.put("pageSize", 10);
        map.put("packageSizeStart", mPackageSizeStart);
        map.put("packageSizeEnd", mPackageSizeEnd);
        mPresenter.getInfiniteAppList(map);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Bypasses loadMore, so isLoadMoreFail does not affect a refresh.
        mPageNumAppList = 1;
        request();
    }

    private void loadMore() {
        if (mPresenter != null) {
            // After a failed load-more the page number is kept; e.g. if page 3 failed, the next
            // call sends page 3 again rather than 4.
            if(!isLoadMoreFail){
                mPageNumAppList = mPageNumAppList+1;
            }
            request();
        }
    }

    @Override
    public void getInfiniteAppList(boolean isRefresh, List<AppInfoEntity> appInfoEntityList) {
        // Any successful page clears the failure flag and stops a running pull-to-refresh spinner.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces all rows; a load-more page is appended only when it has items.
        if (isRefresh) {
            mAdapter.setNewInstance(appInfoEntityList);
        } else {
            if (appInfoEntityList.size() > 0) {
                mAdapter.addData(appInfoEntityList);
            }
        }
        int size = appInfoEntityList != null ? appInfoEntityList.size() : 0;
        /*刷新时不足一页则结束加载更多*/
        if (isRefresh && size < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreFail = false;
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Marks the failure so the next loadMore repeats the same page number.
        isLoadMoreFail = true;
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(false);
        }
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The loading layout is installed as the adapter's empty view, which also clears the
            // current rows.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showErrorView(String state) {
        // The flag is set before the early return below, so it holds even when no views are
        // touched.
        isLoadMoreFail = true;
        // When checkContext reports true, the method stops before any view work.
        if (BmGlideUtils.checkContext(getContext())) return;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mRecyclerView != null) {
            View view;
            // With no connection the network-error layout is shown. Otherwise a non-empty state
            // message is toasted and the general failure layout is shown. Both retry buttons show
            // loading, reset to page 1 and request again.
            if (!BmNetWorkUtils.isConnected()) {
                view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvReTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        mPageNumAppList = 1;
                        request();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(state)) {
                    BMToast.show(getContext(), state);
                }
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvReTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        mPageNumAppList = 1;
                        request();
                    });
                }
            }
            setEmptyView(view);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        // Same early exit as in showErrorView, but checked against the activity.
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    /**
     * Clears the current rows and notifies the adapter before showing the placeholder. It then
     * re-enables load-more so paging can resume once data returns.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
