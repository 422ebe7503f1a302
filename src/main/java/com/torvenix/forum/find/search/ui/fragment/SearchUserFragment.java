/*
 * Shows a paged list of users that match a search keyword and lets the user open a profile or
 * follow and unfollow from the list. The keyword arrives as a sticky EventBus event, which calls
 * refresh(); request() then sends the page number, page size and keyword to the presenter. The
 * presenter answers through the view callbacks (showData, showNoDataView, showErrorView,
 * loadMoreEnd, loadMoreFail, alterAttention), which update the adapter and the pull-to-refresh
 * layout. mPageNum, isLoadMoreFail and mKeyWord are shared between the request path and these
 * callbacks.
 */
package com.torvenix.forum.find.search.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.find.search.mvp.model.SearchUserModel;
import com.torvenix.forum.find.search.mvp.presenter.SearchUserPresenter;
import com.torvenix.forum.find.search.ui.adapter.SearchUserAdapter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUserFragment extends BaseStateBarLazyFragment implements SearchUserContract.View{

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SearchUserContract.Presenter mPresenter;
    private SearchUserAdapter mAdapter;
    /**
     * One-based page sent as page_start: refresh() resets it to 1, and loadMore() advances it
     * unless the previous page failed.
     */
    private int mPageNum = 1;
    private static final int PAGE_SIZE = 10;
    private boolean isLoadMoreFail; //是否加载失败
    /**
     * Set only by the sticky KeyWordEvent and sent unchanged as search_content.
     */
    private String mKeyWord;

    @Override
    public void setPresenter(SearchUserContract.Presenter presenter) {
        mPresenter = CheckUtils.checkNotNull(presenter);
    }


    private void initAdapter() {
        // The adapter starts with no data; rows come later from setNewData or addData in showData.
        mAdapter = new SearchUserAdapter(getActivity(), R.layout.search_user_item, null, mPresenter);
        // Registering both ids sends taps on the whole row and on the follow button to the one
        // child-click listener below.
        mAdapter.addChildClickViewIds(R.id.ll_root_container, R.id.btn_follow);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchUserBean userBean = mAdapter.getData().get(position);

            int viewId = view.getId();
            if (viewId == R.id.ll_root_container) {
                // Rows without a user id do not open a profile.
                if (null != userBean.getUser_id()) {
                    Intent intent = new Intent(getContext(), ForumUserActivity.class);
                    intent.putExtra("byUserId", userBean.getUser_id());
                    startActivity(intent);
                }
            } else if (viewId == R.id.btn_follow) {
                Map<String, String> followMap = RequestHelperUtils.getRequestMap(getActivity());
                followMap.put("by_user_id", userBean.getUser_id());
                // Maps the row's current state to the request flag: "0" sends flag "1" (follow),
                // while "1" or "2" sends flag "2" (unfollow). For any other state no flag is put,
                // but the request is still sent.
                if ("0".equals(userBean.getFollow_state())) {
                    followMap.put("flag", "1");     // 关注
                } else if ("1".equals(userBean.getFollow_state()) || "2".equals(userBean.getFollow_state())) {
                    followMap.put("flag", "2");     //取消关注
                }
                // The position is passed through so alterAttention can update the same row when
                // the reply comes back.
                mPresenter.alterAttention(followMap, position);
            }
        });
    }

    private void loadMore() {
        // After a failed page the counter is kept, so a retry asks for the same page. For example,
        // if page 3 fails, the next load-more requests page 3 again rather than page 4.
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    private void refresh() {
        showLoadingView();
        // Load-more is switched off during a refresh so the bottom loader cannot request a later
        // page while page 1 is being fetched.
        mPageNum = 1;
        if (mAdapter != null ) mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    private void request() {
        Map<String, String> params = RequestHelperUtils.getRequestMap(getContext());
        // For example, the second load-more after a refresh sends page_start "3" and page_max
        // "10".
        params.put("page_start", String.valueOf(mPageNum));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("search_content", mKeyWord);

        // A presenter may not exist yet, because the sticky event can be delivered inside
        // register() before initView creates one.
        if (null == mPresenter) mPresenter = new SearchUserPresenter(this, new SearchUserModel());
        mPresenter.searchUserList(params);
    }

    /**
     * Because the event is sticky, a keyword posted before this fragment registers is still
     * delivered and searched when it registers.
     */
    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent keyWordEvent){
        mKeyWord = keyWordEvent.keyWord;
        refresh();
    }

    @Override
    protected void initView(View view) {
        // Registering first means a pending sticky keyword runs refresh() before the views and
        // adapter below are assigned. This is why refresh() and the view callbacks check for null.
        EventBus.getDefault().register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rlv_fragment_search_user);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter = new SearchUserPresenter(this, new SearchUserModel());
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int layoutId() {
        return R.layout.search_user_fragment;
    }

    @Override
    public void loadMoreEnd() {
        // Clears the failure flag so the next load-more moves to a new page, and stops the
        // pull-to-refresh spinner as successful.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Setting the flag makes the next loadMore() retry the same page.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void showData(boolean isReference, List<SearchUserBean> bean) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;
        if (isReference) {
            mAdapter.setNewData(bean);
        } else {
            if (bean.size() > 0) {
                mAdapter.addData(bean);
            }
        }
        int size = bean != null ? bean.size() :0;
        // Only a short first page ends paging here. For example, 7 results (fewer than 10) show
        // the end of the list, while 10 results allow another load. A short later page still calls
        // loadMoreComplete, so the end there is shown only through loadMoreEnd.
        if(isReference && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isReference);
        } else{
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showErrorView(String errorMsg) {
        mRefreshLayout.finishRefresh(false);
        if(BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if(null != mRecyclerView) {
            View errorView;
            // A keyword-length error from the server is shown as a toast over the no-data page,
            // and that page gets no retry handler.
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                BMToast.showSingleToast(getActivity(), errorMsg);
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                // Offline shows the network-error page without a toast. Any other error shows the
                // message as a toast and the load-failure page.
                if (!BmNetWorkUtils.isConnected()) {
                    errorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                } else {
                    BMToast.show(getActivity(), errorMsg);
                    errorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                }
                // Both error layouts hold this retry view, and tapping it restarts from page 1.
                TextView mBtnRetry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                mBtnRetry.setOnClickListener(view -> {
                    refresh();
                });
            }
            setEmptyView(errorView);
        }
    }

    @Override
    public void showLoadingView() {
        if(null != mRecyclerView) {
            // The loading page replaces the list through setEmptyView, which also clears any rows
            // already shown.
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if(null != mRecyclerView) {
            View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    private void setEmptyView(View emptyView) {
        if (mAdapter == null) return;
        // The data is cleared and the adapter notified so the empty view is what shows. Load-more
        // is then re-enabled, which undoes the switch-off done in refresh().
        mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(emptyView);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    public void alterAttention(GVDataObject respose, int position) {
        BaseViewHolder viewHolder;
            // The holder is null when the row is not laid out. In that case only the bean state
            // is updated, and the row shows it when it is bound again.
            viewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        // The bean still holds the state from before the request, so it decides whether the reply
        // was for a follow or an unfollow.
        SearchUserBean userBean = mAdapter.getData().get(position);
        Button button = null;
        if (viewHolder != null) button = (Button) viewHolder.getViewOrNull(R.id.btn_follow);
        // Only a response whose state equals ConstantUtils.state changes anything. On failure the
        // row and the bean stay as they were.
        if (respose != null && TextUtils.equals(ConstantUtils.state, respose.getState())) {
            if ("0".equals(userBean.getFollow_state())) {
                BMToast.show(getActivity(), "关注成功");
                if (button != null) button.setBackground(getResources().getDrawable(R.drawable.follow_btn_gray_bg));
                // Reply data 1 sets state "1" and data 2 sets "2". Any other value still shows the
                // success toast and the gray background, but leaves the state at "0".
                if (CommonUtils.getStringToInt(String.valueOf(respose.getData()), 0) == 1) {
                    //Data:为1,已关注；为2,互相关注。
                    if (button != null) button.setText("已关注");
                    userBean.setFollow_state("1");
                } else if (CommonUtils.getStringToInt(String.valueOf(respose.getData()), 0) == 2) {
                    if (button != null) button.setText("相互关注");
                    userBean.setFollow_state("2");
                }
            } else if ("1".equals(userBean.getFollow_state()) || "2".equals(userBean.getFollow_state())) {
                BMToast.show(getActivity(), "取消关注");
                if (button != null) {
                    button.setBackground(getResources().getDrawable(R.drawable.follow_btn_bg));
                    button.setText("+ 关注");
                }
                // Resetting to "0" makes the next tap on this row send a follow request.
                userBean.setFollow_state("0");
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Rx subscriptions converted with this are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
