/*
 * Shows the signed-in user's shared apps as a paged list with pull-to-refresh and load-more, plus
 * a label that counts local drafts. onViewCreated builds the presenter, adapter and load-state
 * views, and the first page is requested once the fragment is both created and visible. Refresh,
 * load-more and the reload action all go through requestData, and the results come back through
 * getAppShareList. The page field is shared by these paths: refresh sets it to 1, load-more
 * derives it from the rows already held, and getAppShareList reads it to tell a first page from a
 * later one. Rows open detail or update screens through click listeners set on the adapter.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.BiuAppEntity;
import com.torvenix.pellanix.data.appdetails.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.presenter.MySharePresenter;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.DraftsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.UpdateShareAppActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyShareAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 分享游戏功能 我的分享
 **/
public class MyShareFragment extends BamenFragment implements MyShareContract.View {
    @BindView(R.id.common_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.share_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_share_drafts)
    TextView tvShareDrafts;
    /**
     * viewCreated and notLoaded together gate the one-time first load in setUserVisibleHint.
     * notLoaded is set in onCreate and viewCreated in onViewCreated, and the request runs only
     * when both hold and the page becomes visible.
     */
    private boolean viewCreated, notLoaded;
    /**
     * One-based page number sent as pageNum. It must stay in step with the page size of 10 used in
     * requestData, onLoadMore and getAppShareList.
     */
    private int page = 1;//页码
    private MyShareContract.Presenter presenter;
    public MyShareAdapter adapter;
    LoadService loadService;
    /**
     * Filled by getDraftsInfo with the current user's draft rows; only its size is used here.
     */
    private List<AppShareInfo> appList = new ArrayList<>();//草稿箱数据列表
    /**
     * Data access object for locally stored share drafts, taken from the shared database session
     * when the fragment is constructed.
     */
    public AppShareInfoDao appShareInfoDao = BamenDBManager.getInstance().getDaoSession().getAppShareInfoDao();

    private void iniView() {
        // Load-more is driven by the adapter's load-more module, so the layout only handles
        // pull-to-refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void initLoadService() {
        // Wraps the refresh layout in a state view. Tapping an error, timeout or empty state shows
        // the loading state and requests the current page again.
        loadService = LoadSir.getDefault().register(mSmartRefreshLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    @Override
    public int layoutId() {
        return R.layout.my_share_fragment;
    }

    @Override
    public void getAppShareList(List<AppInfoEntity> newShareAppInfoList) {
        // A result can arrive after the views were unbound, since the binding class nulls the
        // refresh layout, or before initData has run. In either case the result is dropped.
        if (adapter == null || mSmartRefreshLayout == null || loadService == null)
            return;
        // Both loading indicators are stopped first, so neither keeps spinning whatever the
        // outcome.
        adapter.getLoadMoreModule().loadMoreComplete();
        mSmartRefreshLayout.finishRefresh();
        // A null list means the request failed. On the first page the whole view switches to an
        // error state: the error view when the network is up, the timeout view when it is not. On
        // later pages only the load-more footer shows the failure, and the rows already shown
        // stay.
        if (newShareAppInfoList == null) {
            if (page == 1) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    loadService.showCallback(TimeoutCallback.class);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // The first page replaces the adapter's data, or shows the empty state when nothing
            // came back; later pages append.
            if (page == 1) {
                if (newShareAppInfoList.size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(newShareAppInfoList);
                }
            } else {
                adapter.addData(newShareAppInfoList);
            }
        }
        // A batch shorter than the page size of 10 means there are no further pages. With more
        // than six rows held, plain loadMoreEnd is called; with six or fewer, loadMoreEnd(true) is
        // called instead. A null result never ends loading, so a failed page can be retried.
        if (newShareAppInfoList != null && newShareAppInfoList.size() < 10) {
            if (adapter.getData().size() > 6) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }
    @Override
    public void reaSonList(List<ReportReasonEntity> reaSonList) {

    }

    @Override
    public void reportDetails(ReportDetailsInfo info) {

    }

    @Override
    public void reportSuccess() {

    }

    @Override
    public void rewardRecord(CommonSuccessBean data) {

    }

    /**
     * Counts the current user's drafts whose UpdateContent is null and shows that count in the
     * drafts label, hiding the label when there are none. An exception from the query leaves the
     * label as it was. This runs from initData and on each refresh, so the count follows drafts
     * changed on other screens.
     */
    @SuppressLint("SetTextI18n")
    public void getDraftsInfo() {
        try {
            appList = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UpdateContent.isNull(), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).list();
            if (appList != null && appList.size() > 0) {
                tvShareDrafts.setVisibility(View.VISIBLE);
                tvShareDrafts.setText("您有" + appList.size() + "篇草稿");
            } else {
                tvShareDrafts.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The order matters: iniView and initLoadService use the adapter, and requestData needs both
     * the presenter and the adapter, so this must run before any request.
     */
    @SuppressLint("CheckResult")
    public void initData() {
        presenter = new MySharePresenter(getContext(), this);
        adapter = new MyShareAdapter(new ArrayList());
        // Registers the update button and the view-original link for child clicks; requestData
        // dispatches on these two ids.
        adapter.addChildClickViewIds(R.id.myShare_game_update, R.id.tv_view_original_app);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        iniView();
        initLoadService();
        getDraftsInfo();
        // throttleFirst drops further taps for one second after the first, so a double tap opens
        // the drafts screen only once.
        RxView.clicks(tvShareDrafts)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(getActivity(), DraftsActivity.class)));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notLoaded = true;
    }

    /**
     * Derives the next page from the rows already held, using integer division: 20 rows gives 20 /
     * 10 + 1 = 3. If the adapter is null, the current page is requested as it is.
     */
    public void onLoadMore() {
        if (adapter != null) {
            page = adapter.getData().size() / 10 + 1;
        }
        requestData();
    }

    /**
     * Resets to the first page so that getAppShareList replaces the list instead of appending, and
     * refreshes the drafts count.
     */
    public void onRefresh() {
        page = 1;
        requestData();
        getDraftsInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initData();
    }

    /**
     * Sends the shared request parameters plus pageNum and a pageSize of 10 to the presenter; the
     * result returns through getAppShareList. The click listeners are set here on each call,
     * replacing the earlier ones.
     */
    public void requestData() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", page);
        params.put("pageSize", 10);
        presenter.getAppShareList(params);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the fragment's adapter field rather than from the lambda parameter of the
            // same name, which shadows it.
            if (this.adapter == null || this.adapter.getData().size() == 0) return;
            Intent intent = new Intent(getActivity(), BmAppShareDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen gets the shared app's id, with the isMyShare and newDetails flags
            // set to true.
            bundle.putString("appId", String.valueOf(this.adapter.getData().get(position).getBiuApp().getAppId()));
            bundle.putBoolean("isMyShare", true);
            bundle.putBoolean("newDetails", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.myShare_game_update) {
                // With upgrade records present, the update form is prefilled from the record at
                // index 0, and its screenshots' URLs go in as the image paths. Without them, the
                // form is prefilled from the app, detail and package entities.
                if (!ObjectUtils.isEmpty(this.adapter.getData().get(position).getBiuAppUpgradeRecords()) && this.adapter.getData().get(position).getBiuAppUpgradeRecords().size() > 0) {
                    //已有更新记录
                    List<String> items = new ArrayList<>();
                    BiuAppUpgradeRecordEntity biuAppUpgradeRecord = this.adapter.getData().get(position).getBiuAppUpgradeRecords().get(0);
                    List<AppScreenshotsEntity> appScreenshots = biuAppUpgradeRecord.getAppScreenshots();
                    if (appScreenshots != null && appScreenshots.size() > 0) {
                        for (int j = 0; j < appScreenshots.size(); j++) {
                            items.add(appScreenshots.get(j).getUrl());
                        }
                    }
                    BiuAppEntity biuApp = this.adapter.getData().get(position).getBiuApp();
                    AppShareInfo shareInfo = new AppShareInfo();
                    shareInfo.setAppId(biuAppUpgradeRecord.getAppId());
                    shareInfo.setUploadImgIcon(biuAppUpgradeRecord.getIcon());
                    shareInfo.setName(biuAppUpgradeRecord.getName());
                    shareInfo.setVersion(biuAppUpgradeRecord.getVersion());
                    shareInfo.setVersionCode(biuAppUpgradeRecord.getVersionCode());
                    shareInfo.setFeatures(biuAppUpgradeRecord.getFeatures());
                    shareInfo.setIntroduction(biuAppUpgradeRecord.getIntroduction());
                    shareInfo.setPackageName(biuAppUpgradeRecord.getPackageName());
                    shareInfo.setLocalImgPaths(items);
                    Intent intent = new Intent(getActivity(), UpdateShareAppActivity.class);
                    Bundle bundle = new Bundle();
                    // Only when the state is 4 does the form also get the state, the record's
                    // update content, the app's identification and the current user id; other
                    // states send none of these.
                    if (biuApp.getState() == 4) {
                        bundle.putInt("state", biuApp.getState());
                        shareInfo.setUpdateContent(biuAppUpgradeRecord.getUpdateContent());
                        shareInfo.setIdentification(biuApp.getIdentification());
                        shareInfo.setUserId(SystemUserCache.getSystemUserCache().id);
                    }
                    bundle.putSerializable("shareInfo", shareInfo);
                    bundle.putString("sizeStr", biuAppUpgradeRecord.getSizeStr());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //普通更新
                    List<String> items = new ArrayList<>();
                    List<AppScreenshotsEntity> appScreenshots = this.adapter.getData().get(position).getAppScreenshots();
                    if (appScreenshots != null && appScreenshots.size() > 0) {
                        for (int j = 0; j < appScreenshots.size(); j++) {
                            items.add(appScreenshots.get(j).getUrl());
                        }
                    }
                    AppEntity app = this.adapter.getData().get(position).getApp();
                    AppDetailEntity appDetail = this.adapter.getData().get(position).getAppDetail();
                    AppPackageEntity androidPackage = this.adapter.getData().get(position).getAndroidPackage();
                    AppShareInfo shareInfo = new AppShareInfo();
                    shareInfo.setAppId(app.getId());
                    shareInfo.setUploadImgIcon(app.getIcon());
                    shareInfo.setName(app.getName());
                    shareInfo.setVersion(androidPackage.getVersion());
                    shareInfo.setVersionCode(androidPackage.getVersionCode());
                    shareInfo.setFeatures(appDetail.getFeatures());
                    shareInfo.setIntroduction(appDetail.getIntroduction());
                    shareInfo.setPackageName(androidPackage.getPackageName());
                    shareInfo.setLocalImgPaths(items);
                    Intent intent = new Intent(getActivity(), UpdateShareAppActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareInfo", shareInfo);
                    bundle.putString("sizeStr", androidPackage.getSizeStr());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            } else if (view.getId() == R.id.tv_view_original_app) {
                Intent intent = new Intent(getActivity(), BmAppShareDetailActivity.class);
                Bundle bundle = new Bundle();
                // Unlike an item click, the view-original link passes only the app id, without the
                // isMyShare or newDetails flags.
                bundle.putString("appId", String.valueOf(this.adapter.getData().get(position).getBiuApp().getAppId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 首次对用户可见时加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads at most once per fragment instance. Clearing notLoaded first stops later
        // visibility changes from requesting again; refresh and load-more cover later loads. If
        // the hint arrives before onViewCreated, nothing loads here.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            requestData();
        }
    }
}
