/*
 * Shows a paged list of post items (TopicInfo), built like the reply list. On view creation a
 * PersonalPresenter requests the first page, and BaseLoadMoreAdapter's load callback records the
 * page index and callback and asks the presenter for more. Results come back through
 * ShowTopicInfo, which replaces or appends items, and through showPostEmpty, which handles the
 * empty and no-more cases, while isLoad gates further requests. The host activity's app bar offset
 * toggles its swipe-refresh layout, and resume, pause and visibility-hint changes report page
 * start and end to MobclickAgent.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalPostAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as a listener on the activity's app bar; of the view
 * callbacks only the post-related ones and the two video-browse logs do work.
 */
public class PersonalPostFrament extends Fragment implements PersonalView, AppBarLayout.OnOffsetChangedListener{

    private View mPostView;
    private Unbinder unbinder;
    /**
     * Found with findViewById in onCreateView rather than bound by ButterKnife.
     */
    private RecyclerView mRv_personal_Post;
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    private Handler mHandler = new Handler();
    private PersonalPresenter mPresenter;
    private PersonalPostAdapter mRecycleAdapter;
    private int mPageindex = 0;//请求数据的页码数
    private int requestNumb = 1;//请求数据的次数
    private ArrayList<TopicInfo> mPost_Date;
    private ArrayList<TopicInfo> mPost_Date_new;
    /**
     * Callback from the latest load request; ShowTopicInfo and showPostEmpty report success, empty
     * or failure through it.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    private LinearLayoutManager mLinearLayoutManager;
    private List<TopicInfo> mDataSet;
    private AppBarLayout mAppBarLayout;
    private VpSwipeRefreshLayout mRefres;
	/**
	 * Set true by ShowTopicInfo and false by showPostEmpty; while it is false the load callback
	 * sends no request, so paging waits for the first page of posts.
	 */
	public boolean isLoad = false;
    /**
     * Compared with the card text in showPostEmpty to tell an empty list from the end of the list.
     */
    private  String empty= "帖子数目为空";
    private  String noMore= "没有更多啦";
    /**
     * Page name reported to MobclickAgent at page start and end.
     */
    private final String mSimpleName = PersonalPostFrament.class.getSimpleName();;

    /**
     * Needs mPostView and mRv_personal_Post, so it runs only after onCreateView has set them.
     */
    private void init(){
        mLinearLayoutManager = new LinearLayoutManager(mPostView.getContext());
        mRv_personal_Post.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) mRv_personal_Post.getItemAnimator()).setSupportsChangeAnimations(false);//关闭默认动画
        // Registered on the activity's shared app bar and removed in onDestroyView, so recreated
        // views do not stack listeners.
        mAppBarLayout.addOnOffsetChangedListener(this);
        //只需要传入实际的适配器和空数据时显示的文本
        mRecycleAdapter  = new PersonalPostAdapter(getContext(),mPresenter);
        mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter, "");
        // Called by BaseLoadMoreAdapter for the next page; the index and callback are kept because
        // ShowTopicInfo and showPostEmpty read them when the presenter answers.
        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void load(final int pageIndex, final int pageSize, final BaseLoadMoreAdapter.ILoadCallback callback) {
                mCallback = callback;
                mPageindex = pageIndex;
                // Posting moves the isLoad check and the request to a later turn of the main
                // looper instead of running them inside the adapter's call.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
						if (isLoad) {
                            mPresenter.userCenterMyPost(mPageindex, pageSize);
                        }
                    }
                });
            }
        });
        mRv_personal_Post.setAdapter(mAdapter);
        // Runs last because it reads the data set of the adapter created just above.
        initEvent();
    }

    private void initDate() {
        // Every view creation builds a presenter and requests index 0 with size 10.
        mPresenter = new PersonalPresenter(getActivity(), this);
        // Reset so that the index-0 response takes the replace branch of ShowTopicInfo even if the
        // fragment had paged past index 9 before its view was recreated.
        mPageindex = 0;
        mPresenter.userCenterMyPost(0, 10);
        requestNumb++;
        // Runs after the presenter exists because PersonalPostAdapter is constructed with
        // mPresenter and the load callback calls it.
        init();
    }

    private void initEvent() {
        // The click handler reads this captured list, so it sees the items the adapter holds
        // through this reference.
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((view, position) -> {
            Intent intent =new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            // Opens TopicActivity for the clicked post, passing its id under the key topicId.
            bundle.putString("topicId", mDataSet.get(position).id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
        mRv_personal_Post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    @Override
    public void showMyReply(MyReply data) {

    }

    @Override
    public void showOfferEmpty(String card) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void userCenter(ForumPersonalInfo data) {

    }

    @Override
    public void showMsgInfo(MsgInfo data) {

    }

    /**
     * Both video-browse results are only printed to standard output.
     */
    @Override
    public void showVideoBrowseSuccess(String message) {
        System.out.println("个人中心-我的帖子页的视频点击的统计-成功了");
    }

    @Override
    public void showVideoBrowseFailed(String message) {
        System.out.println("个人中心-我的帖子页的视频点击的统计-失败了");
    }

	/**
	 * Called by the presenter when no posts come back; a card matching neither known message only
	 * clears isLoad.
	 */
	@Override
    public void showPostEmpty(String card) {
        isLoad = false;
        // For the empty message the adapter's data is cleared before reporting onEmpty and
        // redrawing the wrapper.
        if (card.equals(empty)) {
            //给适配器绑定一个空数据
            mRecycleAdapter.getDataSet().clear();//先执行清空操作
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        }else if (card.equals(noMore)){
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCollectEmpty(String card) {

    }

    @Override
    public void LookTopicInfo(TopicListInfo data) {

    }

    /**
     * Re-enables loading and fills the list: an index from 0 to 9 replaces the data via
     * updateData, 10 and above appends, so the first request with index 0 replaces the list while
     * pageIndex 11 adds data.data after the existing posts.
     */
    @Override
    public void ShowTopicInfo(TopicListInfo data) {
        isLoad = true;
        if (mPageindex >= 0 && mPageindex < 10)
        {
            mPost_Date = data.data;
            mRecycleAdapter.updateData(mPost_Date);
            mCallback.onSuccess();//告诉适配器访问数据成功
        }else
        {
            mPost_Date_new = data.data;
            mRecycleAdapter.appendData(mPost_Date_new);
            mCallback.onSuccess();//告诉适配器访问数据成功
        }
    }

    @Override
    public void postSuccess() {

    }

    /**
     * Exposes the wrapper adapter to the host; it is null until onCreateView has run init.
     */
    public BaseLoadMoreAdapter getBaseLoadMoreAdapter() {
        return this.mAdapter;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPostView  = inflater.inflate(R.layout.dz_personal_fragment_post, container, false);
        mRv_personal_Post =(RecyclerView) mPostView.findViewById(R.id.rv_personal_post);
        // Both views come from the host activity's layout, so it must contain sf_personal_refresh
        // and al_personal_bar for init and onOffsetChanged to work.
        mRefres = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
        // The RecyclerView was already found above; bind still yields the Unbinder that
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, mPostView);
        initDate();
        return  mPostView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView: the app bar listener is removed, the presenter detached and the
        // bindings cleared before a new view can be built.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        mPresenter.detach();
        unbinder.unbind();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is enabled only when the app bar offset is 0, that is, fully expanded;
        // any other offset disables it.
        mRefres.setEnabled(i == 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page events fire here only if the fragment is also user-visible, and from
        // setUserVisibleHint only if it is resumed, so each start and end pair covers the time the
        // page is both resumed and visible.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    /**
     * Starts or ends the MobclickAgent page named by mSimpleName depending on isVisibleToUser.
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInSetter) {
        if (isVisibleToUser) {
            if (mSimpleName != null) {
                MobclickAgent.onPageStart(mSimpleName);
            }
        } else {
            if (mSimpleName != null) {
                MobclickAgent.onPageEnd(mSimpleName);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }
}
