/*
 * Lazily loads a paged list of AchievementDetailsEntity filtered by the transFlag argument. The
 * first time the fragment becomes visible, it shows a loading placeholder and calls refresh.
 * refresh resets pageNum, and request then sends public params plus transFlag, pageNum and a page
 * size of 10 to the presenter. The presenter answers through achievementDetails,
 * loadMoreAppListEnd, loadMoreAppListFail, showNoDataView or showErrorView. The loading, empty and
 * error states are all shown as the adapter's empty view through setEmptyView, which clears the
 * current rows first.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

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
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.mvp.contract.AchievementValueContract;
import com.torvenix.pellanix.mvp.presenter.AchievementValuePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AchievementValueAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

public class AchievementValueFragment extends BaseStateBarLazyFragment implements AchievementValueContract.View, OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AchievementValueContract.Presenter mPresenter;
    private AchievementValueAdapter mAdapter;
    private int pageNum = 1;
    private String mTransFlag;

    /**
     * Set only by loadMoreAppListFail and cleared by the success, end and no-data callbacks. While
     * true, loadMore does not advance pageNum.
     */
    private boolean isLoadMoreFail;


    /**
     * Triggered by the adapter's load-more module. It advances pageNum unless the last page
     * failed, in which case the same page is requested again.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            pageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }


    public static AchievementValueFragment newInstance(String transFlag) {
        Bundle args = new Bundle();
        args.putString("transFlag", transFlag);
        AchievementValueFragment fragment = new AchievementValueFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Rows are cleared before the empty view is set, because the adapter shows its empty view only
     * while its data list is empty. Without this, a placeholder set during a reload would stay
     * hidden behind the old rows.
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
    public void achievementDetails(boolean isRefresh, List<AchievementDetailsEntity> list) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);

        // Returns early when the adapter is null, after the refresh indicator has already been
        // stopped.
        if (null == mAdapter) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewInstance(list);
        } else {
            if (list != null && list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        int size = list != null ? list.size() : 0;
        if (isRefresh && size < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initView(View view) {
        // Without arguments mTransFlag stays null, and that null is what request sends as
        // transFlag.
        if (getArguments() != null) {
            mTransFlag = getArguments().getString("transFlag");
        }


        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPresenter = new AchievementValuePresenter(this);

        // Starts with no rows. The loading placeholder is set later in onFragmentFirstVisible.
        mAdapter = new AchievementValueAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        //如果要加载更多，这里需要设置上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        // Paging is driven only by the adapter's load-more module, since the refresh layout's own
        // pull-up is disabled above.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());



    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreFail = false;
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(true);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreAppListFail() {
        isLoadMoreFail = true;
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(false);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreFail();
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_achievement_value;
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }


    /**
     * Used by pull-to-refresh, first visibility and the retry buttons. It always restarts from
     * page 1.
     */
    public void refresh() {
        pageNum = 1;
        request();
    }


    public void request() {
        // The shared parameter map from MD5Util gets this list's filter and paging keys added
        // before it goes to the presenter.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("transFlag", mTransFlag);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        mPresenter.achievementDetails(params);
    }

    /*****以下是填充布局******/

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Inflated against the RecyclerView's parent for layout params, without being attached
            // to it.
            View view = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        // When BmGlideUtils.checkContext reports true for the activity, the method returns before
        // touching any view or the refresh indicator.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(true);

        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }


    @Override
    public void showErrorView(String desc) {
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(false);

        //无网络、加载失败
        if (mRecyclerView != null) {
            View view;
            // With no connection, the network-error page is shown. Otherwise desc is shown as a
            // toast when non-empty, and the load-failure page is used. Both pages' retry buttons
            // show loading and restart from page 1.
            if (!BmNetWorkUtils.isConnected()) {
                view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView reTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTry != null) {
                    reTry.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(desc))
                    BMToast.show(getContext(), desc);
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView reTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTry != null) {
                    reTry.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }

            setEmptyView(view);

        }
    }

}
