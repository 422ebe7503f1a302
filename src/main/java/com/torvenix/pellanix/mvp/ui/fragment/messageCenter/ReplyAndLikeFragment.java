/*
 * Pages reply and like messages with pull-to-refresh and load-more. refresh and loadMore set
 * mPageNum, and requestData asks the list presenter for that page. Results return through
 * getMessageList, loadMoreEnd, loadMoreFail, showErrorView or showNoDataView. Two header rows open
 * MsgSubListActivity with targetId "1" or "2". Their badge counts are set by updateMsgNum, fed
 * both by getMessageCount and by EventBus posts that reach updateMessageCount. Tapping an unread
 * item reports it read, lowers the combined reply and praise total on the MessageCountEntity
 * singleton and posts that instance. initView must run first, because it creates the presenters,
 * the adapter and the views.
 */
package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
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
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgSubListActivity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reply and like messages (request type 1) with two header counters. Registers with EventBus in
 * initView and unregisters in onDestroyView, as initView runs on each view creation.
 */
public class ReplyAndLikeFragment extends BaseLazyFragment implements UserMessageListContract.View, UserMessageReadIdContract.View {
    /**
     * Items per request. A refresh returning fewer items than this ends load-more in
     * getMessageList.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based page index: refresh sets it to 1 and loadMore raises it unless the last load-more
     * failed.
     */
    private int mPageNum = 1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BmMessageAdapter mAdapter;
    private TextView mTvReplyRedPointNum;
    private TextView mTvLikeRedPointNum;
    private RelativeLayout mRlReplyContainer;
    private RelativeLayout mRlLikeContainer;
    private UserMessageListContract.Presenter mMsgListPresenter;
    private UserMessageReadIdContract.Presenter mMsgReadPresenter;
    /**
     * True only between loadMoreFail and the next result callback. It stops loadMore from skipping
     * a page that never arrived.
     */
    private boolean isLoadMoreFail;


    @Override
    public int layoutId() {
        return R.layout.fragment_message_replay_like;
    }

    /**
     * The header rows are looked up in the fragment's own layout rather than added to the adapter.
     * The null checks let a layout without them skip the listeners. Both rows pass type "1" as a
     * String extra and differ only in targetId.
     */
    private void initHeadView(View v) {
        mRlReplyContainer = v.findViewById(R.id.rl_reply_head_container);
        mRlLikeContainer = v.findViewById(R.id.rl_like_head_container);
        mTvReplyRedPointNum = v.findViewById(R.id.tv_reply_head_red_point_num);
        mTvLikeRedPointNum = v.findViewById(R.id.tv_like_head_red_point_num);
        if (mRlReplyContainer != null) {
            mRlReplyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),MsgSubListActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("targetId", "1");
                    startActivity(intent);
                }
            });
        }
        if (mRlLikeContainer != null) {
            mRlLikeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(),MsgSubListActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("targetId", "2");
                    startActivity(intent);

                }
            });
        }
    }

    @Override
    public void getMessageCount(MessageCountEntity entity) {
        if (entity != null) {
            EventBus.getDefault().post(entity);
            updateMsgNum(entity);
        }

    }

    @Override
    public void getMsgReadIdState(Message message) {

    }


    /**
     * Example: page 2 fails, and the next scroll asks for page 2 again instead of page 3. The flag
     * is cleared by whichever result arrives next.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    public static ReplyAndLikeFragment newInstance() {
        Bundle args = new Bundle();
        ReplyAndLikeFragment fragment = new ReplyAndLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Load-more is off while page 1 is in flight, so a scroll cannot race the refresh.
     */
    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    /**
     * Common parameters plus type 1 and the paging values. The page fields are sent as Strings
     * while type stays an Integer.
     */
    private void requestData() {
        if (mMsgListPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("type", 1);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mMsgListPresenter.getUserMessageList(params);
        }
    }

    /**
     * Drops all loaded rows so the placeholder shows alone, then turns load-more back on.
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
     * Each badge is shown with its number when the count is above zero, and hidden with GONE
     * otherwise. Example: replyNum 3 shows "3" on the reply row, while praiseNum 0 hides the like
     * badge.
     */
    private void updateMsgNum(MessageCountEntity entity) {
        if (entity == null) {
            return;
        }
        if (mTvReplyRedPointNum != null) {
            if (entity.getReplyNum() > 0) {
                mTvReplyRedPointNum.setVisibility(View.VISIBLE);
                mTvReplyRedPointNum.setText(String.valueOf(entity.getReplyNum()));
            } else {
                mTvReplyRedPointNum.setVisibility(View.GONE);
            }
        }
        if (mTvLikeRedPointNum != null) {
            if (entity.getPraiseNum() > 0) {
                mTvLikeRedPointNum.setVisibility(View.VISIBLE);
                mTvLikeRedPointNum.setText(String.valueOf(entity.getPraiseNum()));
            } else {
                mTvLikeRedPointNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the read state of the loaded rows in memory and hides both badges; nothing is sent to
     * the server. Everything here runs only when the adapter exists. The shared counts are
     * untouched, so a later count post with values above zero shows the badges again.
     */
    public void clearAllRedPoint() {
        if (mAdapter != null) {
            for (UserMessageEntity data : mAdapter.getData()) {
                data.setReadState(1);
                data.setUnreadNum(0);
            }
            if (mTvReplyRedPointNum != null) {
                mTvReplyRedPointNum.setVisibility(View.GONE);
            }
            if (mTvLikeRedPointNum != null) {
                mTvLikeRedPointNum.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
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
        // Registered before the views exist. Any MessageCountEntity posted from here on reaches
        // updateMessageCount, which checks each badge view for null before using it.
        EventBus.getDefault().register(this);
        mMsgListPresenter = new UserMessageListPresenter(getContext(), this);
        mMsgReadPresenter = new UserMessageReadIdPresenter(getContext(), this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The adapter starts with no data; rows first come from getMessageList.
        mAdapter = new BmMessageAdapter(null, 1);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserMessageEntity messageData = (UserMessageEntity) adapter.getData().get(position);
                if (messageData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", messageData.getTitle());
                    PageJumpUtil.jumpToPage(getContext(), messageData.getJumpRule(), bundle);
                    // Only unread items are reported and counted, so a second tap on the same item
                    // changes nothing. The local state is updated without waiting for the report.
                    if (messageData.getReadState() != 1) {
                        if (mMsgReadPresenter != null) {
                            Map<String, Object> params = MD5Util.getPublicParams(getContext());
                            params.put("type", 1);
                            params.put("targetId", messageData.getId());
                            mMsgReadPresenter.setMsgReadIdState(params);
                        }
                        messageData.setReadState(1);
                        adapter.notifyItemChanged(position);
                        // Only the combined total is decremented, for example from 6 to 5. The
                        // header badges read getReplyNum and getPraiseNum, which this step does
                        // not change.
                        long replyNum = MessageCountEntity.getInstance().getReplyPraiseTotalNum() - 1;
                        MessageCountEntity.getInstance().setReplyPraiseTotalNum(replyNum);
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Called after the layout manager is set and before the adapter, with the fragment's root
        // view so that the header rows can be found.
        initHeadView(view);

        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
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

        // A true result from checkContext for the host activity skips inflating any placeholder.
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

    /**
     * EventBus calls this on the posting thread for every MessageCountEntity posted while this
     * fragment is registered. That includes this fragment's own getMessageCount and item-click
     * posts. A null entity leaves the badges as they are.
     */
    @Subscribe
    public void updateMessageCount(MessageCountEntity entity) {
        BmLogUtils.iTag("updateMsg", "update on ReplyAndLikeFragment");
        if (entity != null) {
            updateMsgNum(entity);
        }

    }

}
