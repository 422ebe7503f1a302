/*
 * Shows a paged list of the user's apps, either the collection or the played list as chosen by a
 * boolean argument, and lets the collection list cancel an entry by long-press. onViewCreated
 * reads the argument and calls initView, which wires the adapter, the LoadSir status views and the
 * refresh and load-more listeners, then sends the first request. Results come back through
 * myCollectList, which shares pageNum and fail with the refresh and load-more handlers.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.CollectionContract;
import com.torvenix.pellanix.mvp.presenter.CollectionPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.MyCollectAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.data.entity.AppInfo;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

/**
 * @activity 我玩的页面 && 我的收藏页面 复用的 本fragment
 */
public class MyCollectFragment extends BaseObserverFragment  implements CollectionContract.View,
        OnRefreshListener, OnItemLongClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LoadService loadService;
    private MyCollectAdapter mAdapter;
    private CollectionContract.Presenter presenter;
    /**
     * 1-based page index; myCollectList treats page 1 as a fresh load that replaces the list.
     */
    private int pageNum = 1;
    /**
     * Row chosen in the last confirmed long-press, which collectStatus removes on success.
     */
    private int cuPosition;
    private boolean status;//判断是 我的收藏还是我的游戏
    /**
     * Set after a null response so loadMore retries the same page.
     */
    private boolean fail;

    /**
     * true selects the collection list with long-press cancel, false the played list;
     * onViewCreated reads the value back from the arguments.
     */
    public static MyCollectFragment getInstance(boolean status){
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.my_collect_fragment;
    }



    private void initView() {
        presenter = new CollectionPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new MyCollectAdapter(null);
        recyclerView.setAdapter(mAdapter);
        // Must run before request, because myCollectList calls into loadService.
        onLoadOnClick();
        request();
        loadService.showCallback(LoadingCallback.class);
        // Paging is done by the adapter's load-more module, so SmartRefreshLayout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);//下来刷新一开始默认不能加载更多的
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(MyCollectFragment.this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }


    /**
     * Example: page 2 fails, so fail is true and pageNum stays 2, and the next load-more asks for
     * page 2 again.
     */
    private void loadMore() {
            if (!fail) {
                pageNum++;
            }
            request();
    }

    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout,
                view -> {
                    loadService.showCallback(LoadingCallback.class);
                    request();
                });
    }

    @Override
    public void myCollectList(List<AppInfoEntity> data) {
        // Stops both the refresh spinner and the load-more footer whatever the outcome.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();

        if (data == null) {
            fail = true;
            // A failed first page replaces the list with a timeout view when offline or an error
            // view otherwise; a failed later page only marks the footer failed.
            if (pageNum ==1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {//判断网络是否正常
                    loadService.showCallback(TimeoutCallback.class);
                } else {//请求出现问题
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {//刷新和加载更多单独处理
                if (data.size() == 0) {//返回没有数据,展示暂无数据页面
                    LoadSirUtils.initEmptyView(loadService, "暂无数据", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewData(data);
                }
            } else {
                // Later pages are appended; an empty later page adds nothing.
                if (data.size() != 0) {
                    mAdapter.addData(data);
                }
            }
        }
        if (data != null) {
            // Page size is 10, so a short page ends paging. Example: a first page of 4 rows leaves
            // 4 (under 6), so the end footer is hidden; 3 more rows after 10 give 13, so it is
            // shown. A full page sets preload to 6 so the next page is fetched before the bottom
            // is reached.
            if (data.size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (data.size() == 10) {
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void collectStatus(DataObject entity) {
        // Status 1 means the cancel succeeded; any other status shows the server message.
        if(entity!=null &&!BmGlideUtils.checkContext(getContext())) {
            if (entity.getStatus() == 1) {
                BMToast.show(getContext(), getString(R.string.canceled));
                mAdapter.getData().remove(cuPosition);
                mAdapter.notifyDataSetChanged();
            } else {
                BMToast.show(getContext(), entity.getMsg());
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        if (status) {
            //显示对话框
            BMDialogUtils.getDialogTwoBtn(getContext(), "是否取消收藏该游戏?", "是", "否", (dialog, which) -> {
                // MIDDLE_VIEW is the "是" button of the two-button dialog.
                if (which == BmCommonDialog.MIDDLE_VIEW) {//是的话,调用接口取消收藏
                    // Stored here because collectStatus receives only the response and needs to
                    // know which row to drop.
                    cuPosition = position;
                    Map<String, Object> map = MD5Util.getPublicParams(getContext());
                    map.put("appId", mAdapter.getData().get(position).getApp().getId());
                    presenter.cancelCollect(map);
                }
            }).show();
        }
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 so results replace rather than append.
        pageNum = 1;
        request();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        status = getArguments().getBoolean("status");
        initView();
    }

    public void request() {
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        if(status) {
            presenter.collectList(map);
        }else{
            presenter.myPlayList(map);
        }
    }

    @Override
    public int updateProgress(Object obj) {
        if (mAdapter != null) {
            mAdapter.updateProgress((AppInfo) obj);
        }
        return 0;
    }


    @Override
    public void handleExcption(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (mAdapter != null) {
            mAdapter.showException(appInfo);
        }
    }

    @Override
    public void handleAppDelete(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (mAdapter != null) {
            mAdapter.showException(appInfo);
        }
    }
}
