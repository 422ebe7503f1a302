/*
 * Shows a paged feed of template-based home sections under a fixed title, with pull-to-refresh,
 * load-more and a title bar carrying download and search buttons. refresh and loadMore set the
 * page index and call requestH5Data. The presenter answers through getStandAloneData or the empty,
 * error and end callbacks, which either turn templates into multi-type rows for the adapter or
 * swap in a placeholder view. EventBus start and delete events recompute the download badge.
 * initView must run first: it registers for events, sets up the bar, list and adapter, then shows
 * the loading page and requests page 1.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.OfficialStandAlonePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 精品单机
 */
public class OfficialStandAloneActivity extends BamenActivity implements OfficialStandAloneContract.View {

    /**
     * Bound from the layout; initView and the helpers use these views directly, so binding must be
     * done before initView.
     */
    @BindView(R.id.action_bar)
    BamenActionBar mActionBar;
    private HomeMultipleItemRvAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page index sent as pageNum; refresh resets it and loadMore advances it only when
     * the previous page did not fail.
     */
    private int mPageNumTemplates = 1;
    /**
     * True after a failed page so the next loadMore retries it; refresh and every successful,
     * empty or ended response clear it.
     */
    private boolean isLoadMoreTemplatesFail;

    private OfficialStandAloneContract.Presenter mPresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_official_stand_alone;
    }

    /**
     * Requests that use this converter are disposed when the activity reaches ON_DESTROY, so their
     * results are not delivered after that.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    private void initActionBar() {
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });

        mActionBar.setMiddleTitle("精品单机", R.color.black_000000);

        mActionBar.setRightBtnResource(R.drawable.ic_download_black);
        mActionBar.getRightBtn().setOnClickListener(v -> {
            Intent detailsIntent = new Intent(this, DownloadManagerActivity.class);
            startActivity(detailsIntent);
        });
        // Sets the badge once from the current tasks; the start and delete events update it later.
        initDownStatus();

        mActionBar.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
        mActionBar.getRightBtn2().setOnClickListener(v -> {
            // Records an analytics event for the search click before opening the search screen.
            TCAgent.onEvent(this,"精品单机-搜索", "搜索框搜索");

            Intent Intent = new Intent(this, BmSearchActivity.class);
            startActivity(Intent);
        });
    }

    /**
     * Badge on if any task has a state from 0 to 4 or app status 3, skipping the two named
     * packages; off when none match or the list is null. mActionBar is used without a check, so it
     * must already be bound.
     */
    private void initDownStatus() {
        boolean isDown = false;
        List<AppInfo> downing = BMDownloadService.getDownloadManager(this.getApplicationContext()).getDownloadInfoList();
        if (downing != null) {
            for (int i = 0; i < downing.size(); i++) {
                int stat = downing.get(i).getState();
                if (((stat < 5) && (stat >= 0) || (downing.get(i).getAppstatus() == 3)) && (!TextUtils.equals("com.google.android.gms", downing.get(i).getApppackagename())) && (!TextUtils.equals("com.android.vending", downing.get(i).getApppackagename()))) {
                    isDown = true;
                }
            }
        }
        if (isDown) {
            mActionBar.setHasDownload(true);
        } else {
            mActionBar.setHasDownload(false);
        }
    }

    private void initAdapter() {
        // Empty at first, with rows coming from getStandAloneData; the custom load-more view
        // replaces the default footer.
        mAdapter = new HomeMultipleItemRvAdapter(500, null);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Creates the presenter on demand if none exists, then sends the shared public parameters plus
     * the app's version code and the page number, the latter as an Integer rather than a string.
     */
    private void requestH5Data() {
        if (mPresenter == null) {
            mPresenter = new OfficialStandAlonePresenter(this);
        }
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("appVersion", String.valueOf(CheckVersionUtil.getVersionCode(this)));
        params.put("pageNum", mPageNumTemplates);
        mPresenter.getStandAloneData(params);
    }

    /**
     * Example: pages 1 and 2 load, page 3 fails and loadMoreTemplatesFail sets the flag; the next
     * call requests page 3 again.
     */
    private void loadMore() {
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestH5Data();
    }


    /**
     * Also clears the failure flag so a refresh after a failed page starts cleanly at 1; load-more
     * stays off until the first page arrives.
     */
    private void refresh() {
        mPageNumTemplates = 1;
        isLoadMoreTemplatesFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestH5Data();
    }

    /**
     * Clears rows and notifies before setting the placeholder so it becomes visible, then
     * re-enables load-more.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);// 一定要

        initActionBar();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });

        initAdapter();
        mPresenter = new OfficialStandAlonePresenter(this);
        // Loading view first, so page 1 is requested with the placeholder showing.
        showLoadingView();
        refresh();
    }

    @Override
    public String getClassName() {
        return "精品单机";
    }

    /**
     * The refresh is closed as failed before the destroyed check. Without a connection the network
     * error page is shown; otherwise a non-empty server message is toasted and the load failure
     * page is shown. In both cases a retry button, when found, shows the loading page and
     * refreshes from page 1.
     */
    @Override
    public void showErrorView(String msg) {

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        // 若activity已销毁或正在销毁，则直接return，不处理网络返回结果了
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        if (mRecyclerView != null) {
            View emptyView;
            TextView tvTryAgain = null;
            // 加载失败view
            if (!BmNetWorkUtils.isConnected()) {
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                tvTryAgain = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvTryAgain != null) {
                    tvTryAgain.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }

            } else {
                if (!TextUtils.isEmpty(msg)){
                    BMToast.show(this,msg);
                }
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                tvTryAgain = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvTryAgain != null) {
                    tvTryAgain.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }

            }
            setEmptyView(emptyView);

        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadingView() {
        // 加载中的view
        if (mRecyclerView != null) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    /**
     * A refresh converts the templates, replaces all rows, and re-enables the load-more that
     * refresh turned off; a later page is converted and appended only when it is non-empty. Every
     * response ends with loadMoreComplete, so paging stops only through loadMoreTemplatesEnd.
     */
    @Override
    public void getStandAloneData(boolean isRefresh, List<BmHomeNewTemplates> mNewTemplates) {

        isLoadMoreTemplatesFail = false;
        if (null != mRefreshLayout) mRefreshLayout.finishRefresh(true);


        if (mAdapter == null) {
            return;
        }

        if (isRefresh) {
            List<HomeMultipleTypeModel> lstData = HomeMultipleTypeModel.transformTemplatesDatas(this, mNewTemplates);
            mAdapter.setNewInstance(lstData);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            if (mNewTemplates.size() > 0) {
                List<HomeMultipleTypeModel> lstData = HomeMultipleTypeModel.transformTemplatesDatas(this, mNewTemplates);
                mAdapter.addData(lstData);
            }
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadMoreTemplatesFail() {
        // mPageNumTemplates is left as it is, so the next loadMore requests the failed page again.
        isLoadMoreTemplatesFail = true;
        if (null != mRefreshLayout) mRefreshLayout.finishRefresh(false);
        if (null != mAdapter) mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false;
        if (null != mRefreshLayout) mRefreshLayout.finishRefresh(true);
        if (null != mAdapter) mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 必须取消注册，否则会发生内存泄漏
    }

    /**
     * Main-thread subscription, since it updates the action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    /**
     * Default posting mode: runs on whichever thread posted the delete event.
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }
}
