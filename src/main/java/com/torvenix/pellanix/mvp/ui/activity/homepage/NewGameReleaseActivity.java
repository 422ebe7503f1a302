/*
 * Shows a paged list of newly released games, loaded through an AppListByDate presenter and shown
 * in a RecyclerView with sticky date headers, and mirrors download progress onto the listed rows.
 * Pull-to-refresh and the adapter's load-more callback both go through refresh or loadMore, which
 * set mPageNum and call requestData. The presenter answers through the View callbacks, which fill
 * the adapter or swap in a loading, empty or error view. Download events arrive over EventBus,
 * pass through a Handler to the adapter, and also recompute the download badge on the title bar.
 * initView must run first, since it registers for events, creates the presenter and builds the
 * adapter.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import com.torvenix.pellanix.mvp.presenter.AppListByDatePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppColumnListAdapter;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameReleaseActivity extends BamenActivity implements AppListByDateContract.View{

    private BamenActionBar mTitleView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private AppColumnListAdapter mAdapter;

    /**
     * One-based page index sent as pageNum; refresh resets it to 1 and loadMore advances it only
     * when the previous page did not fail.
     */
    private int mPageNum = 1;
    /**
     * Requested page size, and also the threshold for ending load-more when a refresh returns
     * fewer rows.
     */
    private static final int PAGE_SIZE = 10;

    private AppListByDateContract.Presenter mPresenter;
    private String title;

    /**
     * Message codes carried from the event subscribers to handler; each one selects which adapter
     * update runs.
     */
    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;

    /**
     * Set when the last page request failed, so the next loadMore requests the same page instead
     * of skipping it; every successful, empty or ended response clears it.
     */
    private boolean isLoadMoreFail;

    private void initAdapter(){
        // The adapter starts without data, and rows come only from getAppListByDate; the third
        // argument is a fixed label passed as given.
        mAdapter = new AppColumnListAdapter(this,null,"新游首发");
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->{
            loadMore();
        });
    }

    /**
     * Scans the download manager's task list and turns on the title bar's download badge if any
     * task has a state from 0 to 4 or app status 3, skipping the two named packages; a null list
     * or no match turns it off.
     */
    private void initDownStatus() {
        boolean isDown = false;
        List<AppInfo> downing = BMDownloadService.getDownloadManager(this.getApplicationContext()).getDownloadInfoList();
        if (downing != null) {
            for (int i = 0; i < downing.size(); i++) {
                int stat = downing.get(i).getState();
                // One match is enough, because later iterations can only set isDown to true and
                // never back to false.
                if (((stat < 5) && (stat >= 0) || (downing.get(i).getAppstatus() == 3)) && (!TextUtils.equals("com.google.android.gms", downing.get(i).getApppackagename())) && (!TextUtils.equals("com.android.vending", downing.get(i).getApppackagename()))) {
                    isDown = true;
                }
            }
        }
        if (isDown) {
            if (mTitleView != null){
                mTitleView.setHasDownload(true);
            }
        } else {
            if (mTitleView != null){
                mTitleView.setHasDownload(false);
            }
        }
    }

    /**
     * Example: page 2 loads, then page 3 fails and loadMoreFail sets the flag; the next call keeps
     * mPageNum at 3 and requests it again.
     */
    private void loadMore(){
        if (!isLoadMoreFail){
            mPageNum++;
        }
        if (mAdapter != null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        requestData();
    }

    private void refresh(){
        mPageNum = 1;
        if (mAdapter != null){
            // Load-more stays off until the first page answers, so no later page is requested
            // while page 1 is pending.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    /**
     * Builds the request from the shared public parameters plus pageNum and pageSize as strings;
     * nothing is sent if no presenter exists yet.
     */
    private void requestData(){
        if (mPresenter != null){
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getAppListByDate(params);
        }
    }

    /**
     * Replaces the list with a placeholder: rows are cleared and the adapter notified first so the
     * empty view becomes visible, then load-more is re-enabled.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Receives one page. A refresh replaces all rows, and a later page is appended only when it
     * has rows. With PAGE_SIZE 10, a refresh returning 7 rows calls loadMoreEnd so no further page
     * is requested, while one returning 10 calls loadMoreComplete so the next scroll triggers
     * loadMore. Appended pages always end with loadMoreComplete; for them, only the separate
     * loadMoreEnd callback stops paging.
     */
    @Override
    public void getAppListByDate(boolean isRefresh,List<AppInfoEntity> appListByDates) {
        isLoadMoreFail = false;
        // The pull-to-refresh spinner is closed on every response, including ones for later pages.
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null){
            return;
        }
        if (isRefresh){
            mAdapter.setNewData(appListByDates);
        }else {
            if (appListByDates.size() > 0){
                mAdapter.addData(appListByDates);
            }
        }
        int pageSize = 0;
        if (appListByDates != null){
            pageSize = appListByDates.size();
        }

        if (isRefresh && pageSize < PAGE_SIZE){
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        }else{
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_game_release;
    }

    @Override
    public void initView() {

        // Paired with the unregister in onDestroy; the subscribers below receive download events
        // only while this registration holds.
        EventBus.getDefault().register(this);//一定要
        mTitleView = (BamenActionBar) findViewById(R.id.title_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mPresenter = new AppListByDatePresenter(this,this);


        // The title extra is optional; without it no middle title is set and getClassName returns
        // null.
        if (getIntent() != null && getIntent().getExtras() != null){
            title = getIntent().getExtras().getString("title");
            mTitleView.setMiddleTitle(title,R.color.black_000000);
        }
        mTitleView.setBackBtnResource(R.drawable.back_black);
        mTitleView.getBackBtn().setOnClickListener(v ->{
            finish();
        });
        mTitleView.setRightBtnResource(R.drawable.ic_download_black);
        mTitleView.getRightBtn().setOnClickListener(v ->{
            Intent downloadManagerAc = new Intent(this, DownloadManagerActivity.class);
            startActivity(downloadManagerAc);
        });
        // Sets the badge once from the current tasks; later changes come from the start and delete
        // events.
        initDownStatus();
        initAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Sticky header name for a row is the row's date, or an empty string when the position is
        // past the data, such as the load-more footer, or when the date is empty.
        mRecyclerView.addItemDecoration(new StickyDecoration(this) {
            @Override
            public String getStickyHeaderName(int itemPosition) {
                if (mAdapter != null && itemPosition < mAdapter.getData().size()){
                    AppInfoEntity item = mAdapter.getData().get(itemPosition);
                    if (!TextUtils.isEmpty(item.getDate())){
                        return item.getDate();
                    }
                }
                return "";
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });

        // The loading placeholder goes up before the first request so the list is not blank while
        // page 1 loads.
        showLoadingView();
        refresh();
    }

    @Override
    public String getClassName() {
        return title;
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        // 若activity已销毁或正在销毁，则直接return，不处理网络返回结果了
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        if (mRefreshLayout != null){
            // Inflated against the list's parent only for layout params, without attaching; the
            // adapter hosts the view.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_default_page_no_data, (ViewGroup)mRecyclerView.getParent(),false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showErrorView(String msg) {
        // The refresh is reported as failed before the destroyed check, so the spinner stops in
        // either case.
        mRefreshLayout.finishRefresh(false);
        // 若activity已销毁或正在销毁，则直接return，不处理网络返回结果了
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        if (mRecyclerView != null){
            View emptyView;
            // 加载失败view
            if (!BmNetWorkUtils.isConnected()){
                emptyView = LayoutInflater.from(this).inflate(R.layout.view_default_page_net_work_error,
                        (ViewGroup)mRecyclerView.getParent(), false);
            }else {
                emptyView = LayoutInflater.from(this).inflate(R.layout.view_default_page_load_failure,
                        (ViewGroup)mRecyclerView.getParent(), false);
            }
            setEmptyView(emptyView);

            // Retry shows the loading page again and restarts from page 1.
            emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v ->{
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        // 加载中的view
        if (mRecyclerView != null){
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup)mRecyclerView.getParent(),false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void loadMoreFail() {
        // Keeping mPageNum unchanged with this flag makes the next loadMore request the failed
        // page again.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 必须取消注册，否则会发生内存泄漏
    }

    /**
     * Runs on the handler's thread; the cast relies on the event payload being an AppInfo, which
     * is then passed to the adapter's showException.
     */
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object; //将object 强转为 需要的类型。

        if (mAdapter != null){
            mAdapter.showException(appInfo);
        }
    }

    /**
     * Delete events go to the same showException adapter call used for download failures.
     */
    public void handleAppDelete(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (mAdapter != null){
            mAdapter.showException(appInfo);
        }
    }

    /**
     * Posting mode means this can run on the thread that posted the event, so the payload goes
     * through handler rather than touching the adapter here.
     */
    @Subscribe// 注意ThreadMode的类型 默认为POSTING 发布在哪个线程，回调也在那个线程
    public void onEvent(NotifyProgressEvent event) {
        Object object = event.object;
        Message message = new Message();
        message.what = PROGRESS_UPDATE;
        message.obj = object;
        handler.sendMessage(message);

    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        Message message = new Message();
        message.what = PROGRESS_EXCEPTION;
        message.obj = event.object;
        handler.sendMessage(message);
    }

    /**
     * Runs on the main thread, so the badge is recomputed directly, while the row update still
     * goes through handler like the other events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
        Message message = new Message();
        message.what = APP_DELETE;
        message.obj = event.object;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    /**
     * Casts the payload and forwards it to the adapter's updateProgress; the return value is
     * always 0.
     */
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;//将object 强转为 需要的类型。
        if(mAdapter != null){
            mAdapter.updateProgress(appInfo);
        }
        return 0;
    }

    /**
     * Built without a Looper argument, this Handler uses the looper of the thread that creates the
     * activity, the main thread, so adapter updates from the event callbacks run there. Null
     * payloads are dropped, and returning false lets the Handler's own empty handleMessage run
     * afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case PROGRESS_UPDATE:
                    if (msg.obj != null)
                        updateProgress(msg.obj);
                    break;
                case PROGRESS_EXCEPTION:
                    if (msg.obj != null)
                        handleExcption(msg.obj);
                    break;
                case APP_DELETE:
                    if (msg.obj != null)
                        handleAppDelete(msg.obj);
                    break;
            }
            return false;
        }
    });

}
