/*
 * Lists the topics a user has collected in a RecyclerView wrapped by a BaseLoadMoreAdapter,
 * loading them through TopicUserCollectPresenter. The first request, with start 0 and size 10, is
 * sent when the view is first created. Later pages are requested when the load adapter asks, but
 * only while isLoad is true: a successful response sets it, and an empty or no-more message clears
 * it. The host activity's refresh layout is enabled only while its app bar is fully expanded.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalCollectAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserCollectPresenter;
import com.pellanix.forum.ui.view.TopicUserCollectView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人中心  收藏帖子形式化
 * 用于appbarlayout 点击事件处理 刷新事件
 */
public class TopicUserCollectFragment extends BamenFragment implements TopicUserCollectView, AppBarLayout.OnOffsetChangedListener {
    private ArrayList<TopicInfo> mCollect_Date_new;
    /**
     * Every item received so far. It grows with each response and is handed whole to the adapter,
     * so its size is the next start.
     */
    private ArrayList<TopicInfo> mCollect_Date;
    private LinearLayoutManager mLinearLayoutManager;
    private String mUserId;
    private String mToken;
    private int mPageindex = 0;
    private int requestNumb = 1;//第一次调用这个接口
    /**
     * Starts false, so any load request raised before the first response arrives is dropped, not
     * queued.
     */
    public boolean isLoad = false;
    /**
     * Callback from the most recent load request. Both show methods call it without a null check,
     * so a load request must have happened before a response is reported.
     */
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    private VpSwipeRefreshLayout mRefres;
    private AppBarLayout mAppBarLayout;
    @BindView(R.id.rv_personal_collect)
    RecyclerView mRv_personal_collect;
    private TopicUserCollectPresenter mPresenter;
    private String empty = "收藏数目为空";
    private String noMore = "没有更多啦";

    /**
     * Bound to the looper of the thread that creates the fragment. Posting to it defers the isLoad
     * check and the request until the current callback has returned.
     */
    private Handler mHandler = new Handler();

    public TopicUserCollectFragment() {
        mCollect_Date = new ArrayList<>();
    }

    public static TopicUserCollectFragment newInstance(String userId, String token) {
        Bundle args = new Bundle();
        TopicUserCollectFragment fragment = new TopicUserCollectFragment();
        args.putString("b_user_id", userId);
        args.putString("token", token);
        fragment.setArguments(args);
        return fragment;
    }

    public BaseLoadMoreAdapter getBaseLoadMoreAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener that init added, so the activity's app bar stops calling into a
        // fragment whose view is gone; each new view adds it again.
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Detaches at fragment destruction, not view destruction, because initDate reuses one
     * presenter across view recreations.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    private PersonalCollectAdapter mRecycleAdapter;
    private List<TopicInfo> mDataSet;

    private void init() {

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_personal_collect.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) mRv_personal_collect.getItemAnimator()).setSupportsChangeAnimations(false);//解决闪屏问题

        mAppBarLayout.addOnOffsetChangedListener(this);//解决滚动事件回调

        mRecycleAdapter = new PersonalCollectAdapter(getContext(), mPresenter);

        mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter, "");

        mAdapter.setLoadCallback((page, size, callback) -> {
            mILoadCallback = callback;
            mHandler.post(() -> {
                if (isLoad) {
                    // This passes index, the number of items already collected, as the start.
                    // For example, after one page of 10 items it passes 10. The adapter's page
                    // value is not used.
                    mPresenter.userCenterMyCollection(index, size);
                }
            });
        });
        mRv_personal_collect.setAdapter(mAdapter);

        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Only the first call creates the presenter and requests start 0 with size 10. A recreated
        // view skips both and only rebuilds the list through init, which relies on mPresenter
        // already existing.
        if (requestNumb == 1) {
            mPresenter = new TopicUserCollectPresenter(getActivity(), this);
            mPresenter.userCenterMyCollection(0, 10);
        }
        requestNumb++;
        init();
    }

    private int index;

    /**
     * 添加点击事件
     */
    private void initEvent() {
        mDataSet = mRecycleAdapter.getDataSet();
        // Opens TopicActivity with the tapped item's id as the topicId extra, read from the list
        // reference that was taken once at setup.
        mRecycleAdapter.setOnItemClickListener((view, position) -> {
                Intent intent_toTopic = new Intent(getContext(), TopicActivity.class);
                Bundle bundle_toTopic = new Bundle();
                bundle_toTopic.putString("topicId", mDataSet.get(position).id);
                intent_toTopic.putExtras(bundle_toTopic);
                getContext().startActivity(intent_toTopic);

        });

        //recycleview 滚动事件监听
        mRv_personal_collect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int mCount = mLinearLayoutManager.getChildCount();

                int count = mLinearLayoutManager.findFirstVisibleItemPosition();


            }
        });

    }


    @Override
    public int layoutId() {
        return R.layout.dz_fragment_user_collect;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUserId = getArguments().getString("b_user_id");
        mToken = getArguments().getString("token");
        // Both views come from the host activity, not from this fragment's layout. init registers
        // on mAppBarLayout without a null check, so the activity must contain al_personal_bar.
        mRefres = getActivity().findViewById(R.id.sf_personal_refresh);
        mAppBarLayout = getActivity().findViewById(R.id.al_personal_bar);

        initDate();

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 means the bar is fully expanded. Any other offset, for example -40 after a
        // scroll, disables pull-to-refresh.
        if (i == 0) {
            mRefres.setEnabled(true);
        } else {
            mRefres.setEnabled(false);
        }
    }

    /**
     * 对外提供加载更多接口的弹出，提供数据到头的判断
     */
    @Override
    public void showUserCollectEmpty(String msg) {
        // For the empty message the list is cleared and onEmpty is reported, and for the no-more
        // message onFailure is reported. Any other message only clears isLoad.
        isLoad = false;
        //控制加载更多逻辑
        if (msg.equals(empty)) {
            mRecycleAdapter.getDataSet().clear();
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (msg.equals(noMore)) {
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserCollectInfo(TopicListInfo frendsList) {
        isLoad = true;
        // With mPageindex from 0 to 9, a null or empty data list only reports onEmpty. Otherwise
        // the items join mCollect_Date, index becomes its size, and the full list goes to the
        // adapter; for example, 10 items and then 5 more leave 15 shown and index at 15.
        if (mPageindex >= 0 && mPageindex < 10) {
            if (frendsList.data == null) {
                mILoadCallback.onEmpty();
            } else if (frendsList.data.size() <= 0) {
                mILoadCallback.onEmpty();
            } else {
                mCollect_Date.addAll(frendsList.data);
                index = mCollect_Date.size();
                mILoadCallback.onSuccess();
                mRecycleAdapter.updateData(mCollect_Date);
            }
        } else {
            // Outside that range the response is appended to the adapter as received, without
            // touching mCollect_Date or index.
            mCollect_Date_new = frendsList.data;
            mRecycleAdapter.appendData(mCollect_Date_new);
            mILoadCallback.onSuccess();
        }
    }

    @Override
    public void showVideoBrowseSuccess(String msg) {

    }

    @Override
    public void showVideoBrowseFailed(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
