/*
 * Lists a user's own topics through a PersonalPostAdapter wrapped in a BaseLoadMoreAdapter and fed
 * by TopicUserPostPresenter. The first request, with page 0 and size 10, goes out when the view is
 * first created. Later requests use the page value that the load adapter supplies and are sent
 * only while isLoad is true. An empty or no-more message clears isLoad and reports back through
 * the stored callback. Pull-to-refresh in the host activity is enabled only while its app bar is
 * fully expanded.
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
import com.pellanix.forum.ui.adapter.PersonalPostAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserPostPresenter;
import com.pellanix.forum.ui.view.TopicUserPostView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人中心  个人帖子形式化
 * 用于appbarlayout 点击事件处理 刷新事件
 */
public class TopicUserPostFragment extends BamenFragment implements TopicUserPostView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Callback from the most recent load request. Both show methods call it without a null check,
     * so a load request must come before any response.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;

    private LinearLayoutManager mLinearLayoutManager;
    private String mUserId;
    private String mToken;
    private Handler mHandler = new Handler();
    /**
     * The last start offset asked for by the load adapter. Offset 0 replaces the list; later
     * offsets are appended.
     */
    private int mPageindex = 0;
    private int requestNumb = 1;//第一次调用这个接口
    /**
     * Starts false, so load requests raised before the first response arrives are dropped;
     * showUserPostInfo sets it and showUserPostEmpty clears it.
     */
    public boolean isLoad = false;
    private ArrayList<TopicInfo> mPost_Date;
    private ArrayList<TopicInfo> mPost_Date_new;
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    VpSwipeRefreshLayout mRefres;
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rv_personal_post)
    RecyclerView mRv_personal_Post;
    private TopicUserPostPresenter mPresenter;

    private String empty = "帖子数目为空";
    private String noMore = "没有更多啦";

    public TopicUserPostFragment() {
    }


    public static TopicUserPostFragment newInstance(String userId, String token) {
        Bundle args = new Bundle();
        TopicUserPostFragment fragment = new TopicUserPostFragment();
        args.putString("b_user_id", userId);
        args.putString("token", token);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutId() {
        return R.layout.dz_fragment_user_post;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserId = getArguments().getString("b_user_id");
        mToken = getArguments().getString("token");
        // Looked up in the host activity. init registers on mAppBarLayout without a null check, so
        // the activity must contain al_personal_bar.
        mRefres = getActivity().findViewById(R.id.sf_personal_refresh);
        mAppBarLayout = getActivity().findViewById(R.id.al_personal_bar);

        initDate();

    }


    public BaseLoadMoreAdapter getBaseLoadMoreAdapter() {
        return mAdapter;
    }

    private PersonalPostAdapter mRecycleAdapter;
    private List<TopicInfo> mDataSet;

    private void init() {

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_personal_Post.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) mRv_personal_Post.getItemAnimator()).setSupportsChangeAnimations(false);//解决闪屏问题

        mAppBarLayout.addOnOffsetChangedListener(this);//解决滚动事件回调

        mRecycleAdapter = new PersonalPostAdapter(getContext(), mPresenter);

        mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter, "");
        // Records the callback and the page before posting. The posted request and the later
        // response both read mPageindex, so a response is handled by the page of the most recent
        // load request.
        mAdapter.setLoadCallback((page, size, callback) -> {
            mCallback = callback;
            mPageindex = page;
            mHandler.post(() -> {
                if (isLoad) {
                    mPresenter.userCenterMyPost(mPageindex, size);
                }
            });
        });
        mRv_personal_Post.setAdapter(mAdapter);
        initEvent();

    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Only the first call creates the presenter and sends page 0 with size 10. A recreated
        // view only rebuilds the list through init, which passes the existing presenter to the
        // adapter.
        if (requestNumb == 1) {
            mPresenter = new TopicUserPostPresenter(getActivity(), this);
            mPresenter.userCenterMyPost(0, 10);
        }
        requestNumb++;

        init();
    }

    /**
     * 添加点击事件
     */
    private void initEvent() {
        mDataSet = mRecycleAdapter.getDataSet();
        // Opens TopicActivity with the tapped item's id as the topicId extra, read from the list
        // reference that was taken once in initEvent.
        mRecycleAdapter.setOnItemClickListener((view, position) -> {
                Intent intent_toTopic = new Intent(getContext(), TopicActivity.class);
                Bundle bundle_toTopic = new Bundle();
                bundle_toTopic.putString("topicId", mDataSet.get(position).id);
                intent_toTopic.putExtras(bundle_toTopic);
                getContext().startActivity(intent_toTopic);

        });

        //recycleview 滚动事件监听
        mRv_personal_Post.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 means the app bar is fully expanded. Any other offset turns pull-to-refresh
        // off.
        if (i == 0) {
            mRefres.setEnabled(true);
        } else {
            mRefres.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the listener that init added, so the app bar stops calling into a fragment
        // without a view.
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaches here rather than in onDestroyView because one presenter serves every view this
        // fragment creates.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void showUserPostEmpty(String msg) {

        // For the empty message the list is cleared and onEmpty is reported, and for the no-more
        // message onFailure is reported. Any other message only stops further loads.
        isLoad = false;
        if (msg.equals(empty)) {
            mRecycleAdapter.getDataSet().clear();

            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (msg.equals(noMore)) {
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showUserPostInfo(TopicListInfo frendsList) {
        // For offset 0 the response replaces the adapter's data; from any later offset it is
        // appended. For example, offset 0 replaces the list and offset 3 extends it.
        isLoad = true;
        if (mPageindex == 0) {
            // Keeps only this response's list, since earlier responses are not merged into
            // mPost_Date.
            mPost_Date = frendsList.data;
            mRecycleAdapter.updateData(mPost_Date);
            mCallback.onSuccess();
        } else {
            mPost_Date_new = frendsList.data;
            mRecycleAdapter.appendData(mPost_Date_new);
            mCallback.onSuccess();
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
