/*
 * Shows a user's forum replies in a paged list that sits inside the host activity's app bar and
 * swipe-refresh layout. onViewCreated reads the arguments and host views, initDate creates the
 * presenter and sends the first request, and init wires the RecyclerView through a load-more
 * wrapper whose callback asks the presenter for further pages. The presenter answers through
 * showUserReplyInfo or showUserReplyEmpty, which fill the adapter and report back to the stored
 * load callback. The isLoad flag is set by data and cleared by an empty answer, and it gates every
 * later page request.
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

import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalOfferAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserReplyPresenter;
import com.pellanix.forum.ui.view.TopicUserReplyView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class TopicUserReplyFragment extends BamenFragment implements TopicUserReplyView, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.rv_personal_offer) RecyclerView mRv_personal_offer;
    private PersonalOfferAdapter mRecycleAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    //分页加载工具类
    private BaseLoadMoreAdapter<MyReplyItem> mAdapter;
    //分页加载数据集合
    private List<MyReplyItem> mDataSet;
    //分页加载回调接口
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;
    /**
     * Created with the fragment, so page requests are posted to that thread's looper and run after
     * the load-more callback returns rather than inside it.
     */
    private Handler mHandler = new Handler();
    private int mPageindex = 0;
    private String mUserId;
    private String mToken;
    private TopicUserReplyPresenter mPresenter;
    private ArrayList<MyReplyItem> mOffer_Date;
    private ArrayList<MyReplyItem> mOffer_Date_new;
    private VpSwipeRefreshLayout mRefres;
    private AppBarLayout mAppBarLayout;
    /**
     * Counts calls to initDate. Only the first call creates the presenter and sends the initial
     * request, so a recreated view reuses both.
     */
    private int requestNumb = 1;
    /**
     * While false, the load-more callback still stores its page index and callback but sends no
     * request.
     */
    public boolean isLoad = false;
    /**
     * Both texts are compared with the message given to showUserReplyEmpty to choose between
     * clearing the list and ending paging. Any other message is ignored.
     */
    private String empty = "评论数目为空";
    private String noMore = "没有更多啦";


    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_personal_offer.setLayoutManager(mLinearLayoutManager);
        mRv_personal_offer.setHasFixedSize(true);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRv_personal_offer.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // The app bar was looked up in onViewCreated before initDate ran, so it is set here. The
        // listener is removed again in onDestroyView.
        mAppBarLayout.addOnOffsetChangedListener(this);
        mRecycleAdapter = new PersonalOfferAdapter(getContext());
        mAdapter = new BaseLoadMoreAdapter<MyReplyItem>(mRecycleAdapter, "");
        // The latest callback and page index are kept so that the view callbacks can report
        // success or failure and choose between replacing and appending.
        mAdapter.setLoadCallback(((pageIndex, position, l) -> {
            // 注册ILoadCallback回调，完成操作后，要调用l.onSuccess or l.onFailure方法
            this.mILoadCallback = l;
            this.mPageindex = pageIndex;
            mHandler.post(() -> {
                if(isLoad){
                    mPresenter.userCenterMyReply(mPageindex, position);
                }
            });
        }));
        mRv_personal_offer.setAdapter(mAdapter);
        initEvent();
    }

    private void initDate() {

        if(requestNumb==1){
            mPresenter = new TopicUserReplyPresenter(getActivity(),this);
            // The first request asks with 0 and 10. mPageindex is still 0, so its answer replaces
            // the list.
            mPresenter.userCenterMyReply(0, 10);
        }
        requestNumb = requestNumb +1;
        // init runs on every call, so each new view gets a fresh layout manager and fresh
        // adapters.
        init();
    }

    private void initEvent() {
        // The click handler indexes this list, so pos must refer to the same items that the
        // adapter shows.
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((v, pos) -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", mDataSet.get(pos).post_id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }

    public static TopicUserReplyFragment newInstance(String mUserId,String token) {
        Bundle bundle = new Bundle();
        bundle.putString("b_user_id", mUserId);
        bundle.putString("token",token);
        TopicUserReplyFragment fragment = new TopicUserReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override public int layoutId() {
        return R.layout.dz_fragment_user_reply;
    }

    public BaseLoadMoreAdapter getBaseLoadMoreAdapter(){
        return mAdapter;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mAppBarLayout!=null){
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.detach();
        }
    }

    @Override
    public void showUserReplyInfo(MyReply reply) {
        isLoad = true;
        // Page indexes 0 to 9 replace the adapter's data and any other index appends to it. For
        // example, 0 replaces and 10 appends.
        if(mPageindex>=0&&mPageindex<10){
            mOffer_Date = reply.data;
            mRecycleAdapter.updateData(mOffer_Date);
            mILoadCallback.onSuccess();
        }else{
            mOffer_Date_new = reply.data;
            mRecycleAdapter.appendData(mOffer_Date_new);
            mILoadCallback.onSuccess();
        }
    }

    @Override
    public void showUserReplyEmpty(String empty) {
        isLoad = false;
        // The empty-list message clears the adapter's data and reports onEmpty. The no-more
        // message reports onFailure. Both cases redraw the wrapper.
        if(empty.equals(this.empty)){

            mRecycleAdapter.getDataSet().clear();
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        }else if(empty.equals(this.noMore)){
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded at offset 0. Any
        // offset such as -40 disables it.
        mRefres.setEnabled(verticalOffset==0?true :false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys match the ones written by newInstance, and getArguments must not be null
        // here.
        mUserId = getArguments().getString("b_user_id");
        mToken = getArguments().getString("token");
        // Both views come from the host activity's layout, not this fragment's. init and
        // onOffsetChanged use them without null checks, so the host must contain both ids.
        mRefres = getActivity().findViewById(R.id.sf_personal_refresh);
        mAppBarLayout = getActivity().findViewById(R.id.al_personal_bar);
        initDate();
    }
}
