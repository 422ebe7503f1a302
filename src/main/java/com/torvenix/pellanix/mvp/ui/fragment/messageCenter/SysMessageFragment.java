package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SysMessageFragment extends BaseLazyFragment implements UserMessageListContract.View,
        UserMessageReadIdContract.View {

    private static final int PAGE_SIZE = 10;

    private UserMessageListContract.Presenter mMsgListPresenter;
    private UserMessageReadIdContract.Presenter mMsgReadPresenter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private int mPageNum = 1;// 页码
    private boolean isLoadMoreFail;

    private BmMessageAdapter mAdapter;
    public static SysMessageFragment newInstance() {
        Bundle bundle = new Bundle();
        SysMessageFragment fragment = new SysMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View mContentView) {
        mMsgListPresenter = new UserMessageListPresenter(getContext(), this);
        mMsgReadPresenter = new UserMessageReadIdPresenter(getContext(), this);
        mRefreshLayout = mContentView.findViewById(R.id.refreshLayout);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mAdapter = new BmMessageAdapter(null, 3);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getTitle());
                    PageJumpUtil.jumpToPage(getContext(), item.getJumpRule(), bundle);
                    // 通过接口设置消息已阅读
                    if (mMsgReadPresenter != null) {
                        Map<String, Object> params = MD5Util.getPublicParams(getContext());
                        params.put("type", 3);
                        params.put("targetId",item.getId());
                        mMsgReadPresenter.setMsgReadIdState(params);
                    }

                    if (1 == item.getPromptType() && 1 != item.getReadState()) {
                        // 已读状态，刷新item
                        item.setReadState(1);
                        adapter.notifyItemChanged(position);
                        // 红点，减1
                        MessageCountEntity.getInstance().setSystemNum(MessageCountEntity.getInstance().getSystemNum()-1);
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    } else if (2 == item.getPromptType() && item.getUnreadNum() > 0) {
                        // 数字，从总数中扣除该item的未读数
                        MessageCountEntity.getInstance().setSystemNum(MessageCountEntity.getInstance().getSystemNum()-item.getUnreadNum());
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                        item.setUnreadNum(0);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

    }
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        requestData();
    }

    private void loadMore() {
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData(){
        if (mMsgListPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("type", 3);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));

            mMsgListPresenter.getUserMessageList(params);
        }
    }
    @Override
    public int layoutId() {
        return R.layout.fragment_message_list;
    }



    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void getMessageList(boolean isRefresh, List<UserMessageEntity> messageList) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewInstance(messageList);
        } else {
            if (messageList.size() > 0) {
                mAdapter.addData(messageList);
            }
        }
        int size = messageList != null ? messageList.size() : 0;
        if (isRefresh && size < PAGE_SIZE) {
            // 第一页如果不够一页就不显示没有更多数据布局
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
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

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getMessageCount(MessageCountEntity entity) {
        EventBus.getDefault().post(entity);
    }

    @Override
    public void getMsgReadIdState(Message message) {
    }

    /**
     * 清除全部红点
     */
    public void clearAllRedPoint() {
        if (mAdapter != null) {
            for (UserMessageEntity entity : mAdapter.getData()) {
                entity.setReadState(1);
                entity.setUnreadNum(0);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }


    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (mRefreshLayout != null) {
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    public void showErrorView(String msg) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if(mRecyclerView != null){
            View errorView;
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errorView);
            TextView retryTv = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            retryTv.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }


    }
}
