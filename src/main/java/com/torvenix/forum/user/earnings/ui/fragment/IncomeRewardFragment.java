/*
 * Shows the signed-in user's reward income records as a paged list with pull-to-refresh and
 * loading on scroll. initView creates an EarningsPresenter and the adapter, sets the refresh and
 * load-more handlers, fires the first request and then registers the row-tap handler. refresh and
 * loadMore change only the item offset mPageNum and the load-more switch before request sends the
 * query through the presenter. Answers return through the EarningsContract.View callbacks:
 * showIncomeListData replaces or appends rows, while the no-data, error and load-more callbacks
 * swap placeholders and maintain isLoadMoreFail so a failed page is requested again.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.IncomeRewardAdapter;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:收入奖励页面
 */
public class IncomeRewardFragment extends BaseStateBarLazyFragment implements EarningsContract.View {

    /**
     * Created in initView and used by request for every income query.
     */
    private EarningsContract.Presenter mPresenter;
    private RecyclerView mRvList;
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Item offset of the next query, sent as page_start: 0 for the first page, then 10, 20 and so
     * on.
     */
    private int mPageNum = 0;
    /**
     * Records per request; a shorter response marks the last page in showIncomeListData.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Raised only by loadMoreFail and lowered by the other response callbacks; while raised,
     * loadMore does not move the offset.
     */
    private boolean isLoadMoreFail;//是否加载更多失败
    /**
     * Record behind the latest tap, used only within the click handler.
     */
    private RewardData.RewardBean rewardBean;

    @Override
    public int layoutId() {
        return R.layout.fragment_reward_income;
    }

    @Override
    protected void initView(View mDvView) {
        mPresenter = new EarningsPresenter(this, new EarningsModel());
        mRvList = mDvView.findViewById(R.id.rv_reward_income);
        refreshLayout = mDvView.findViewById(R.id.srl_reward_income);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created empty; rows are supplied later by showIncomeListData.
        mAdapter = new IncomeRewardAdapter(getActivity(), R.layout.item_reward_income, null);
        // Registers the row body as the only child view whose taps reach the listener below.
        mAdapter.addChildClickViewIds(R.id.layout_income_body);
        // Invoked by the load-more module when the user scrolls to the end while load-more is on.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRvList.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout layout) {
				refresh();
			}
		});
        // Sends the first query at offset 0 once the list and refresh handlers are set.
        request();

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fetches the tapped record by its adapter position from the adapter's current
                // data.
                rewardBean = (RewardData.RewardBean) mAdapter.getData().get(position);
                // States outside those handled below match no branch, so tapping such a row does
                // nothing.
                if(view.getId() == R.id.layout_income_body){

                    // states 3-5 open the video page, 0 the topic page, 1 and 2 the comment detail page
                    if (rewardBean.getState().equals("3") || rewardBean.getState().equals("4") || rewardBean.getState().equals("5")){
                        Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
                        // The target id is read as a video id, topic id or comment id according to
                        // the state.
                        intent.putExtra("video_id",rewardBean.getTarget_id());
                        startActivity(intent);
                    }else if(rewardBean.getState().equals("0")){
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", rewardBean.getTarget_id());
                        ARouter.getInstance().build("/ui/TopicActivity").with(bundle).navigation();
                    }else if (rewardBean.getState().equals("1") || rewardBean.getState().equals("2")){
                        Bundle bundle = new Bundle();
                        bundle.putString("b_comment_id", rewardBean.getTarget_id());
                        ARouter.getInstance().build("/ui/CommentDetailActivity").with(bundle).navigation();
                    }

                }
            }
        });

    }


    /**
     * The fragment takes no input; its arguments bundle stays empty.
     */
    public static IncomeRewardFragment newInstance() {
        Bundle args = new Bundle();
        IncomeRewardFragment fragment = new IncomeRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Begins again from the top: the loading placeholder clears the rows, the offset resets to 0
     * and load-more is disabled so no scroll-triggered request overlaps the first page.
     */
    private void refresh() {
        showLoadingView();
        mPageNum = 0;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    /**
     * Moves forward one page only if the previous load-more succeeded; for example after offsets 0
     * and 10 load, a failure at 20 makes the next call resend 20.
     */
    private void loadMore() {
        if(!isLoadMoreFail){
            mPageNum += PAGE_SIZE;
        }
        // Re-enables load-more, which refresh turns off.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    /**
     * Assembles the session token, a fixed platform id of 1, the statistics number, the current
     * offset and page size into a map for the presenter's income query.
     */
    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SystemUserCache.getSystemUserCache().token);
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no", CheckVersionUtil.getTjId(getContext()));
        params.put("page_start", String.valueOf(mPageNum));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        mPresenter.getIncomeList(params);
    }

    /**
     * Clears the rows and shows the given placeholder with load-more enabled; used by the loading
     * and error states and does nothing before the adapter is set.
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
    public void showData(EarningsData data) {

    }

    /**
     * Used when the query yields no records: finishes the refresh as successful and shows the
     * no-data placeholder over an emptied list.
     */
    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);
        View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRvList.getParent(), false);
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadingView() {
        // Only runs once initView has assigned mRvList, since the placeholder is inflated against
        // the list's parent.
        if (this.mRvList != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) this.mRvList.getParent(), false);
            setEmptyView(loadingView);
        }
    }


    @Override
    public void showErrorView() {
        // Placed ahead of the early return so the refresh indicator is closed as failed in every
        // case.
        refreshLayout.finishRefresh(false);
        // If BmGlideUtils.checkContext returns true for the host activity, the method stops
        // without a failure placeholder.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (this.mRvList != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) this.mRvList.getParent(), false);
            setEmptyView(view);
            TextView tv_reTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // The retry button calls refresh, so it reloads from offset 0.
            tv_reTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }
    }

    /**
     * On refresh the rows are replaced outright; on a later page they are appended only if the
     * page has records, and a null list is treated as empty.
     */
    @Override
    public void showIncomeListData(boolean isRefresh, RewardData rewardData) {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);

        if (mAdapter == null) {
            return;
        }

        if (isRefresh) {
            mAdapter.setNewData(rewardData.getData());

        } else {
            if (rewardData.getData() != null && rewardData.getData().size() > 0) {
                mAdapter.addData(rewardData.getData());
            }
        }
        int size = 0;
        if (rewardData.getData() != null) {
            size = rewardData.getData().size();
        }
        // A page under PAGE_SIZE ends paging: a refresh of 4 rows calls loadMoreEnd(true), whereas
        // a later page of 10 calls loadMoreComplete and allows offset 20 next.
        if ((isRefresh && size < PAGE_SIZE) || size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showExpensesListData(boolean isRefresh, RewardData rewardData) {
    }

    @Override
    public void showVideoEarningsListData(boolean isRefresh, VideoEarningsEntity videoEarningsEntity) {
    }

    /**
     * Flags the failure so loadMore repeats the same offset, and switches the load-more module to
     * its failed state.
     */
    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        refreshLayout.finishRefresh(false);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Stops paging when the presenter signals there is nothing more, and resets the failure flag.
     */
    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
    }

    /**
     * Returns a converter that disposes streams using it when this fragment reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
