/*
 * Shows an app's comments under a header that holds rating statistics and three sort tabs, and
 * pages through the comments as the user scrolls. Each request() sends the presenter two calls:
 * one for a comment page (sort type, page number, page size, app id) and one for statistics. The
 * presenter answers through appComment, appStatistics, loadMoreEnd, loadMoreFail and the show*View
 * callbacks. pageNum, variable and isLoadMoreFail are shared state: loadMore() moves to the next
 * page, while sort tabs, retries and reply events go back to page 1 through refresh(). EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.mvp.presenter.AppDetailOfferPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentReportActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommentAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.torvenix.forum.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description:评论
 */
public class CommentFragment extends BaseLazyFragment implements AppDetailOfferContract.View, OnItemClickListener, OnItemChildClickListener, View.OnClickListener {
    /**
     * 整块星星
     */
    private View pingxing;
    //评论汇总
    private TextView commentAlaster;
    /**
     * 小黑板
     */
    private TextView commentBoard;
    private TextView commentBoardContent;
    /**
     * 排序tab
     */
    private TextView tvDefault, tvNewest, tvHottest;
    /**
     * 星级数，星级的百分比
     */
    private LinearLayout commentOne, commentTwo, commentThree, commentFour, commentFive, linearComment, linearScore, linearProgress;
    /**
     * Shown in place of the score summary and progress bars when the app has fewer than five
     * comments.
     */
    private TextView tvNoScore;
    /**
     * 适配器
     */
    private AppCommentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set when the last page request failed, so the next loadMore retries the same page instead of
     * skipping it; appComment, loadMoreEnd and showNoDataView clear it.
     */
    private boolean isLoadMoreFail;
    /**
     * One-based page index sent as pageNum; refresh() puts it back to 1.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each request; appComment compares the first page's length against it to
     * detect a short, final page.
     */
    private int pageSize = 10;
    /**
     * Created in initView and shared with the adapter, so it must exist before request() runs.
     */
    private AppDetailOfferContract.Presenter mPresenter;
    /**
     * Read from the arguments in initView; it stays 0 when there are no arguments and becomes -1
     * when the bundle lacks the key.
     */
    private int appId;
    /**
     * Sort type sent as sortType: 1 for the default tab, 2 for newest, 3 for hottest, as set in
     * onClick.
     */
    private int variable = 1;

    /**
     * Factory that stores the app id in the arguments bundle, where initView reads it back under
     * the same "appId" key.
     */
    public static CommentFragment getInstance(int appId) {
        Bundle args = new Bundle();
        args.putInt("appId", appId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case the view is built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        if (!ObjectUtils.isEmpty(getArguments())) {
            appId = getArguments().getInt("appId", -1);
        }
        mPresenter = new AppDetailOfferPresenter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive later through appComment.
        mAdapter = new AppCommentAdapter(null, mPresenter);
        // Only these child ids reach onItemChildClick, so a new clickable view in a row must be
        // added here too.
        mAdapter.addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments, R.id.comment_item_report);//" 评论列表内回复"," 添加评论区的回复"
        // Load-more fires once the list is scrolled to within six items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        // The refresh layout's own pull-to-refresh and pull-up loading are turned off; paging runs
        // only through the adapter's load-more module.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The header makes adapter rows sit one place after the data indexes, which refreshAdapter
        // accounts for.
        mAdapter.addHeaderView(initHeadView());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Networking is deferred until the fragment is first shown: a loading page is displayed, then
     * page 1 and the statistics are requested.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        request();
    }

    /**
     * Clears the rows and shows the given view as the adapter's empty view; the loading, error and
     * no-data pages all pass through here.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Called by the load-more module. For example, if page 3 failed, isLoadMoreFail is true,
     * pageNum stays 3 and the same page is asked for again.
     */
    private void loadMore() {
        if (!isLoadMoreFail) pageNum++;
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    /**
     * Goes back to page 1 with the current sort type; isLoadMoreFail is not touched here.
     */
    public void refresh() {
        pageNum = 1;
        request();
    }

    private View initHeadView() {

        // Inflated with the list's parent for layout params but not attached, because
        // addHeaderView attaches it to the adapter.
        View headView = getLayoutInflater().inflate(R.layout.commentheaderview, (ViewGroup) mRecyclerView.getParent(), false);
        pingxing = headView.findViewById(R.id.comment_score);
        commentAlaster = headView.findViewById(R.id.comment_allstar);
        commentBoard = headView.findViewById(R.id.comment_board);
        commentBoardContent = headView.findViewById(R.id.comment_board_content);
        linearComment = headView.findViewById(R.id.linear_comment);
        commentOne = headView.findViewById(R.id.comment_one);
        commentTwo = headView.findViewById(R.id.comment_two);
        commentThree = headView.findViewById(R.id.comment_three);
        commentFour = headView.findViewById(R.id.comment_four);
        commentFive = headView.findViewById(R.id.comment_five);

        tvDefault = headView.findViewById(R.id.tv_default);
        tvNewest = headView.findViewById(R.id.tv_newest);
        tvHottest = headView.findViewById(R.id.tv_hottest);
        linearScore = headView.findViewById(R.id.linear_score);
        linearProgress = headView.findViewById(R.id.linear_progress);
        tvNoScore = headView.findViewById(R.id.tv_no_score);

        tvDefault.setOnClickListener(this);
        tvNewest.setOnClickListener(this);
        tvHottest.setOnClickListener(this);

        return headView;
    }

    /**
     * Fills one star row: label, percentage text and a bar whose fill comes from the ratio string.
     */
    private void setStarData(LinearLayout linearLayout, String starCount, String starName, int starLevel) {
        ProgressBar progressBar = linearLayout.findViewById(R.id.comment_progress);
        TextView textView = linearLayout.findViewById(R.id.comment_score);
        TextView textCount = linearLayout.findViewById(R.id.comment_percent);
        textView.setText(starName);
        if (!TextUtils.isEmpty(starCount)) {
            // The ratio arrives as text such as "35%"; dropping the percent sign gives 35, which
            // becomes the bar's progress. An empty ratio gives 0.
            progressBar.setProgress(Integer.parseInt(starCount.replace("%", "")));
        } else {
            progressBar.setProgress(0);
        }
        setProgress(progressBar, starLevel);
        textCount.setText(starCount);
    }

    /**
     * Picks the bar drawable for a star level: level 3 maps to progressIds[2],
     * bm_progress_drawable_three. A level of 0 or below clears the drawable.
     */
    public void setProgress(ProgressBar progressBar, int i) {
        if (i > 0) {
            int[] progressIds = new int[]{R.drawable.bm_progress_drawable,
                    R.drawable.bm_progress_drawable_two,
                    R.drawable.bm_progress_drawable_three,
                    R.drawable.bm_progress_drawable_four,
                    R.drawable.bm_progress_drawable_five,
            };
            // getResources needs the fragment to be attached, so the drawable is only changed
            // while isAdded() is true.
            if (isAdded()) {
                progressBar.setProgressDrawable(getResources().getDrawable(progressIds[i - 1]));
            }
        } else {
            progressBar.setProgressDrawable(null);
        }
    }

    /**
     * Called for first load, paging, refresh and retry alike, so the statistics are fetched again
     * with every comment page, including load-more pages.
     */
    public void request() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("sortType", variable);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("id", appId);
        mPresenter.appComment(params);
        // The statistics request adds only the app id to the public parameters; sorting and paging
        // play no part in it.
        Map<String, Object> params1 = MD5Util.getPublicParams(getContext());
        params1.put("id", appId);
        mPresenter.appStatistics(params1);
    }

    /**
     * 评论列表
     */
    @Override
    public void appComment(boolean isRefresh, List<CommentListInfo> commentList) {
        // A page arrived, so the next loadMore may move to the following page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;
        // A refresh replaces the list; a later page is appended, and an empty later page adds
        // nothing.
        if (isRefresh) {
            mAdapter.setNewInstance(commentList);
        } else {
            if (commentList.size() > 0) {
                mAdapter.addData(commentList);
            }
        }
        int pageSizeTemp = commentList != null ? commentList.size() : 0;
        // Only a first page can end paging here: for example, 7 items against a page size of 10
        // means there is nothing more to load. A full first page or any later page completes
        // normally, and the end of later pages comes through loadMoreEnd.
        if (isRefresh && pageSizeTemp < pageSize) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 评论统计
     */
    @Override
    public void appStatistics(CommentScore commentScore) {
        // A missing score object hides both the score block and the comment summary; otherwise
        // each star row is filled from its ratio.
        if (!ObjectUtils.isEmpty(commentScore)) {
            commentAlaster.setText(commentScore.getAverageScore());
            setStarData(commentOne, commentScore.getOneStarRatio(), "1", 1);
            setStarData(commentTwo, commentScore.getTwoStarRatio(), "2", 2);
            setStarData(commentThree, commentScore.getThreeStarRatio(), "3", 3);
            setStarData(commentFour, commentScore.getFourStarRatio(), "4", 4);
            setStarData(commentFive, commentScore.getFiveStarRatio(), "5", 5);
            // With fewer than five comments, the average and the bars are replaced by the no-score
            // text.
            if (commentScore.getCommentCount() < 5) {
                linearScore.setVisibility(View.GONE);
                linearProgress.setVisibility(View.GONE);
                tvNoScore.setVisibility(View.VISIBLE);
            }
            pingxing.setVisibility(View.VISIBLE);
            linearComment.setVisibility(View.VISIBLE);
        } else {
            pingxing.setVisibility(View.GONE);
            linearComment.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback for a later page with no more data; it stops the load-more module.
     */
    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Marks the failure so loadMore repeats the same page, and shows the module's failed state.
     */
    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void setPresenter(AppDetailOfferContract.Presenter presenter) {
        // Replaces the presenter made in initView; the adapter keeps the one it was given there.
        this.mPresenter = CheckUtils.checkNotNull(presenter);
    }

    /**
     * Ties the presenter's subscriptions to this fragment so they are disposed at ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showNetWorkError() {
        // Nothing is inflated when BmGlideUtils.checkContext returns true for the activity.
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
            TextView reLoadTips = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading page, then reloads from page 1 with the current sort.
            reLoadTips.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    /**
     * Same flow as showNetWorkError, but with the load-failure layout.
     */
    @Override
    public void showErrorView(String error) {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
            TextView reLoadTips = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reLoadTips.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        // Cleared before the context check, so the flag resets even when no view is shown.
        isLoadMoreFail = false;
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            // The empty-comment layout comes from the forum module's resources, not this app's R.
            View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.forum.R.layout.view_default_page_empty_comment, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    /**
     * Also used by the retry buttons before refresh(), so the old rows are cleared while a reload
     * runs.
     */
    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingPage = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingPage);
        }
    }


    /**
     * Pairs with the registration in initView so the bus drops its reference to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A successful reply reloads page 1 so new replies and counts show up.
     */
    @Subscribe
    public void onEvent(ReplySuccessEvent event) {
        refresh();
    }

    /**
     * Each tab highlights itself, greys the other two, stores its sort type and reloads from page
     * 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_default:
                tvDefault.setTextColor(getResources().getColor(R.color.main_color));
                tvNewest.setTextColor(getResources().getColor(R.color.color_909090));
                tvHottest.setTextColor(getResources().getColor(R.color.color_909090));
                variable = 1;
                refresh();
                break;
            case R.id.tv_newest:
                tvDefault.setTextColor(getResources().getColor(R.color.color_909090));
                tvNewest.setTextColor(getResources().getColor(R.color.main_color));
                tvHottest.setTextColor(getResources().getColor(R.color.color_909090));
                variable = 2;
                refresh();
                break;
            case R.id.tv_hottest:
                tvDefault.setTextColor(getResources().getColor(R.color.color_909090));
                tvNewest.setTextColor(getResources().getColor(R.color.color_909090));
                tvHottest.setTextColor(getResources().getColor(R.color.main_color));
                variable = 3;
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * The position is used directly as an index into the adapter's data list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A missing row is ignored; otherwise its detail screen opens.
        CommentListInfo commentResponse = (CommentListInfo) baseQuickAdapter.getData().get(position);
        if (ObjectUtils.isEmpty(commentResponse)) return;
        goDetail(commentResponse, position);
    }

    /**
     * The reply icon and "view all" both open the detail screen; report is allowed only when
     * logged in.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommentListInfo commentResponse = (CommentListInfo) baseQuickAdapter.getData().get(position);
        if (view.getId() == R.id.comment_item_reply_img || view.getId() == R.id.tv_view_all_comments) {
            if (ObjectUtils.isEmpty(commentResponse)) return;
            goDetail(commentResponse, position);
        } else if (view.getId() == R.id.comment_item_report) {
            // A logged-out user gets a toast and the login screen instead of the report screen.
            if (!SystemUserCache.getSystemUserCache().loginStatus) {
                BMToast.show(getContext(), getString(R.string.not_logged_in));
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), CommentReportActivity.class).putExtra("commentId", commentResponse.getId()));
            }
        }
    }

    /**
     * Opens the comment detail screen with the comment's ids, praise state and reward.
     */
    private void goDetail(CommentListInfo commentResponse, int position) {
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        // The target id is passed as a String under "appId", unlike the int extras beside it.
        bundle.putString("appId", String.valueOf(commentResponse.getTargetId()));
        bundle.putInt("commentId", commentResponse.getId());
        // refreshAdapter uses a RefreshCommentEvent's position as a data index into this same
        // list, so that index must match this position.
        bundle.putInt("position", position);
        bundle.putInt("isPraise", commentResponse.getPraise());
        bundle.putInt("whetherBiu", commentResponse.getWhetherBiu());
        // A comment with no reward object sends 0 reward points.
        bundle.putInt("rewardPoints", !ObjectUtils.isEmpty(commentResponse.getCommentReward()) ? commentResponse.getCommentReward().getAmount() : 0);
        bundle.putBoolean("isThematic", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A sticky subscriber, so an event posted while this fragment was not registered is still
     * delivered on registration.
     */
    @Subscribe(sticky = true)
    public void refreshAdapter(RefreshCommentEvent event) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // The reply count grows by the number of replies added, for example from 4 to 6 when
        // addCommentSize is 2.
        if (event.addCommentSize != 0) {
            mAdapter.getData().get(event.position).getCommentCount().setReplyCount(mAdapter.getData().get(event.position).getCommentCount().getReplyCount() + event.addCommentSize);
        }
        // The praise count goes up by one only when isHostStar is set; otherwise it stays the
        // same.
        mAdapter.getData().get(event.position).getCommentCount().setPraiseCount(mAdapter.getData().get(event.position).getCommentCount().getPraiseCount() + (event.isHostStar ? 1 : 0));
        // isHostStar marks the row as praised (1); otherwise the row's existing praise value is
        // kept.
        mAdapter.getData().get(event.position).setPraise(event.isHostStar ? 1 : mAdapter.getData().get(event.position).getPraise());
        // the adapter has one header view, so the item sits one row lower
        mAdapter.notifyItemChanged(event.position + 1);
    }
}
