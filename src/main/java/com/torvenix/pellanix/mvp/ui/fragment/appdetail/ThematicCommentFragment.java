/*
 * Shows a topic's comment list: onViewCreated builds the presenter, the adapter and the listeners,
 * then asks for page one through request(). Results arrive in the View callbacks. specialComments
 * replaces or appends rows, the loadMore callbacks drive the adapter's footer, and the error and
 * no-data callbacks swap in an empty-state layout. pageNum and isLoadMoreFail are the paging state
 * shared by the load-more listener, refresh() and those callbacks.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;
import com.torvenix.pellanix.mvp.presenter.ThematicCommentPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommentAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

/**
 * The comments of a topic (specialId), ten a page through the adapter's load-more; a like goes to
 * the topic's praise request. refresh() starts again from page one (after a comment is posted).
 */
public class ThematicCommentFragment extends BamenFragment implements ThematicCommentContract.View {

    /**
     * Never assigned in this class; both must already hold the layout's views when onViewCreated
     * runs, since it uses them at once.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private ThematicCommentContract.Presenter mPresenter;
    private AppCommentAdapter mAdapter;
    /**
     * Stays 0 when the fragment has no arguments and becomes -1 when the arguments lack
     * "specialId"; either value goes out as targetId.
     */
    private int specialId;
    private int pageNum = 1;
    /**
     * Set by loadMoreFail and cleared by every success, end, empty result or refresh; while set,
     * the next load-more retries the same page.
     */
    private boolean isLoadMoreFail;

    public static ThematicCommentFragment getInstance(int specialId, String title) {
        ThematicCommentFragment fragment = new ThematicCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("specialId", specialId);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.thematic_game_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            specialId = getArguments().getInt("specialId", -1);
        }
        // The new presenter isn't kept here; mPresenter is filled only through setPresenter, which
        // must have run before the request() at the end of this method.
        new ThematicCommentPresenter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The list's likes are the topic's likes: appPraise of the shared comment adapter goes to
        // specialPraise.
        mAdapter = new AppCommentAdapter(null, new AppDetailOfferContract.Presenter() {
            @Override
            public void appComment(Map<String, Object> map) {
                mPresenter.specialComments(map);
            }

            @Override
            public void appPraise(Map<String, Object> map) {
                mPresenter.specialPraise(map);
            }

            @Override
            public void appStatistics(Map<String, Object> map) {
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Example: page 3 fails, so isLoadMoreFail is true and the next load-more asks for page 3
        // again; after a success it would have asked for page 4.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!isLoadMoreFail) {
                pageNum += 1;
            }
            request();
        });
        recyclerView.setAdapter(mAdapter);
        // Paging is done by the adapter's load-more footer, so the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        // The loading layout stands as the empty view until the first result arrives.
        showEmpty(R.layout.view_default_page_loading, false);
        request();
    }

    /** Loads the comments again from page one. */
    public void refresh() {
        pageNum = 1;
        // Cleared so that a load-more after the refresh advances normally from page one.
        isLoadMoreFail = false;
        request();
    }

    private void request() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("targetId", specialId);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        mPresenter.specialComments(params);
    }

    /**
     * Replaces the list with a state layout, clearing and redrawing the rows first so the empty
     * view can show. With retry set, the layout's retry button shows the loading layout and
     * reloads from page one. A layout without that button gets no handler.
     */
    private void showEmpty(int layout, boolean retry) {
        // Returns quietly if called before the adapter and list exist.
        if (mAdapter == null || recyclerView == null) {
            return;
        }
        View view = getLayoutInflater().inflate(layout, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(view);
        if (retry) {
            View again = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            if (again != null) {
                again.setOnClickListener(v -> {
                    showEmpty(R.layout.view_default_page_loading, false);
                    refresh();
                });
            }
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions bound through this end when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void setPresenter(ThematicCommentContract.Presenter presenter) {
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void showErrorView(String message) {
        // The pull-to-refresh spinner is stopped as failed before the error layout replaces the
        // rows.
        refreshLayout.finishRefresh(false);
        showEmpty(R.layout.view_default_page_load_failure, true);
    }

    @Override
    public void showNetWorkError() {
        refreshLayout.finishRefresh(false);
        showEmpty(R.layout.view_default_page_net_work_error, true);
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);
        showEmpty(R.layout.view_default_page_comemnt_no_data, false);
    }

    @Override
    public void specialComments(boolean isRefresh, List<CommentListInfo> list) {
        isLoadMoreFail = false;
        refreshLayout.finishRefresh(true);
        // A refresh result replaces all rows and a later page is added under them; either way the
        // load-more footer is reset for the next page.
        if (isRefresh) {
            mAdapter.setNewInstance(list);
        } else {
            mAdapter.addData(list);
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }
}
