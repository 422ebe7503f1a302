/*
 * Shows a paged list of archives waiting for review, grouped under sticky headers by audit status,
 * with a search box that can narrow the list to one app. initView wires the load-state wrapper,
 * the presenter, both lists and their listeners, and then sends the first request. requestData
 * reads the shared pageNum and appId fields. getArchiveAuditList uses pageNum to decide whether a
 * reply replaces the list, adds to it, or shows an empty, error or timeout state. Typing swaps the
 * list for fuzzy-search suggestions, and picking one sets appId and reloads page 1. Download
 * progress arrives over EventBus and is passed to the adapter.
 */
package com.fennonor.home.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditContract;
import com.torvenix.pellanix.mvp.presenter.ArchiveAuditPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ArchiveAuditAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.FuzzySearchAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 存档审核列表页面
 */
public class ArchiveAuditActivity extends BamenActivity implements ArchiveAuditContract.View {

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.torvenix.forum.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_vague_search)
    RecyclerView rv_vague_search;
    @BindView(R.id.id_ib_include_viewSearch_inputKey)
    EditText inputKey;
    @BindView(R.id.fl_app_list)
    FrameLayout fl_app_list;
    /**
     * Wraps refreshLayout and switches between the loading, error, timeout, empty and content
     * states. It is created in onLoadOnClick, which initView calls before any state is shown.
     */
    private LoadService loadService;

    private ArchiveAuditAdapter mAdapter;
    /**
     * True when the last list reply was null; the load-more listener then retries the same page
     * instead of moving on.
     */
    private boolean fail;
    private ArchiveAuditContract.Presenter presenter;
    /**
     * 1-based page index, sent with a page size of 10. Refresh, text changes and picking a
     * suggestion each reset it to 1.
     */
    private int pageNum = 1;
    /**
     * 0 means no app filter; the id of a picked suggestion narrows the list to that app.
     */
    private long appId = 0;
    private String searchKey;
    /**
     * Holds the suggestions currently shown, so that a clicked position can be mapped back to an
     * app id.
     */
    private List<FuzzySearchInfo> fuzzySearchList;
    private FuzzySearchAdapter fuzzySearchAdapter;

    /**
     * 审核状态：审核中
     */
    public static final int UNDER_REVIEW = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_archive_audit;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_archive_audit_page);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so progress events reach onEvent only
        // while the page exists.
        EventBus.getDefault().register(this);
        initActionBar();
        // Creates loadService, which the showCallback call below and every reply handler rely on,
        // so it must run before them.
        onLoadOnClick();
        presenter = new ArchiveAuditPresenter(this, this);
        initGameListRV();
        initSearchListRV();
        loadService.showCallback(LoadingCallback.class);
        // Paging is driven by the adapter's load-more module, not by the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        // Pull to refresh clears the app filter as well as the page, so it returns to the full
        // list even after a suggestion was picked.
        refreshLayout.setOnRefreshListener(refreshLayout2 -> {
            pageNum = 1;
            appId = 0;
            requestData();
        });
        // After a failed page the same pageNum is requested again. For example, if page 3 failed,
        // the next load-more asks for page 3, not 4.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!fail) {
                pageNum++;
            }
            requestData();
        });
        //自定义LoadMoreView
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the download button is registered as a clickable child in initGameListRV, so it
            // is the only child click handled here.
            if (view.getId() == com.torvenix.forum.R.id.id_bpb_item_down) {
                ArchiveAuditBean archiveAuditBean = (ArchiveAuditBean) adapter.getData().get(position);
                AppInfo app = BuildAppInfoBiz.initAppInfo(archiveAuditBean.getAndroidPackage(), archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
                String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                boolean isModAppInstalled = MODInstalledAppUtils.isAppInstalled(packageName);
                boolean isAppInstalled = AppUtil.isInstalled(this, packageName);
                // Status 2 while neither the normal install nor the MOD install is found means the
                // app was removed outside this page. The status is reset to 0 and posted as a
                // sticky exception event so other listeners can update, and no download starts.
                if (app.getAppstatus() == 2 && !isAppInstalled && !isModAppInstalled) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    app.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(app));
                    return;
                }
                BmDetailProgressButton progressButton = (BmDetailProgressButton) view;
                // Without permission to write to storage, a settings dialog with request code 125
                // is shown instead of starting the download.
                if (EasyPermissions.hasPermissions((Context) this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    BuildAppInfoBiz.startDownload(this, app, progressButton, archiveAuditBean.getApp().getJumpUrl());
                } else {
                    new AppSettingsDialog.Builder(this)
                            .setTitle(getString(R.string.permission_requirements))
                            .setRationale(getString(R.string.permission_requirements_hint))
                            .setPositiveButton(getString(R.string.setting))
                            .setNegativeButton(getString(R.string.no))
                            .setRequestCode(125)
                            .build().show();
                }
            }
        });
        // The device ABI is checked once during setup and reused for every item click.
        boolean is64PhoneAbi = Mod64Utils.getInstance().is64PhoneAbi(this);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            //跳转到详情界面
            ArchiveAuditBean archiveAuditBean = (ArchiveAuditBean) adapter.getData().get(i);
            if (archiveAuditBean.getApp() != null) {
                String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                boolean isApp64Bit = Mod64Utils.getInstance().checkAppInfo64(packageName);
                Intent intent = new Intent(this, ArchiveAuditFileActivity.class);
                intent.putExtra("ArchiveAuditBean", archiveAuditBean);
                // is64Bit is true only when both the device and the app's package are 64-bit.
                intent.putExtra("is64Bit", is64PhoneAbi && isApp64Bit);
                startActivity(intent);
            }
        });
        requestData();
        // Text changes are debounced by 300 ms, so one search runs per pause in typing.
        // textChanges also emits the current text when subscribed, so with an empty box this
        // handler runs once after setup as well. Results are handled on the main thread because
        // they touch views and shared fields.
        RxTextView.textChanges(inputKey)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    searchKey = charSequence.toString().trim();
                    pageNum = 1;
                    // A non-empty key only fetches suggestions; the archive list reloads when a
                    // suggestion is picked. Clearing the key drops the app filter and reloads page
                    // 1 of the full list.
                    if (!TextUtils.isEmpty(searchKey)) {
                        getFuzzySearchList();
                    } else {
                        appId = 0;
                        showApplistView();
                        requestData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        // event.object is cast to AppInfo in updateProgress, so posters of this event must send an
        // AppInfo.
        updateProgress(event.object);
    }


    public void updateProgress(Object method) {
        if (mAdapter != null) {
            mAdapter.updateProgress((AppInfo) method);
        }
    }

    @Override
    public void getArchiveAuditList(List<ArchiveAuditBean> data) {
        // The refresh and load-more indicators are both stopped first, whatever the reply.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null reply means the request failed. On page 1 the whole page shows the timeout state
        // when the network is down and the error state otherwise. On later pages only the
        // load-more footer shows the failure.
        if (data == null) {
            fail = true;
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
                // An empty first page shows the empty view, and the adapter keeps whatever rows it
                // had before.
                if (data.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无数据", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewInstance(data);
                }
            } else {
                if (data.size() != 0) {
                    mAdapter.addData(data);
                }
            }
        }
        if (data == null) {
            return;
        }
        // The page size is 10, so fewer than 10 rows marks the last page. The end footer is hidden
        // when the whole list holds fewer than 6 rows. For example, a single page of 4 rows ends
        // with no footer, while 25 rows in total show the end footer.
        if (data.size() < 10) {
            if (mAdapter.getData().size() < 6) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        } else if (data.size() == 10) {
            // A full page sets the next load to start when 6 items from the end are reached.
            mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        }
    }

    private void requestData() {
        // The page size of 10 must match the thresholds checked in getArchiveAuditList.
        presenter.getArchiveAuditList(this, appId, pageNum, 10);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("存档审核");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }


    private void onLoadOnClick() {
        // Tapping a state view, such as the error or timeout view, shows the loading state and
        // retries the current page with the current filter.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    private void initGameListRV() {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutmanager);
        mAdapter = new ArchiveAuditAdapter(null);
        mAdapter.addChildClickViewIds(com.torvenix.forum.R.id.id_bpb_item_down);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new StickyDecoration(this) {
            @Override
            public String getStickyHeaderName(int position) {
                // Header names come from each row's audit status, with status 1 giving the
                // under-review header. Positions past the data, such as the load-more footer, get
                // an empty name.
                if (mAdapter != null && position < mAdapter.getData().size()) {
                    return mAdapter.getData().get(position).getAuditStatus() == UNDER_REVIEW ? "审核中" : "待审核";
                }
                return "";
            }
        });
    }

    private void initSearchListRV() {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
        fuzzySearchList = new ArrayList<>();
        rv_vague_search.setLayoutManager(linearlayoutmanager);
        fuzzySearchAdapter = new FuzzySearchAdapter(this);
        fuzzySearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions beyond the adapter's item count are ignored before fuzzySearchList is
                // indexed; that list holds the same items as the adapter.
                if (position > fuzzySearchAdapter.getItemCount()) {
                    return;
                }
                pageNum = 1;
                // Picking a suggestion sets the app filter, requests page 1 directly, and then
                // switches back to the archive list.
                appId = fuzzySearchList.get(position).getId();
                presenter.getArchiveAuditList(ArchiveAuditActivity.this, appId, pageNum, 10);
                showApplistView();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        rv_vague_search.setAdapter(fuzzySearchAdapter);
    }

    @Override
    public void getFuzzySearchList(List<FuzzySearchInfo> list) {
        // A failed suggestion request, or an adapter that has not been built yet, falls back to
        // showing the archive list.
        if (list == null || fuzzySearchAdapter == null) {
            showApplistView();
            return;
        }
        // An empty result keeps the previous suggestions and leaves the current view unchanged.
        if (fuzzySearchList != null && !list.isEmpty()) {
            fuzzySearchList.clear();
            fuzzySearchList.addAll(list);
            fuzzySearchAdapter.setDatas(list, searchKey);
            showSearchlistView();
        }
    }

    private void showSearchlistView(){
        fl_app_list.setVisibility(View.GONE);
        rv_vague_search.setVisibility(View.VISIBLE);
    }

    private void showApplistView(){
        fl_app_list.setVisibility(View.VISIBLE);
        rv_vague_search.setVisibility(View.GONE);
    }
    /**
     * Requests page 1 of suggestions for the trimmed key stored in searchKey.
     */
    private void getFuzzySearchList() {
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("keyword", searchKey);
        map.put("pageNum", 1);
        presenter.getFuzzySearchList(map);
    }
}
