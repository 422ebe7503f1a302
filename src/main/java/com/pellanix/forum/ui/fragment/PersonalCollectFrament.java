/*
 * Lists the user's collected topics in a RecyclerView, with PersonalCollectAdapter wrapped in a
 * BaseLoadMoreAdapter and pages fetched through PersonalPresenter.userCenterMyCollection.
 * onCreateView inflates the layout and finds the refresh layout and app bar in the host activity.
 * initDate then creates the presenter, sends the first request and calls init, which builds the
 * adapters and listeners. Load-more requests start at index and run only while isLoad is true.
 * Results arrive in LookTopicInfo, which sets isLoad and accumulates topics, or in
 * showCollectEmpty, which clears isLoad and branches on the message text. Page start and end are
 * reported to MobclickAgent from the lifecycle and visibility hooks.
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

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalCollectAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalCollectFrament extends Fragment implements PersonalView, AppBarLayout.OnOffsetChangedListener {
    private View mCollectView;
    private RecyclerView mRv_personal_collect;
    private VpSwipeRefreshLayout mRefres;
    private  ArrayList<TopicInfo> mCollect_Date_new;
    private PersonalPresenter mPresenter;
    /**
     * Stays 0 throughout this class, so LookTopicInfo always takes its first branch.
     */
    private  int  mPageindex = 0;
    private  int requestNumb = 1;
    /**
     * Gates the posted load-more request. It becomes true on any LookTopicInfo result and false on
     * showCollectEmpty.
     */
    public   boolean isLoad = false;
    private PersonalCollectAdapter mRecycleAdapter;
    /**
     * Accumulates every topic received so far; its size becomes the start index of the next
     * request.
     */
    private ArrayList<TopicInfo>  mCollect_Date = new ArrayList<>();
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private AppBarLayout mAppBarLayout;
    private Handler mHandler = new Handler();
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;//网路请求结果回调接口
    private int index;//网络加载数据起始游标
    /**
     * showCollectEmpty compares its message against these two strings exactly; any other text only
     * clears isLoad.
     */
    private String empty = "收藏数目为空";
    private String noMore = "没有更多啦";
    private List<TopicInfo> mDataSet;

    private final String mSimpleName = PersonalCollectFrament.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mCollectView = inflater.inflate(R.layout.dz_personal_fragment_collect,  container, false);
        mRv_personal_collect = (RecyclerView) mCollectView.findViewById(R.id.rv_personal_collect);
        // Both views are looked up in the host activity, not this fragment's layout, so the host
        // layout must contain them.
        mRefres = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
        initDate();
        return mCollectView;
    }


    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_personal_collect.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) mRv_personal_collect.getItemAnimator()).setSupportsChangeAnimations(false);
        // 在宿主Activity的mAppBarLayout中添加滚动的监听事件
        mAppBarLayout.addOnOffsetChangedListener(this);
        mRecycleAdapter = new PersonalCollectAdapter(getContext(), mPresenter);
        mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter, "");
        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            // The callback is saved so that the later presenter result can report success, empty
            // or failure to the wrapper. The request is posted to the main handler and uses the
            // current index. For example, after a first result of 10 topics index is 10, so the
            // next request starts at 10.
            public void load(int fromIndex, final int pageIndex, final BaseLoadMoreAdapter.ILoadCallback iLoadCallback) {
                mILoadCallback = iLoadCallback;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoad) {//判断网络回调是否成功，如果成功再进行下一个网络请求
                            mPresenter.userCenterMyCollection(index, pageIndex);
                        }
                    }
                });
            }
        });
        mRv_personal_collect.setAdapter(mAdapter);
        initEvent();
    }

    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInSetUserVisibleHint) {
        if (isVisibleToUser) {
            if (null != mSimpleName) {
                MobclickAgent.onPageStart(mSimpleName);
            }
        } else {
            if (null != mSimpleName) {
                MobclickAgent.onPageEnd(mSimpleName);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //为了避免与生命周期方法重复统计事件，这里避免在初始化Fragment时统计事件
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume and onPause check the same hint, so each reported page start has a matching
        // end.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    private void initDate() {
        // The presenter is built with each view. requestNumb starts at 1, so the first request
        // (0, 10) is sent only on the first view creation.
        mPresenter = new PersonalPresenter(getActivity(), this);
        if (requestNumb == 1) {
            mPresenter.userCenterMyCollection(0,10);
        }
        requestNumb++;
        init();
    }

    private void initEvent() {
        // The data list is read once here, and clicks index into it by position to pass that
        // topic's id to TopicActivity as "topicId".
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((view, position) -> {
            //点击跳转到帖子详情
            Intent intent  = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId",mDataSet.get(position).id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
        mRv_personal_collect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLinearLayoutManager.getChildCount();
                mLinearLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded, so a
        // downward drag first expands the bar before it can refresh.
        mRefres.setEnabled(verticalOffset == 0);
    }


    @Override
    public void postSuccess() {

    }

    @Override
    public void LookTopicInfo(TopicListInfo topicListInfo) {
        isLoad = true;
        // Null or empty data reports empty and adds nothing, while isLoad stays true. Otherwise
        // the page is appended to mCollect_Date and index becomes its size. For example, 10
        // existing topics plus 5 new ones gives index 15, and the adapter is then given the whole
        // list.
        if (mPageindex >= 0 && mPageindex < 10) {
            if (topicListInfo.data == null) {
                mILoadCallback.onEmpty();
                return;
            } else if (topicListInfo.data.size() <= 0) {
                mILoadCallback.onEmpty();
                return;
            }
            mCollect_Date.addAll(topicListInfo.data);
            index = mCollect_Date.size();
            mILoadCallback.onSuccess();
            mRecycleAdapter.updateData(mCollect_Date);

        } else {
            // The append branch adds just this page and leaves index unchanged.
            mCollect_Date_new = topicListInfo.data;
            mRecycleAdapter.appendData(mCollect_Date_new);
            mILoadCallback.onSuccess();
        }

    }

    @Override
    public void showCollectEmpty(String s) {
        // With isLoad false, posted load-more requests do nothing until a LookTopicInfo result
        // sets it again.
        isLoad = false;
        // "Empty" clears the adapter's own list and reports empty. "No more" resets index to 0,
        // clears the accumulated list and reports failure. Both then redraw through the wrapper.
        if (s.equals(empty)) {
            mRecycleAdapter.getDataSet().clear();
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (s.equals(noMore)) {
            index = 0;
            mCollect_Date.clear();
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void showOfferEmpty(String s) {

    }

    @Override
    public void showPostEmpty(String s) {

    }

    @Override
    public void ShowTopicInfo(TopicListInfo topicListInfo) {

    }

    @Override
    public void showMyReply(MyReply myreply) {

    }

    @Override
    public void showMsgInfo(MsgInfo msgInfo) {

    }

    @Override
    public void userCenter(ForumPersonalInfo forumPersonalInfo) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    public void showVideoBrowseFailed(String params) {
        System.out.println("个人中心我的收藏的视频点击的统计-失败了");
    }

    @Override
    public void showVideoBrowseSuccess(String params) {
        System.out.println("个人中心我的收藏的视频点击的统计-成功了");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 获取BaseLoadMoreAdapter的方法
    public BaseLoadMoreAdapter getBaseLoadMoreAdapter() {
        return mAdapter;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The app bar belongs to the activity and outlives this view, so without removal it would
        // keep calling onOffsetChanged here, and each recreated view would add another
        // registration.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        // The presenter is created with each view in initDate and detached with the view.
        mPresenter.detach();
    }

}
