/*
 * Shows the user's shared cloud files as a paged list, requesting them with a final argument of 1,
 * and supports pull-to-refresh and tap-to-retry. onViewCreated sets up the presenter, wraps
 * refreshLayout in a LoadSir service, attaches the adapter and asks for page 1. The presenter
 * answers through getListMyShare, which stops both loading indicators and posts the archive count.
 * On page 1 it then picks a timeout, error, empty or content view; on later pages it appends
 * items. The load-more listener and that callback share pageNum and fail, so a failed page is
 * asked for again rather than skipped.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.eventbus.CloudFileCountEvent;
import com.torvenix.pellanix.mvp.contract.MyFilePublishContract;
import com.torvenix.pellanix.mvp.presenter.MyFilePublishPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.MyFilePublishedAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.forum.R;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:已发布文件
 */
public class FilePublishedFragment extends BamenFragment implements MyFilePublishContract.View, OnRefreshListener {

    /**
     * This id comes from com.xytx.alwzs.R while recyclerView's comes from com.torvenix.forum.R;
     * the binding class looks them up the same way.
     */
    @BindView(com.xytx.alwzs.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyFilePublishContract.Presenter presenter;
    private LoadService loadService;
    private MyFilePublishedAdapter mAdapter;
    /**
     * Page index sent with each request, starting at 1; onRefresh resets it to 1 and load-more
     * raises it only after a successful response.
     */
    private int pageNum = 1;
    /**
     * True when the last response was null, so the next load-more retries the same page.
     */
    private boolean fail;

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.fragment_file_published;
    }

    /**
     * Must run before any loadService call; onViewCreated calls it ahead of showCallback and
     * requestData. A retry tap on a state view shows loading and requests the current pageNum
     * again.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    private void requestData() {
        // Page size 10 must match the size < 10 end check in getListMyShare; the final 1 selects
        // this list, where the sibling fragment passes 0.
        presenter.getListMyShare(getContext(), pageNum, 10, 1);
    }

    /**
     * Presenter callback in which a null data means the request failed.
     */
    @Override
    public void getListMyShare(FilePublishedBean data) {
        // Both indicators are stopped first, so neither keeps spinning whatever the outcome.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (data != null) {
            EventBus.getDefault().post(new CloudFileCountEvent(CloudFileCountEvent.TAG_PUBLISHED, data.getArchiveNum()));
        }
        if (data == null) {
            fail = true;
            // A failed first page replaces the list with a timeout view when there is no network
            // and an error view otherwise. A failed later page keeps the list and marks load-more
            // failed so it can be tapped again.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {
                // An empty first page shows the empty view with text and image instead of a blank
                // list.
                if (data.getCloudArchiveShareVos() == null || data.getCloudArchiveShareVos().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无数据", R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    // setNewInstance discards earlier pages, so a refresh does not duplicate
                    // items.
                    mAdapter.setNewInstance(data.getCloudArchiveShareVos());
                }
            } else {
                // An empty later page adds nothing, and the end check below stops paging.
                if (data.getCloudArchiveShareVos() == null || data.getCloudArchiveShareVos().size() == 0) {
                } else {
                    mAdapter.addData(data.getCloudArchiveShareVos());
                }
            }
        }
        // A short page means the last one, e.g. 25 items come as 10, 10, 5 and the third page ends
        // paging; a null list counts as short, while a null response leaves load-more failed so it
        // can be retried.
        if (data != null && (data.getCloudArchiveShareVos() == null || data.getCloudArchiveShareVos().size() < 10)){
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at the first page, whose result replaces the whole list.
        pageNum = 1;
        requestData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MyFilePublishPresenter(this);
        onLoadOnClick();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyFilePublishedAdapter(null);
        recyclerView.setAdapter(mAdapter);
        loadService.showCallback(LoadingCallback.class);
        // SmartRefreshLayout's own load-more is turned off because paging runs through the
        // adapter's load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Suppose page 2 comes back null: fail becomes true and pageNum stays 2, so the next
            // load-more asks for 2 again and only then moves on to 3.
            if (!fail) pageNum++;
            requestData();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Initial request; the loading view stays up until getListMyShare answers.
        requestData();
    }

}
