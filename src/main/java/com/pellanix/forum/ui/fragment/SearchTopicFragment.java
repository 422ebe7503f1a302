/*
 * Shows forum topic search results in a paged list with pull-to-refresh. A search key arrives as a
 * SearchEvent over EventBus and goes to SearchTopicPresenter, which answers through the
 * SearchTopicView methods at the end. The wrapping BaseLoadMoreAdapter asks for further pages
 * through the load callback set in initView. That callback and the reply methods share mCallback,
 * mPageIndex and isLoad: each request stores its callback and index, and each reply uses them to
 * choose between replacing and appending rows and to tell the adapter its paging state.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.eventbus.SearchEvent;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.BBSSearchActivity;
import com.pellanix.forum.ui.adapter.SearchTopicAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.SearchTopicPresenter;
import com.pellanix.forum.ui.view.SearchTopicView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchTopicFragment extends BamenFragment implements SearchTopicView {

    private SearchTopicPresenter mPresenter;

    @BindView(R.id.swipe_refresh_Layout)
    PageSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_search_topic)
    PageRecyclerView recyclerPost;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    LinearLayout mLayoutOffLine;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout mLayoutLoadLose;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout mEmptyView;

    private SearchTopicAdapter mSearchAdapter;
    private BaseLoadMoreAdapter<TopicListInfo> mAdapter;
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    /**
     * Built without a looper argument, so it posts to the looper of the thread that creates the
     * fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Time in epoch milliseconds of the last pull-to-refresh gesture, accepted or rejected.
     */
    private long lastTime;
    private int mPageIndex = 0;
    private String mSearchKey;
    /**
     * Gates load-more requests. It is set on refresh and on each delivered list and cleared by an
     * empty reply, so after an empty result paging sends nothing until a refresh or a new search
     * succeeds.
     */
    public boolean isLoad = false;

    public static SearchTopicFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchTopicFragment fragment = new SearchTopicFragment();
        fragment.setArguments(bundle);

        return  fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_search_topic;
    }

    private void initView(){
        // The spinner travels between 150 and 350 pixels from the top, without scaling.
        swipeRefreshLayout.setProgressViewOffset(false,150,350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(manager);

        mSearchAdapter = new SearchTopicAdapter(getContext(),"1");

        mAdapter = new BaseLoadMoreAdapter<>(mSearchAdapter,"custom");

        // Keeps the adapter's callback and index so the presenter's reply methods can report back
        // to the same request.
        mAdapter.setLoadCallback((currentPageIndex, pageSize, callback) -> {
            mCallback = callback;
            mPageIndex = currentPageIndex ;
            // The request runs on a later turn of the handler's looper, after the adapter's call
            // returns, and only while isLoad is set.
            mHandler.post(()->{
                if(isLoad){
                    mPresenter.getSearchTopicList(mSearchKey,mPageIndex,pageSize,"");
                }
            });
        });

        recyclerPost.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent(){
        swipeRefreshLayout.setOnRefreshListener(() -> {
            long curTime = System.currentTimeMillis();
            // Gestures at 0, 1000 and 2500 ms give a single refresh, at 0. lastTime is updated
            // even for rejected gestures, so 1000 and 2500 each fall within 2050 ms of the gesture
            // before them and only stop the spinner.
            if (curTime - lastTime >= 2050) {
                mHandler.post(() -> {
                    isLoad = true;
                    refresh(mAdapter);
                });
            } else {
                if (null != swipeRefreshLayout)
                    swipeRefreshLayout.setRefreshing(false);
            }
            lastTime = System.currentTimeMillis();
        });

        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An empty list counts as offset 0, so refresh stays enabled. A negative top means
                // the first row is scrolled above the edge, and the swipe is disabled so a
                // downward pull scrolls instead.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Subscribe
    public void getSearchKey(SearchEvent event){
        // A new search restarts at index 0 with 10 items and calls the presenter directly,
        // bypassing the isLoad gate.
        mPageIndex = 0;
        mSearchKey = event.getSearchKey();
        mPresenter.getSearchTopicList(event.getSearchKey(),mPageIndex,10,"");
    }

    private void refresh(BaseLoadMoreAdapter adapter) {
        // The callback passed here maps each outcome onto an adapter paging state.
        adapter.getmOnLoad().load(0, 10, new BaseLoadMoreAdapter.ILoadCallback() {


            @Override
            public void onEmpty() {
                adapter.setNoData();
            }

            @Override
            public void onEmptyPage() {
                adapter.setNoDataPage();
            }

            @Override
            public void onFailure() {
                adapter.setNoMoreData();
            }

            @Override
            public void onSuccess() {
                adapter.setHasMoreData();
                adapter.notifyDataSetChanged();
            }
        });
        // The spinner stops at once, without waiting for the reply.
        if (null != swipeRefreshLayout)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(mPresenter != null){
            mPresenter.detachAuditView();
        }
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so a recreated view
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(mPresenter == null){
            mPresenter = new SearchTopicPresenter(activity,this);
        }
        initView();
    }

    @Override
    public void showLoading(String loadingText) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorText) {
        BMToast.showSingleToast(getContext(),errorText);
        mCallback.onFailure();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showListEmpty(int dataType) {
        isLoad = false;
        // The empty code clears the rows and marks the list empty. The more code only ends paging
        // and keeps the rows already shown. Any other code only clears isLoad.
        if(dataType == BBSSearchActivity.KEY_LIST_EMPTY_CODE){
            mSearchAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (dataType == BBSSearchActivity.KEY_LIST_MORE_CODE){
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSearchTopicList(TopicListInfo mListInfo) {
        isLoad = true;
        ArrayList<TopicInfo> data;
        // A reply for index 0 replaces the rows with the new topics. A reply for index 10 appends
        // them below the rows already shown.
        if(mPageIndex >= 0 && mPageIndex < 10){
            data = mListInfo.data;
            mSearchAdapter.updateData(data);
            mCallback.onSuccess();
        } else {
            data = mListInfo.data;
            mSearchAdapter.appendData(data);
            mCallback.onSuccess();
        }
    }
}
