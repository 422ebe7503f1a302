/*
 * Shows forum user search results in a paged list with pull-to-refresh, plus a hint line that
 * callers can show or hide. A SearchEvent from EventBus starts a search through
 * SearchUserPresenter, whose replies arrive through the SearchUserView methods at the end. The
 * BaseLoadMoreAdapter asks for later pages through the load callback set in initView. mCallback,
 * mPageIndex and isLoad link requests to replies: the stored callback reports the outcome to the
 * adapter, and the stored index decides whether rows are replaced or appended.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.eventbus.SearchEvent;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.http.bean.forum.SearchUserData;
import com.pellanix.forum.ui.BBSSearchActivity;
import com.pellanix.forum.ui.adapter.SearchUserAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.SearchUserPresenter;
import com.pellanix.forum.ui.view.SearchUserView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUserFragment extends BamenFragment implements SearchUserView {

    private SearchUserPresenter mPresenter;

    @BindView(R.id.swipe_refresh_Layout)
    PageSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_search_user)
    PageRecyclerView recyclerPost;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    LinearLayout mLayoutOffLine;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout mLayoutLoadLose;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout mEmptyView;

    @BindView(R.id.tv_search_user_hint)
    TextView mTvSearchUserHint;

    private SearchUserAdapter mSearchAdapter;
    private BaseLoadMoreAdapter<SearchUserData> mAdapter;
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    /**
     * Posts to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Time of the previous pull-to-refresh gesture, used for throttling.
     */
    private long lastTime;
    private int mPageIndex = 0;
    private String mSearchKey;
    /**
     * Cleared by an empty reply, which stops load-more requests. A refresh or a delivered list
     * sets it again.
     */
    public boolean isLoad = false;

    public static SearchUserFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_search_user;
    }

    private void initView(){
        // The spinner travels between 150 and 350 pixels from the top.
        swipeRefreshLayout.setProgressViewOffset(false,150,350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(manager);

        mSearchAdapter = new SearchUserAdapter(getContext());

        mAdapter = new BaseLoadMoreAdapter<>(mSearchAdapter,"custom");

        // Stores the request's callback and index for the reply methods, then defers the presenter
        // call to a later turn of the handler's looper.
        mAdapter.setLoadCallback((currentPageIndex, pageSize, callback) -> {
            mCallback = callback;
            mPageIndex = currentPageIndex ;
            mHandler.post(()->{
                if(isLoad){
                    mPresenter.getSearchTopicList(mSearchKey,mPageIndex,pageSize);
                }
            });
        });

        recyclerPost.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent(){
        swipeRefreshLayout.setOnRefreshListener(() -> {
            long curTime = System.currentTimeMillis();
            // Refreshes closer together than 2050 ms are dropped. A gesture at 1500 ms after an
            // accepted one at 0 only stops the spinner, and it still moves lastTime to 1500.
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
                // The pull is allowed only while the first laid-out row is not scrolled above the
                // top edge. With no rows the offset counts as 0, so it stays allowed.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Subscribe
    public void getSearchKey(SearchEvent event){
        // Each new key starts over at index 0 with 10 items, whatever isLoad holds.
        mPageIndex = 0;
        mSearchKey = event.getSearchKey();
        mPresenter.getSearchTopicList(event.getSearchKey(),mPageIndex,10);
    }

    private void refresh(BaseLoadMoreAdapter adapter) {
        // Loads index 0 with size 10 through the adapter's load hook. Each callback outcome is
        // turned into an adapter paging state.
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
        // The spinner stops immediately, not when results arrive.
        if (null != swipeRefreshLayout)
            swipeRefreshLayout.setRefreshing(false);
    }

    public void isShowHint(boolean isShow){
        // The null check covers calls made after the view bindings are cleared.
        if(mTvSearchUserHint != null){
            if(isShow){
                mTvSearchUserHint.setVisibility(View.VISIBLE);
            } else {
                mTvSearchUserHint.setVisibility(View.GONE);
            }
        }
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
        // Guards against registering the same subscriber twice when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is kept across view recreation, while initView rebuilds both adapters.
        if(mPresenter == null){
            mPresenter = new SearchUserPresenter(activity,this);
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
        // Uses the callback stored by the latest load request.
        mCallback.onFailure();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showListEmpty(int dataType) {
        isLoad = false;
        // The empty code clears the shown users and reports an empty list. The more code keeps the
        // rows and only reports failure to end paging.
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
    public void showSearchUserList(SearchUserBean mListInfo) {
        isLoad = true;
        ArrayList<SearchUserData> data;
        // Index 0 replaces the list with this reply's list_moderator entries. Index 10 appends
        // them to the users already shown.
        if(mPageIndex >= 0 && mPageIndex < 10){
            data = mListInfo.data.list_moderator;
            mSearchAdapter.updateData(data);
            mCallback.onSuccess();
        } else {
            data = mListInfo.data.list_moderator;
            mSearchAdapter.appendData(data);
            mCallback.onSuccess();
        }
    }
}
