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
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.messageCenter.MessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageReadIdPresenter;
import com.torvenix.pellanix.mvp.presenter.UserMessageSubListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BamenFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TabMsgSubFragment extends BamenFragment implements UserMessageSubListContract.View, UserMessageReadIdContract.View {

    private String mType;
    private String mTargetId;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BmMessageAdapter mAdapter;
    private UserMessageSubListContract.Presenter mPresenter;
    private UserMessageReadIdContract.Presenter mMsgReadPresenter;

    private int mPageNum = 1;
    private static final int PAGE_SIZE = 10;
    private boolean isLoadMoreFail;

    @Override
    public int layoutId() {
        return R.layout.fragment_message_list;
    }

    private void initView(View view) {

        mPresenter = new UserMessageSubListPresenter(getContext(), this);
        mMsgReadPresenter = new UserMessageReadIdPresenter(getContext(), this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new BmMessageAdapter(null, 4);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter list holds UserMessageEntity items, so the cast matches the data
                // passed to setNewInstance and addData.
                UserMessageEntity userMessageEntity = (UserMessageEntity) adapter.getData().get(position);
                if(userMessageEntity != null){
                    // 页面跳转
                    Bundle bundle = new Bundle();
                    bundle.putString("title", userMessageEntity.getTitle());
                    PageJumpUtil.jumpToPage(getContext(), userMessageEntity.getJumpRule(), bundle);
                    // 消息已读状态处理
                    if(userMessageEntity.getReadState() != 1) {
                        if (mMsgReadPresenter != null) {
                            Map<String, Object> params = MD5Util.getPublicParams(getContext());
                            params.put("type", 1);
                            params.put("targetId", userMessageEntity.getId());
                            mMsgReadPresenter.setMsgReadIdState(params);
                        }
                        userMessageEntity.setReadState(1);
                        adapter.notifyItemChanged(position);
                        // 全部消息数量变化
                        long totalNum = MessageCountEntity.getInstance().getReplyPraiseTotalNum();
                        totalNum -= 1;
                        MessageCountEntity.getInstance().setReplyPraiseTotalNum(totalNum);
                        // 回复与点赞数量变化
                        if ("1".equals(mTargetId)) {
                            long commentNum = MessageCountEntity.getInstance().getReplyNum();
                            commentNum -= 1;
                            MessageCountEntity.getInstance().setReplyNum(commentNum);
                        } else if ("2".equals(mTargetId)) {
                            long likeNum = MessageCountEntity.getInstance().getPraiseNum();
                            likeNum -= 1;
                            MessageCountEntity.getInstance().setPraiseNum(likeNum);
                        }
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout ->  refresh());
        showLoadingView();
        refresh();
    }
    private void loadMore(){
        if(!isLoadMoreFail) {
            // Advance the page only after a success; after a failed load the same page number is
            // requested again, so a retry does not skip a page.
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    /**
     * targetId：评论为1，点赞为2
     */
    public static TabMsgSubFragment newInstance(String type, String targetId){
        TabMsgSubFragment fragment = new TabMsgSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("targetId", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A refresh always restarts at page 1 and turns load-more off until the first page arrives, so
     * a scroll-triggered load cannot run alongside it.
     */
    private void refresh(){
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void requestData(){

        if(mPresenter != null){

            // Each request is built fresh from the public params. type and targetId are added only
            // when non-empty, and the page values are sent as strings.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            if(!TextUtils.isEmpty(mType)){
                params.put("type", mType);
            }
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            if(!TextUtils.isEmpty(mTargetId)){
                params.put("targetId", mTargetId);
            }
            mPresenter.getUserMessageSubList(params);
        }
    }

    /**
     * 设置加载空布局
     */
    private void setEmptyView(View emptyView){

        // Existing rows are cleared first so that the empty, loading or error view is what the
        // adapter shows.
        if (mAdapter != null){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * 全部已读
     */
    public void clearAllRedPoint(){

        if(mAdapter != null){
            // Only loaded items are marked read; the counters below are still reset as a whole.
            List<UserMessageEntity> userMessageEntityBeanList = mAdapter.getData();
            for(UserMessageEntity bean : userMessageEntityBeanList){
                bean.setReadState(1);
                bean.setUnreadNum(0);
            }
            mAdapter.notifyDataSetChanged();
        }
        long totalNum = MessageCountEntity.getInstance().getReplyPraiseTotalNum();
        // 消息数量变化
        if ("1".equals(mTargetId)) {
            long commentNum = MessageCountEntity.getInstance().getReplyNum();
            MessageCountEntity.getInstance().setReplyNum(0);
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(totalNum - commentNum);
        } else {
            long likeNum = MessageCountEntity.getInstance().getPraiseNum();
            MessageCountEntity.getInstance().setPraiseNum(0);
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(totalNum - likeNum);
        }
        EventBus.getDefault().post(MessageCountEntity.getInstance());
    }

    @Override
    public void getMessageSubList(boolean isRefresh, List<UserMessageEntity> userMessageEntityBeans) {

        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if(mAdapter == null){
            return;
        }
        if(isRefresh){
            mAdapter.setNewInstance(userMessageEntityBeans);
        }else {
            if(userMessageEntityBeans.size() > 0){
                mAdapter.addData(userMessageEntityBeans);
            }
        }
        int dataSize = userMessageEntityBeans == null ? 0 : userMessageEntityBeans.size();
        // A first page shorter than PAGE_SIZE means there is nothing more to fetch, so the
        // load-more footer is ended and hidden (isRefresh is true here). For example, 6 items with
        // PAGE_SIZE 10 ends paging at once.
        if (isRefresh && dataSize < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        }else{
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {

        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {

        // Set so that the next loadMore asks for the same page again.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be read before initView, because initView calls refresh, which sends
        // mType and mTargetId with the first request.
        if(getArguments() != null){
            mType = getArguments().getString("type");
            mTargetId = getArguments().getString("targetId");
        }
        initView(view);
    }

    @Override
    public void showErrorView(String errorMsg) {

        mRefreshLayout.finishRefresh(false);
        // Nothing is inflated when BmGlideUtils.checkContext reports true for the activity; only
        // the refresh indicator is stopped.
        if(BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if(mRecyclerView != null){
            View view;
            // 网络不可用时，展示网络异常视图
            if(!BmNetWorkUtils.isConnected()){
                view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            }else{
                view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(view);
            TextView mReTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading view again and reloads from page 1.
            mReTry.setOnClickListener(v->{
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        if(mRecyclerView != null){
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showNoDataView() {

        // An empty result still clears the failure flag, so the next load-more moves on to a new
        // page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if(BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if(mRefreshLayout != null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void getMsgReadIdState(Message message) { }



}
