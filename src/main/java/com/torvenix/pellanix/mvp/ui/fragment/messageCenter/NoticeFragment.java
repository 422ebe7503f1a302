/*
 * Shows a paged list of notice messages (request type 2) in a lazily loaded fragment, with
 * pull-to-refresh, load-more, and placeholder pages for loading, error and no data. refresh and
 * loadMore set mPageNum and call requestData, which hands a parameter map to the list presenter.
 * Results come back through the contract's View callbacks: getMessageList, loadMoreEnd,
 * loadMoreFail, showErrorView and showNoDataView. Tapping an unread item reports it read, lowers
 * the notice count on the MessageCountEntity singleton and posts that instance on EventBus.
 * initView must run before any of this, because it creates the presenters, the adapter and the
 * views that the callbacks use.
 */
package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.messageCenter.MessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.mvp.contract.UserMessageListContract;
import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageListPresenter;
import com.torvenix.pellanix.mvp.presenter.UserMessageReadIdPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.NoticeAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.MessageExpireDecoration;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NoticeFragment extends BaseLazyFragment implements UserMessageListContract.View, UserMessageReadIdContract.View {

    /**
     * Sent as pageSize on every request. getMessageList also compares the size of a refreshed page
     * against this value.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based index of the page most recently requested. refresh resets it to 1 and loadMore
     * advances it.
     */
    private int mPageNum = 1;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private NoticeAdapter mAdapter;
    private UserMessageListContract.Presenter mMsgListPresenter;
    private UserMessageReadIdContract.Presenter mMsgReadPresenter;
    /**
     * Set only by loadMoreFail and cleared by every other result callback. While it is set, the
     * next loadMore asks for the same page again instead of the next one.
     */
    private boolean isLoadMoreFail;



    @Override
    public int layoutId() {
        return R.layout.fragment_message_list;
    }


    /**
     * Example: page 3 fails, so the flag becomes true and the next scroll requests page 3 again.
     * Once that succeeds the flag is cleared, and the following call moves on to page 4.
     */
    private void loadMore(){
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if(mAdapter!=null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Load-more is switched off while page 1 is requested, so a scroll cannot start a second
     * request alongside the refresh.
     */
    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void requestData(){
        if(mMsgListPresenter!=null){
            // Starts from the common parameters returned by MD5Util.getPublicParams, then adds the
            // list type and paging. type is put as an Integer, while pageNum and pageSize are put
            // as Strings.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("type",2);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mMsgListPresenter.getUserMessageList(params);
        }
    }


    /**
     * Clearing the data first makes the placeholder the only thing shown, and any loaded items are
     * dropped. Load-more is turned back on afterwards.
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
     * Marks every loaded item as read with a zero unread count in memory only. Nothing is sent to
     * the server and the shared count is left unchanged.
     */
    public void clearAllRedPoint() {
        if (mAdapter != null) {
            for (UserMessageEntity data: mAdapter.getData()) {
                data.setReadState(1);
                data.setUnreadNum(0);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getMessageCount(MessageCountEntity entity) {
        EventBus.getDefault().post(entity);
    }

    @Override
    public void getMsgReadIdState(Message message) {

    }

    @Override
    public void getMessageList(boolean isRefresh, List<UserMessageEntity> mData) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);

        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewInstance(mData);
        } else if (mData != null && mData.size() > 0) {
            mAdapter.addData(mData);
        }
        int size = mData != null ? mData.size() : 0;
        //如果刷新size < 列表最小的size就不再加载更多
        if (isRefresh && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initView(View view) {
        // Both presenters receive this fragment as their View, so their results arrive at the
        // callback methods of this class.
        mMsgListPresenter = new UserMessageListPresenter(getContext(), this);
        mMsgReadPresenter = new UserMessageReadIdPresenter(getContext(), this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The adapter starts with no data; rows first arrive through getMessageList.
        mAdapter = new NoticeAdapter(null);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(()->loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserMessageEntity messageData = (UserMessageEntity) adapter.getData().get(position);
                if (messageData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title",messageData.getTitle());
                    PageJumpUtil.jumpToPage(getContext(), messageData.getJumpRule(), bundle);
                    // Only unread items are reported, so tapping the same item twice lowers the
                    // count once. The local read state and the count change straight away, without
                    // waiting for the report's result.
                    if (messageData.getReadState() != 1) {
                        if (mMsgReadPresenter != null) {
                            Map<String, Object> params = MD5Util.getPublicParams(getContext());
                            params.put("type", 2);
                            params.put("targetId", messageData.getId());
                            mMsgReadPresenter.setMsgReadIdState(params);
                        }
                        messageData.setReadState(1);
                        adapter.notifyItemChanged(position);

                        // Decrements the singleton's noticeNum, for example from 5 to 4, and posts
                        // that same instance so that subscribers see the new value.
                        long noticeNum = MessageCountEntity.getInstance().getNoticeNum() - 1;
                        MessageCountEntity.getInstance().setNoticeNum(noticeNum);
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        // Returns the expired-messages header text for each position whose item has expireFlag 0,
        // and an empty string for any other position. The bounds check keeps positions outside the
        // data list from indexing getData().
        mRecyclerView.addItemDecoration(new MessageExpireDecoration(getContext()) {
            @Override
            public String getHeaderName(int pos) {
                if (mAdapter != null && mAdapter.getData().size() > 0 && pos >= 0 && pos < mAdapter.getData().size()) {
                    UserMessageEntity messageData = mAdapter.getData().get(pos);
                    if (messageData.getExpireFlag() == 0) {
                        return "以下是过期消息";
                    }
                }
                return "";
            }
        });
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    @Override
    public void showErrorView(String msg) {
        mRefreshLayout.finishRefresh(false);

        // When checkContext returns true for the host activity, no placeholder is inflated.
        if (BmGlideUtils.checkContext(getActivity())) return;

        if (mRecyclerView != null) {

            View view;
            if (!BmNetWorkUtils.isConnected()) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error,
                        (ViewGroup) mRecyclerView.getParent(), false);

            } else {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure,
                        (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(view);
            view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) return;

        if (mRefreshLayout != null) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data,
                    (ViewGroup) mRecyclerView.getParent(), false);

            setEmptyView(view);
        }
    }
}
