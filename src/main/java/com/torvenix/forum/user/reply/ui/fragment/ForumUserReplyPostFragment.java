/*
 * Shows one user's replies of a single list type as a paged list with pull-to-refresh and
 * load-more. The type comes from the creation arguments and is sent as list_state. refresh and
 * loadMore both build a request through request(), with page_start as an item offset. The
 * presenter then calls back one of showData, showNoDataView, showErrorView, loadMoreEnd or
 * loadMoreFail. The fields mPageNum and isLoadMoreFail carry the paging state between those
 * callbacks. Loading begins lazily, the first time the fragment becomes visible.
 */
package com.torvenix.forum.user.reply.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.ReplyAdapter;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.mvp.ReplyContract;
import com.torvenix.forum.user.reply.mvp.ReplyModel;
import com.torvenix.forum.user.reply.mvp.ReplyPresenter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

public class ForumUserReplyPostFragment extends BaseStateBarLazyFragment implements ReplyContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;
    private ReplyContract.Presenter mPresenter;
    private String mType;
    private String mTitle;
    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";
    /**
     * Sent as page_max, and also the step for the offset. Pages start at offsets 0, 10, 20 and so
     * on.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * An item offset, not a page index. It is sent as page_start, and "0" means a first-page load
     * to the presenter.
     */
    private int mPageNum = 0;
    /**
     * When set, the next loadMore retries the same offset instead of moving forward.
     */
    private boolean isLoadMoreFail;
    private ReplyBean replyBean;

    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_user_reply_post;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rlv_fragment_reply_post);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter's constructor calls setPresenter back on this fragment. The presenter has
        // to exist before initAdapter, because the adapter is built with mPresenter.
        mPresenter = new ReplyPresenter(this,new ReplyModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive only through showData.
        mAdapter = new ReplyAdapter(getActivity(), R.layout.layout_item_forum_user_comment, null,mPresenter);
        // Clicks on both child views reach the listener below, but the listener acts only on
        // cl_user_comment.
        mAdapter.addChildClickViewIds(R.id.cb_forum_user_comment_thumbs_num,R.id.cl_user_comment);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the record is the one behind
                // the clicked row.
                replyBean = (ReplyBean) mAdapter.getData().get(position);
                if (view.getId() == R.id.cl_user_comment) {
                    // A state of "1" opens the video screen, passing target_id as the "id" extra.
                    if (TextUtils.equals("1",replyBean.getState())) {
                        //视频
                        Intent intent = new Intent(getContext(), VideoFromCommentActivity.class);
                        intent.putExtra("id",String.valueOf(replyBean.getTarget_id()));
                        intent.putExtra("at",true);
                        intent.putExtra("pullUpComment",false);
                        startActivity(intent);
                    }else if(TextUtils.equals("2",replyBean.getState())){
                        //帖子
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId",replyBean.getTarget_id());
                        // A state of "2" opens the topic screen by route path, passing target_id
                        // as "topicId".
                        ARouter.getInstance()
                                .build("/ui/TopicActivity")
                                .with(bundle)
                                .navigation();
                    }
                }
            }
        });

    }

    /**
     * Example: at offset 10 a load-more fails, so isLoadMoreFail is true and this call requests
     * offset 10 again. Had that load succeeded, this call would request offset 20.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            //如果加载更多成功需要增加分页数量
            mPageNum += PAGE_SIZE;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * The title and type go into the arguments Bundle and are read back in onCreate.
     */
    public static ForumUserReplyPostFragment newInstance(String title,String type) {
        ForumUserReplyPostFragment fragment = new ForumUserReplyPostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of steps matters here. showLoadingView goes through setEmptyView, which re-enables
     * load-more, and only then is load-more disabled so no page load can start while the first
     * page is loading.
     */
    private void refresh() {
        showLoadingView();
        mPageNum = 0;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    /**
     * A missing type defaults to "0". The cast requires this fragment to be hosted in
     * ForumUserActivity. When the host gives no user id, the request falls back to the id of the
     * cached system user.
     */
    private void request() {
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getContext());
        if(mType==null){
            mType = "0";
        }
        requestMap.put("list_state",mType);
        requestMap.put("page_start", String.valueOf(mPageNum));
        requestMap.put("page_max", String.valueOf(PAGE_SIZE));
        String byUserId = ((ForumUserActivity) getActivity()).getByUserId();
        if(!TextUtils.isEmpty(byUserId)){
            requestMap.put("user_id",byUserId);
        }else{
            requestMap.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        }
        if (mPresenter != null) {
            mPresenter.getReplyPostList(requestMap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mType = getArguments().getString(ARG_TYPE);
        }
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load happens here rather than in initView, so a tab that is never shown makes
        // no request.
        refresh();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }



    @Override
    public void setPresenter(ReplyContract.Presenter presenter) {
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    /**
     * The presenter calls this only with a non-empty list. A refresh replaces the rows and a
     * load-more appends them. A first page shorter than PAGE_SIZE (for example 7 items) ends
     * paging at once. A short later page still completes normally, and the next empty page then
     * ends paging through loadMoreEnd.
     */
    @Override
    public void showData(boolean isRefresh, List<ReplyBean> forumMsgBeans) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(forumMsgBeans);
        } else {
            if (forumMsgBeans.size() > 0) {
                mAdapter.addData(forumMsgBeans);
            }
        }
        int size = forumMsgBeans != null ? forumMsgBeans.size() : 0;
        if (isRefresh && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    /**
     * Clears the flag and stops the refresh spinner. It returns before changing the list when
     * BmGlideUtils.checkContext reports true for the activity.
     */
    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    /**
     * Chooses the network-error page when there is no connection, and the load-failure page
     * otherwise. The retry view is looked up in whichever page was inflated, and tapping it
     * restarts from offset 0.
     */
    @Override
    public void showErrorView() {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View errView = null;
            if (!BmNetWorkUtils.isConnected()) {
                errView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errView = getLayoutInflater()
                        .inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errView);
            // 失败点击
            TextView reTryTextView = errView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reTryTextView.setOnClickListener(v -> refresh());
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Sets the flag so the next loadMore repeats the offset that failed.
     */
    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    /**
     * Clears the current rows first, so the given page takes the place of the old data, and then
     * re-enables load-more.
     */
    private void setEmptyView(View view) {
        if(null != mAdapter){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
    /**
     * 绑定生命周期，在ON_DESTROY时自动解除订阅
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
