/*
 * Shows the signed-in user's collected gift bags as a paged list. It requests pages of ten through
 * GiftBagPresenter and is driven by the presenter's view callbacks. The state kept in pageIndex
 * and loadFailed decides which page the next request asks for. Pull to refresh, retry taps and a
 * GiftSuccessEvent all restart at page one. Loading, empty, error and login views replace the list
 * contents. Tapping the copy button puts an item's code on the clipboard, and tapping the item
 * opens the detail screen for its app.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.common.ActivityStateUtils;
import com.pellanix.basecommonlib.entity.CommontEvent;
import com.pellanix.basecommonlib.utils.RequestParamsUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.eventbus.GiftReceiveCountEvent;
import com.torvenix.pellanix.data.eventbus.GiftSuccessEvent;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.mvp.contract.GiftBagContract;
import com.torvenix.pellanix.mvp.presenter.GiftBagPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CollectionRecordsAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionRecordsFragment extends BamenFragment
        implements GiftBagContract.View, OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CollectionRecordsAdapter adapter;
    private GiftBagContract.Presenter presenter;
    /**
     * One-based page number sent as pageNum; reload resets it to 1 and loadNextPage increases it.
     */
    private int pageIndex = 1;
    /**
     * Set when a load-more request fails so that the next load-more repeats the same page instead
     * of skipping it.
     */
    private boolean loadFailed;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made each time the view is created, and all requests go through it.
        presenter = new GiftBagPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; the first page arrives through onGiftBagsLoaded.
        adapter = new CollectionRecordsAdapter(null);
        // Starts the next page's request when the list is scrolled to within 6 items of its end.
        adapter.setPreLoadNumber(6);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(this);
        // SmartRefreshLayout only handles pull to refresh, and paging is left to the adapter's
        // load-more footer.
        mRefreshLayout.setEnableLoadMore(false);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        adapter.setOnLoadMoreListener(this::loadNextPage, mRecyclerView);

        // Shows the loading placeholder before the first request so the list is never blank while
        // it waits.
        showLoadingView();
        reload();
    }

    /**
     * Restarts paging from page 1; the presenter's result decides whether the list is replaced or
     * extended.
     */
    public void reload() {
        pageIndex = 1;
        requestGiftBags();
    }

    private void loadNextPage() {
        // after a failed load the same page is requested again
        if (!loadFailed) {
            pageIndex++;
        }

        if (adapter != null) {
            adapter.setEnableLoadMore(true);
        }

        requestGiftBags();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.collection_records_fragment;
    }

    /**
     * pageSize 10 must match the size check in onGiftBagsLoaded, which treats fewer than 10 items
     * on a refresh as the last page.
     */
    public void requestGiftBags() {
        Map<String, Object> params = RequestParamsUtils.getPublicParams(getContext());
        params.put("pageNum", pageIndex);
        params.put("pageSize", 10);
        presenter.loadUserGiftBags(params);
    }

    @Override
    public void showLoadingView() {
        // mRecyclerView is null once the view is unbound, so a late callback inflates nothing.
        if (mRecyclerView != null) {
            View loadingView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.loadsir_layout_loading,
                            (ViewGroup)mRecyclerView.getParent(), false);
            showPlaceholderView(loadingView);
        }
    }

    @Override
    public void showErrorView(String message) {
        // The refresh spinner is stopped before the activity check so it never keeps spinning,
        // even when the screen is closing.
        mRefreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View errorView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_load_failure,
                            (ViewGroup)mRecyclerView.getParent(), false);
            showPlaceholderView(errorView);

            TextView tvErrorRetry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retrying shows the loading view and starts again from page 1.
            tvErrorRetry.setOnClickListener(this::onErrorRetry);

        }
    }

    private void onErrorRetry(View view) {
        showLoadingView();
        reload();
    }

    @Override
    public void showEmptyView() {
        // An empty result counts as a successful load, so the retry flag is cleared.
        loadFailed = false;
        mRefreshLayout.finishRefresh(true);
        if (ActivityStateUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.loadsir_layout_empty,
                            (ViewGroup)mRecyclerView.getParent(), false);
            showPlaceholderView(emptyView);
        }
    }

    @Override
    public void showLoginRequired() {
        mRefreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View loginView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.loadsir_layout_nologin,
                            (ViewGroup)mRecyclerView.getParent(), false);
            showPlaceholderView(loginView);

            TextView tvLogin = loginView.findViewById(R.id.id_tv_defaultPage_no_login_reTry);
            // The login button only posts the event and keeps no reference to this fragment.
            tvLogin.setOnClickListener(CollectionRecordsFragment::postLoginEvent);

        }
    }

    private static void postLoginEvent(View view) {
        // Posts a CommontEvent built with 1 to the default EventBus.
        EventBus.getDefault().post(new CommontEvent(1));
    }

    @Override
    public void showNetworkError() {
        mRefreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View errorView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.loadsir_layout_error,
                            (ViewGroup)mRecyclerView.getParent(), false);
            showPlaceholderView(errorView);

            TextView tvErrorRetry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tvErrorRetry.setOnClickListener(this::onNetworkRetry);

        }
    }

    private void onNetworkRetry(View view) {
        showLoadingView();
        reload();
    }

    @Override
    public void onLoadSkipped() {
    }

    @Override
    public void onLoadMoreFailed() {
        // The next loadNextPage repeats this page, and loadMoreFail switches the adapter footer to
        // its failed state.
        loadFailed = true;
        mRefreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreEnded() {
        // No further pages exist, so the adapter shows its end footer and stops calling
        // loadNextPage.
        loadFailed = false;
        mRefreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Empties the list before setting the empty view, because the adapter shows an empty view only
     * when it has no data.
     */
    private void showPlaceholderView(View view) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onGiftBagsLoaded(boolean refresh, List<UserGiftBagInfo> giftBags) {
        loadFailed = false;
        mRefreshLayout.finishRefresh(true);
        if (adapter == null)
            return;
        if (refresh) {
            adapter.setNewData(giftBags);
        } else if (giftBags.size() > 0) {
            adapter.addData(giftBags);
        }
        // Null counts as zero items, so a null refresh result also ends paging.
        int size = giftBags != null ? giftBags.size():0;
        if (refresh && size < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Subscribe
    public void refreshInfo(GiftSuccessEvent event) {
        reload();
    }

    @Override
    public void postReceiveCountEvent(int usedCount, int totalCount) {
        // Passes the used and total counts on to other listeners as a GiftReceiveCountEvent.
        EventBus.getDefault().post(new GiftReceiveCountEvent(usedCount, totalCount));
    }

    @Override
    public void onAppGiftBagsLoaded(boolean refresh, List<AppGiftBagListEntity> giftBags) {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so the item always matches the row that
        // was tapped.
        UserGiftBagInfo userGiftBagInfo = (UserGiftBagInfo) adapter.getData().get(position);
        switch (view.getId()){
            case R.id.tv_gift_copy:
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", userGiftBagInfo.getCdk());
                // 将ClipData内容放到系统剪贴板里。
                cmb.setPrimaryClip(mClipData);
                // Confirms the copy to the user.
                ToastUtils.show(getActivity(),"复制成功~");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh always goes back to page 1.
        reload();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserGiftBagInfo userGiftBagInfo = (UserGiftBagInfo) adapter.getData().get(position);
        // The app id is sent as a String extra named appId.
        startActivity(new Intent(getActivity(),
                BmAppDetailActivity.class).putExtra("appId",String.valueOf(userGiftBagInfo.getAppId()))
        );
    }
}
