/*
 * Shows a paged list of messages for one type and parent id, where older pages are fetched by
 * pulling at the top of the list and are added above the current items. The presenter answers each
 * request by calling back one of the view methods here. mPageNum and isLoadMoreFail are shared
 * between requestData and those callbacks, so a failed page is requested again instead of being
 * skipped. The adapter's empty view holds the loading, no-data and error screens, and setting one
 * clears the list.
 */
package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnUpFetchListener;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageSubListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmSysSubMessageAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

public class SysMsgSubFragment extends BamenFragment implements UserMessageSubListContract.View {

    private RecyclerView mRecyclerView;
    private UserMessageSubListContract.Presenter mPresenter;

    private static final int PAGE_SIZE = 10;
    private String mType; // 消息类型
    private String mTargetId; // 父级id
    /**
     * Last page number requested; 0 means nothing has been requested yet, so the first request
     * asks for page 1.
     */
    private int mPageNum = 0;
    /**
     * Set by the failure callbacks so the next requestData asks for the same page again.
     */
    private boolean isLoadMoreFail;

    private BmSysSubMessageAdapter mAdapter;

    /**
     * The bundle keys written here must match the ones read in onViewCreated.
     */
    public static SysMsgSubFragment newInstance(String type, String targetId) {
        SysMsgSubFragment fragment = new SysMsgSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("targetId", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message_sys_sublist;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read before initView because initView sends the first request, which
        // uses mType and mTargetId.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mTargetId = getArguments().getString("targetId");
        }
        initView(view);
    }

    private void initView(View mContentView) {

        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mAdapter = new BmSysSubMessageAdapter(null);
        mAdapter.getUpFetchModule().setOnUpFetchListener(new OnUpFetchListener() {
            @Override
            public void onUpFetch() {
                requestData();
            }
        });
        // Up-fetch stays on until a callback receives a short page.
        mAdapter.getUpFetchModule().setUpFetchEnable(true);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The data is cast to UserMessageEntity, and its title is passed along with the
                // item's jump rule to the page that opens.
                UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getTitle());
                    PageJumpUtil.jumpToPage(getContext(), item.getJumpRule(), bundle);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The presenter must exist before the first requestData below, or that request is not
        // sent.
        mPresenter = new UserMessageSubListPresenter(getContext(), this);

        showLoadingView();
        requestData();
    }
    /**
     * 加载更多
     */
    private void requestData() {
        // For example, if the request for page 3 fails, mPageNum stays 3 and the retry asks for
        // page 3 again; after a success the next call asks for page 4.
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            // Marks a fetch as running until one of the callbacks clears the flag.
            mAdapter.getUpFetchModule().setUpFetching(true);
        }
        if (mPresenter != null) {
            // The shared request parameters come from MD5Util; type and targetId are added only
            // when they are not empty.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            if (!TextUtils.isEmpty(mType)) {
                params.put("type", mType);
            }
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            if (!TextUtils.isEmpty(mTargetId)) {
                params.put("targetId", mTargetId);
            }
            mPresenter.getUserMessageSubList(params);
        }
    }

    /**
     *  列表滚到到底部
     */
    private void scrollToBottom() {
        if (mRecyclerView != null && mAdapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // With 1 header and 10 items, the last position is 1 + 10 − 1 = 10, and offset 0 puts
            // that row at the top edge.
            int mLastScrollItemPosition = mAdapter.getHeaderLayoutCount() + mAdapter.getData().size() - 1;
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(mLastScrollItemPosition, 0);
            }
        }
    }
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            // The data is cleared first so the adapter shows the given empty view in place of
            // rows.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    @Override
    public void getMessageSubList(boolean isDown, List<UserMessageEntity> messageList) {
        isLoadMoreFail = false;
        if (mAdapter == null) {
            return;
        }
        mAdapter.getUpFetchModule().setUpFetching(false);
        // When isDown is true, the list is replaced and scrolled to its end; otherwise the page is
        // put in front of the existing items so older messages appear above.
        if (isDown) {
            mAdapter.setList(messageList);
            scrollToBottom();
        } else {
            if (messageList.size() > 0) {
                mAdapter.addData(0, messageList);
            }
        }
        // A null list counts as 0 items; for example, 7 items with PAGE_SIZE 10 turn off up-fetch,
        // so no further pages are requested.
        int size = messageList == null ? 0 : messageList.size();
        if (size < PAGE_SIZE) {
            mAdapter.getUpFetchModule().setUpFetchEnable(false);
        }
    }

    /**
     * Clears the failure flag and the fetching state but leaves up-fetch enabled.
     */
    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    @Override
    public void loadMoreFail() {
        // Keeps the page number so the next pull repeats the failed page.
        isLoadMoreFail = true;
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The inflated view takes its layout parameters from the list's parent and is not
            // attached to it, because the adapter shows it as the empty view.
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }
    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        // Returns early without changing any view when BmGlideUtils.checkContext reports true for
        // the hosting activity.
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(noDataView);
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    @Override
    public void showErrorView(String msg) {
        // The page number is kept so that the retry button, or the next pull, asks for the same
        // page.
        isLoadMoreFail = true;
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
        if(mRecyclerView != null){
            View errorView;
            // The network-error layout is chosen when there is no connection, and the load-failure
            // layout otherwise. The retry lookup below expects both layouts to contain the same
            // retry id.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errorView);
            TextView retryTv = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // A retry first shows the loading view, which clears the list, and then sends the
            // request again.
            retryTv.setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }

    }
}
