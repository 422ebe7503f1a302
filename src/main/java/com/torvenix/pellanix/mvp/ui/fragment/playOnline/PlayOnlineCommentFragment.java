/*
 * Shows a paged list of games in a RecyclerView by asking PlayOnlineClassifyPresenter for pages of
 * 10, using the filter, data id and package-size range from the fragment arguments. initView
 * builds the adapter and starts the first request. The presenter answers through the view
 * callbacks, which append or replace rows, finish or end paging, or swap in loading, error or
 * no-data placeholders. loadMore and the callbacks share the isLoadMoreFail flag: failures set it
 * so the next request repeats the page number, and successes clear it so the next request moves
 * on.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineClassifyPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameListAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

public class PlayOnlineCommentFragment extends BaseStateBarLazyFragment implements PlayOnlineClassifyContract.View {

    RecyclerView mRvList;
    private GameListAdapter mGameAdapter;
    private PlayOnlineClassifyContract.Presenter mPresenter;
    /**
     * Page number of the last request; loadMore raises it before sending, so the first request
     * asks for page 1.
     */
    private int mPageNumAppList = 0;
    private static final String FILTER = "filter";
    private static final String DATA_ID = "dataId";
    private static final String PACKAGE_SIZE_START = "packageSizeStart";
    private static final String PACKAGE_SIZE_END = "packageSizeEnd";
    /**
     * While true, loadMore sends mPageNumAppList again instead of advancing it; only the failure
     * callbacks set it and the success callbacks clear it.
     */
    private boolean isLoadMoreFail;
    private String mFilter;
    private String mDataId;
    private long mPackageSizeStart;
    private long mPackageSizeEnd;

    @Override
    protected int layoutId() {
        return R.layout.fragment_play_online_comment;
    }

    @Override
    protected void initView(View rootView) {
        mRvList = rootView.findViewById(R.id.recycler_view);
        // Without arguments the fields keep their Java defaults, so mPackageSizeEnd stays 0
        // instead of Long.MAX_VALUE; with arguments, a missing end key gives Long.MAX_VALUE and a
        // missing start key gives 0.
        if (getArguments() != null){
            mFilter = getArguments().getString(FILTER);
            mDataId = getArguments().getString(DATA_ID);
            mPackageSizeStart = getArguments().getLong(PACKAGE_SIZE_START, 0);
            mPackageSizeEnd = getArguments().getLong(PACKAGE_SIZE_END, Long.MAX_VALUE);
        }
        mPresenter = new PlayOnlineClassifyPresenter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no rows and gets data only through getInfiniteAppList; the
        // preload number 6 lets the load-more listener fire before the last row is reached.
        mGameAdapter = new GameListAdapter(null);
        mGameAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mGameAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mGameAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRvList.setAdapter(mGameAdapter);
        // The loading placeholder goes in before page 1 is requested, so the empty list is never
        // shown blank while waiting.
        showLoadingView();
        loadMore();
    }

    // ---------------------加载更多 start--------------------------------------------------
    private void loadMore() {
        if (mPresenter != null) {
            // 上次加载失败时重试同一页
            if (!isLoadMoreFail) {
                // Example: pages 1 and 2 succeed, page 3 fails, so the flag is true and the next
                // call sends pageNum 3 again instead of 4.
                mPageNumAppList++;
            }
            // The filter is sent only when non-empty, while dataId and both size bounds are always
            // put, even at their defaults.
            Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
            if (!TextUtils.isEmpty(mFilter)){
                publicParams.put(FILTER, mFilter);
            }
            publicParams.put("terminal", "h5");//终端 h5
            publicParams.put("pageNum", mPageNumAppList);//第几页 （页码）
            // getInfiniteAppList compares the returned row count against this same 10 to decide
            // whether paging ends.
            publicParams.put("pageSize", 10);//每页显示的条数
            publicParams.put(DATA_ID, mDataId);
            publicParams.put(PACKAGE_SIZE_START, mPackageSizeStart);
            publicParams.put(PACKAGE_SIZE_END, mPackageSizeEnd);
            mPresenter.getInfiniteAppList(publicParams);
        }
    }

    // ---------------------加载更多 end--------------------------------------------------
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // 管理presenter的生命周期
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    // ------------------------------- mvp相关方法 start -----------------------------------------------
    @Override
    public void showLoadingView() {
        // Does nothing before initView has found the RecyclerView. The view is inflated against
        // the list's parent without attaching it, so it gets that parent's layout params, and
        // setEmptyView also drops any rows already shown.
        if (mRvList != null) {
            View mLoadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRvList.getParent(), false);
            setEmptyView(mLoadingView);
        }
    }

    /**
     * The flag is set before any early return, so the next loadMore keeps the page number even
     * when nothing is drawn. Offline, the network-error layout is used; online, a non-empty server
     * message is toasted and the generic failure layout is used. Both retry buttons show loading
     * and then call loadMore.
     */
    @Override
    public void showErrorView(String result) {
        // The first page failed, so the retry asks for it again.
        isLoadMoreFail = true;
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        if (mRvList != null) {
            View mErrorView;
            TextView mBtnReTry;
            if (!BmNetWorkUtils.isConnected()) {
                //无网络
                mErrorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRvList.getParent(), false);
                mBtnReTry = mErrorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (mBtnReTry != null) {
                    mBtnReTry.setOnClickListener(v -> {
                        showLoadingView();
                        loadMore();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(result)) {
                    BMToast.show(getContext(), result);
                }
                mErrorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRvList.getParent(), false);
                mBtnReTry = mErrorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (mBtnReTry != null) {
                    mBtnReTry.setOnClickListener(v -> {
                        showLoadingView();
                        loadMore();
                    });
                }
            }
            // Installing the placeholder clears the adapter's rows, so an error after earlier
            // pages empties the list.
            setEmptyView(mErrorView);
        }
    }

    @Override
    public void showNoDataView() {
        // Cleared so a later request advances the page; the context check here uses getActivity
        // where showErrorView uses getContext.
        isLoadMoreFail = false;

        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRvList != null) {
            View mNoDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRvList.getParent(), false);

            setEmptyView(mNoDataView);
        }
    }

    /**
     * When isLoadEnd is true the rows are replaced, even by null or an empty list; otherwise
     * non-empty lists are appended and empty ones ignored. Paging ends only when isLoadEnd is true
     * and fewer than 10 rows came back. Example: isLoadEnd true with 4 rows replaces the list and
     * calls loadMoreEnd(true); isLoadEnd false with 0 rows keeps the list and calls
     * loadMoreComplete.
     */
    @Override
    public void getInfiniteAppList(boolean isLoadEnd, List<AppInfoEntity> appList) {
        int count = 0;
        isLoadMoreFail = false;
        if (mGameAdapter == null) return;

        if (isLoadEnd) {
            mGameAdapter.setNewInstance(appList);
        } else {
            if (appList != null && appList.size() > 0) {
                mGameAdapter.addData(appList);
            }
        }

        if (appList != null) {
            count = appList.size();
        }
        if (!isLoadEnd || count >= 10) {
            mGameAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mGameAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Marks the footer as failed and keeps the page number for the next try.
        isLoadMoreFail = true;
        if (mGameAdapter != null) {
            mGameAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        // Stops further load-more calls while letting any later loadMore advance the page.
        isLoadMoreFail = false;
        if (mGameAdapter != null) {
            mGameAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Before a placeholder appears, the rows are dropped and redrawn, the view is installed, and
     * load-more is switched back on after any earlier end or failure.
     */
    private void setEmptyView(View emptyView) {
        if (mGameAdapter != null) {
            mGameAdapter.getData().clear();
            mGameAdapter.notifyDataSetChanged();
            mGameAdapter.setEmptyView(emptyView);
            mGameAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * initView reads the keys filter, dataId, packageSizeStart and packageSizeEnd from this
     * bundle.
     */
    public static PlayOnlineCommentFragment newInstance(Bundle bundle){
        PlayOnlineCommentFragment fragment = new PlayOnlineCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
