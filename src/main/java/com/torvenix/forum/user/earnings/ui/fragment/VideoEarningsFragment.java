/*
 * Shows a paged list of video earnings with pull-to-refresh and load-more on scroll, fed by
 * EarningsPresenter through the EarningsContract.View callbacks. initView sets up the presenter,
 * the adapter and the refresh layout, then makes the first request at offset 0. refresh resets the
 * offset, and loadMore advances it, and both build the same request map through request. The
 * presenter answers with showVideoEarningsListData, loadMoreEnd, loadMoreFail, showErrorView or
 * showNoDataView, which end the refresh animation and set the adapter's load-more state. The
 * isLoadMoreFail flag links a failed load to the next loadMore, so the same offset is tried again.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.VideoEarningsAdapter;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import com.torvenix.forum.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

public class VideoEarningsFragment extends BaseStateBarLazyFragment implements EarningsContract.View {
    private RecyclerView mRvList;
    private SmartRefreshLayout refreshLayout;

    private EarningsContract.Presenter mPresenter;
    private BaseQuickAdapter mAdapter;
    /**
     * Set when a load fails and cleared by every successful or ended load; loadMore reads it to
     * decide whether to move the offset.
     */
    private boolean isLoadMoreFail;

    /**
     * An item offset rather than a page index: it grows by PAGE_SIZE, so the values go 0, 10, 20
     * and so on.
     */
    private int mPageNum = 0;
    private static final int PAGE_SIZE = 10;


    /**
     * The offset only moves forward if the last load succeeded. For example, if the load at offset
     * 20 fails, the next call asks for offset 20 again instead of 30.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            mPageNum += PAGE_SIZE;
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    public static VideoEarningsFragment newInstance() {
        Bundle args = new Bundle();
        VideoEarningsFragment fragment = new VideoEarningsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Load-more is turned off while the list reloads from offset 0, so a scroll to the bottom
     * cannot start a second request at the same time.
     */
    private void refresh() {
        showLoadingView();
        mPageNum = 0;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    /**
     * Sends the current offset as page_start and 10 as page_max, which equals PAGE_SIZE, so each
     * response holds at most one page.
     */
    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SystemUserCache.getSystemUserCache().token);
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no", CheckVersionUtil.getTjId(getContext()));
        params.put("page_start", String.valueOf(mPageNum));
        params.put("page_max", String.valueOf(10));
        mPresenter.getVideoEarningsList(params);
    }

    /**
     * Clears the current rows before showing the placeholder view, so the placeholder is not shown
     * together with old data.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    @Override
    protected void initView(View view) {
        mPresenter = new EarningsPresenter(this, new EarningsModel());
        mRvList = view.findViewById(R.id.rv_video_earnings);
        refreshLayout = view.findViewById(R.id.srl_video_earnings);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built with no data and a null list, so the screen starts empty until the first response
        // arrives.
        mAdapter = new VideoEarningsAdapter(getActivity(), R.layout.item_video_earnings, null);

        // The adapter calls loadMore when the user scrolls to the end of the list while load-more
        // is on.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mRvList.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                VideoEarningsFragment.this.refresh();
            }
        });
        // This first load runs with mPageNum still 0.
        request();
    }


    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        // Passing false ends the pull-to-refresh animation and marks the refresh as failed.
        refreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        // The failure page is only inflated when BmGlideUtils.checkContext returns false for the
        // host activity.
        if (!BmGlideUtils.checkContext(getActivity())) {
            if (mRvList != null) {
                View view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRvList.getParent(), false);
                setEmptyView(view);
                ((TextView) view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retrying from the failure page goes through refresh, so it starts again
                        // from offset 0 and shows the loading view first.
                        refresh();
                    }
                });
            }

        }
    }

    @Override
    public void showLoadingView() {

        if (mRvList != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRvList.getParent(), false);
            setEmptyView(view);
        }

    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);
        View view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRvList.getParent(), false);
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
        // Replaces the presenter that initView created, and the value passed in must not be null.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void showData(EarningsData data) {

    }

    @Override
    public void showVideoEarningsListData(boolean isRefresh, VideoEarningsEntity videoEarningsEntity) {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);
        if (mAdapter == null)
            return;
        if (isRefresh) {
            mAdapter.setNewData(videoEarningsEntity.getData().getList());
        } else {
            if (videoEarningsEntity.getData().getList().size() > 0) {
                mAdapter.addData(videoEarningsEntity.getData().getList());
            }
        }
        // The first operand does not change the result, so the test is just size < PAGE_SIZE. For
        // example, 7 items end the paging with loadMoreEnd(isRefresh), while a full page of 10
        // items calls loadMoreComplete and keeps load-more on.
        int size = videoEarningsEntity.getData() == null ? 0 : videoEarningsEntity.getData().getList().size();
        if (isRefresh && size < PAGE_SIZE || size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showIncomeListData(boolean isRefresh, RewardData rewardData) {

    }

    @Override
    public void showExpensesListData(boolean isRefresh, RewardData rewardData) {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_video_earnings;
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams that use this converter are disposed when the fragment reaches ON_DESTROY, so
        // late responses do not reach destroyed views.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
