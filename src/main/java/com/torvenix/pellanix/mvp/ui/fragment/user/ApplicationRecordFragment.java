/*
 * Lists the user's UserGiftBagInfo records in pages of 10, fetched through
 * MyGiftPresenter.userNoCdkList. onViewCreated sets up the adapter, click handling and load-more,
 * and shows only a loading placeholder. Each onResume reloads from page 1, so returning to the
 * fragment refreshes every status. Results arrive in myGiftRecord, and the end, failure, no-data,
 * network-error and error callbacks either stop paging or swap in an empty-view page. Tapping a
 * row opens the app detail screen. Tapping its result view opens a codes dialog or a web page,
 * depending on the record's status.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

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
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.presenter.MyGiftPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ApplicationRecordAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplicationRecordFragment extends BamenFragment implements MyGiftContract.View, OnItemChildClickListener, OnRefreshListener, OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ApplicationRecordAdapter mAdapter;
    private MyGiftContract.Presenter mPresenter;
    private int pageNum = 1;

    /**
     * Set by loadMoreFail and cleared by the success, end and no-data callbacks. While true,
     * loadMore retries the same page.
     */
    private boolean isLoadMoreFail;

    @Override
    public int layoutId() {
        return R.layout.application_record_fragment;
    }

    /**
     * Advances pageNum only after a page that did not fail, then sends the request with the shared
     * page size of 10.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            pageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }


    /**
     * Clears the current rows so the adapter actually shows the placeholder, since its empty view
     * appears only while its data list is empty.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter = new MyGiftPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new ApplicationRecordAdapter(null);
        // Registering this view id routes its taps to onItemChildClick instead of onItemClick.
        mAdapter.addChildClickViewIds(R.id.tv_gift_result);
        // Load-more starts when the list is scrolled to within 6 rows of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // No request is sent here. onResume, which runs after onViewCreated, sends the first one.
        showLoadingView();

    }

    @Override
    public void onResume() {
        // Runs on every resume, for example after returning from the detail screen or the web
        // page, and always restarts from page 1.
        super.onResume();
        refresh();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    public void refresh() {
        pageNum = 1;
        request();
    }

    public void request() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        mPresenter.userNoCdkList(params);
    }

    @Override
    public void myGiftRecord(boolean isRefresh, List<UserGiftBagInfo> list) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);

        if (null == mAdapter) {
            return;
        }

        if (isRefresh) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.setNewData(list);
        } else {
            if (list != null && list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        int size = list != null ? list.size() : 0;
        if (isRefresh && size < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreEnd();
    }


    @Override
    public void loadMoreFail() {
        // Keeps pageNum where it is, so the next load-more asks for the failed page again.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreFail();
    }


    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        // The refresh indicator is stopped before the checkContext check, so it stops even when
        // that check makes the method return early.
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showNetWorkError() {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView reTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showErrorView(String desc) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView reTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_gift_result) {
            UserGiftBagInfo bagInfo = (UserGiftBagInfo) adapter.getData().get(position);
            switch (bagInfo.getStatus()) {
                case 2:
                    List<String> list = new ArrayList<>();
                    list.add(bagInfo.getCdk());
                    new BmSeeGiftCodesDialog(getActivity(), list).show();
                    break;
                case 4:
                    PageJumpUtil.applyRebateWebview(view.getContext(), 2, bagInfo.getGiftBagApplicationId(), bagInfo.getAppId());
                    break;
                default:

            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserGiftBagInfo bagInfo = (UserGiftBagInfo) adapter.getData().get(position);
        startActivity(new Intent(getActivity(), BmAppDetailActivity.class)
                .putExtra("appId", String.valueOf(bagInfo.getAppId())));
    }

    /**
     * This contract callback and the next two are left empty, so this screen does nothing when
     * they are called.
     */
    @Override
    public void getCanDrawList(boolean isRefresh, List<AppGiftBagListEntity> list) {

    }

    @Override
    public void receiveGiftSuccess() {

    }

    @Override
    public void recordCount(int recordCount, int lqCount) {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound through this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
