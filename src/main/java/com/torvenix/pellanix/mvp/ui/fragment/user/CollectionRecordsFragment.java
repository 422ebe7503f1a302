/*
 * Lists UserGiftBagInfo entries ten per page, with pull-to-refresh and load-more driven by the
 * adapter. refresh resets to page 1 and loadMore advances pageNum, and both send their request to
 * MyGiftPresenter.userCdkList. The presenter answers through myGiftRecord, loadMoreEnd,
 * loadMoreFail or a placeholder view. These result callbacks finish the refresh layout, and the
 * load-more callbacks also set isLoadMoreFail, which decides whether the next loadMore moves to a
 * new page. The fragment is registered on EventBus from onViewCreated until onDestroyView: it
 * reloads on GiftSuccessEvent and re-posts recordCount as a GiftReceiveCountEvent.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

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

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.eventbus.GiftReceiveCountEvent;
import com.torvenix.pellanix.data.eventbus.GiftSuccessEvent;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.presenter.MyGiftPresenter;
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

public class CollectionRecordsFragment extends BamenFragment implements MyGiftContract.View,
        OnItemChildClickListener, OnRefreshListener, OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int pageNum = 1;
    /**
     * Set to true after a page fails, so the next loadMore asks for the same pageNum again instead
     * of skipping it. The success, end and no-data callbacks reset it.
     */
    private boolean isLoadMoreFail;

    private CollectionRecordsAdapter mAdapter;
    private MyGiftContract.Presenter mPresenter;

    @Override
    public int layoutId() {
        return R.layout.collection_records_fragment;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions bound with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void loadMoreEnd() {
        // Clearing the flag lets the next loadMore advance to a new page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // Example: page 3 fails, pageNum stays 3, and the next loadMore requests page 3 again.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void myGiftRecord(boolean isRefresh, List<UserGiftBagInfo> data) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        // The refresh layout is finished even when there is no adapter to update yet.
        if (mAdapter == null) return;
        // A refresh replaces the list. A later page is appended only when it has items.
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (data.size() > 0) {
                mAdapter.addData(data);
            }
        }

        int size = data != null ? data.size() : 0;
        // Only a first page shorter than the page size of 10 ends load-more here. Seven items on
        // refresh give loadMoreEnd(true), while ten items give loadMoreComplete so that page 2 can
        // be fetched. Appended pages always complete, which leaves ending a later page to
        // loadMoreEnd.
        if (isRefresh && size < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view does not register
        // again; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserGiftBagInfo item = (UserGiftBagInfo) adapter.getData().get(position);
        if (view.getId() == R.id.tv_gift_copy) {
            // Puts the item's getCdk value on the clipboard as plain text with the label "text",
            // then shows a toast.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", item.getCdk());
            cm.setPrimaryClip(mClipData);
            BMToast.show(getActivity(), "复制成功~");

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserGiftBagInfo userGiftInfo = (UserGiftBagInfo) adapter.getData().get(position);
        // The appId is passed as a String extra.
        startActivity(new Intent(getActivity(), BmAppDetailActivity.class)
                .putExtra("appId", String.valueOf(userGiftInfo.getAppId())));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered so a GiftSuccessEvent reloads the list from page 1. Unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // The presenter must exist before the refresh at the end of this method sends the first
        // request.
        mPresenter = new MyGiftPresenter(this);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layout);

        mAdapter = new CollectionRecordsAdapter(null);
        mAdapter.addChildClickViewIds(R.id.tv_gift_copy);
        // Load-more starts while 6 items are still left below the visible end, so the next page is
        // requested early.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // The refresh layout only handles refreshing; paging is left to the adapter's load-more
        // module.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //进行网络请求
        showLoadingView();
        // The loading placeholder stays until the first response replaces it.
        refresh();


    }

    @Override
    public void recordCount(int receiveCount , int totalCount) {
        // Re-posts the counts as a GiftReceiveCountEvent for any subscriber.
        EventBus.getDefault().post(new GiftReceiveCountEvent(receiveCount, totalCount));
    }

    /**
     * 网络请求
     *
     */
    public void refresh() {
        // Every refresh, whether from a pull, a retry or a GiftSuccessEvent, restarts at page 1.
        pageNum = 1;
        request();
    }

    @Subscribe
    public void refreshInfo(GiftSuccessEvent event) {
        refresh();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // After a failure pageNum stays where it is, so the failed page is retried. Otherwise it
        // moves on to the next page.
        if (!isLoadMoreFail) pageNum++;
        if (mAdapter != null) {
            // Load-more is enabled again before the request goes out.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    public void request() {
        // A page size of 10 matches the threshold myGiftRecord uses to end load-more.
        Map<String, Object> publicMap = MD5Util.getPublicParams(getContext());
        publicMap.put("pageNum", pageNum);
        publicMap.put("pageSize", 10);
        mPresenter.userCdkList(publicMap);
    }

    @Override
    public void showErrorView(String errorMsg) {
        // The pull-to-refresh is finished as failed before any early return, so its spinner stops
        // in every case.
        mRefreshLayout.finishRefresh(false);

        // Nothing is inflated when checkContext returns true.
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            // Inflating with the RecyclerView's parent but without attaching to it gives the
            // placeholder that parent's layout params.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
            TextView textView = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading placeholder and reloads from page 1.
            textView.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View default_page_loading = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(default_page_loading);
        }
    }

    @Override
    public void showNetWorkError() {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
            TextView textView = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            textView.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }

    }

    @Override
    public void showNoDataView() {
        // Having no data counts as a completed request, so the failure flag is cleared and the
        // refresh finishes as a success.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void getCanDrawList(boolean b, List<AppGiftBagListEntity> object) {

    }

    @Override
    public void receiveGiftSuccess() {

    }

    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            // The list is cleared first because the adapter shows its empty view only when it has
            // no items. Load-more is then enabled again for the next fill.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
