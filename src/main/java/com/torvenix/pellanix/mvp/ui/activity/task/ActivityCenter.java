/*
 * Shows a paged list of activity entries fetched through ActivityCenterPresenter, with
 * pull-to-refresh, an adapter-driven load-more footer and full-screen loading, error, timeout and
 * empty pages managed by LoadSir. initView builds the list and sends the first page request,
 * pull-to-refresh and the status-page retry go through refresh, and the footer goes through
 * loadMore. Each of them sends pageNum and pgeSize to the presenter. The presenter answers through
 * activityList, where a null list means failure; that call picks the screen state and decides
 * whether more pages remain. The fields pageNum and fail are shared so that a failed page is
 * requested again under the same number, and tapping an item opens its jump URL in a web page and
 * clears its red point.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract;
import com.torvenix.pellanix.mvp.presenter.ActivityCenterPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ActivityCenterAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RedPointHandle;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

public class ActivityCenter extends BamenActivity implements ActivityCenterContract.View, OnRefreshListener, OnItemClickListener {


    /**
     * One-based page index: refresh sets it back to 1, and loadMore advances it only after a
     * successful response; activityList uses it to choose between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Sent under the key "pgeSize"; activityList compares response sizes against the literal 10,
     * not against this field.
     */
    private int pgeSize = 10;
    private ActivityCenterContract.Presenter presenter;
    private ActivityCenterAdapter centerAdapter;
    /**
     * True when the last response was null; loadMore reads it so the failed page number is sent
     * again.
     */
    private boolean fail;


    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_coupon)
    LinearLayout linearCoupon;

    /**
     * Created in onLoadOnClick, so it must exist before activityList or initView shows any
     * callback.
     */
    private LoadService loadService;


    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.activity, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    /*加载的时候回掉*/
    private void onLoadOnClick() {
        // Runs when the user taps the registered status page, such as the error or timeout page:
        // it shows loading again and restarts from page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }


    /**
     * Restarts paging from the first page; activityList then replaces the adapter data instead of
     * appending.
     */
    private void refresh() {
        pageNum = 1;
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("pageNum", pageNum);
        params.put("pgeSize", pgeSize);
        presenter.activityList(params);
    }


    @Override
    public void activityList(List<ActivityEntity> list) {
        // The refresh spinner and the load-more footer are both stopped first, whatever the
        // outcome.
        refreshLayout.finishRefresh();
        centerAdapter.getLoadMoreModule().loadMoreComplete();

        // On the first page a failure fills the whole screen, with the timeout page when there is
        // no network and the error page otherwise; on later pages only the footer shows failure,
        // so items already loaded stay visible.
        if (list == null) {
            fail = true;
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                centerAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {
                if (list.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无活动", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    centerAdapter.setList(list);
                }
            } else {
                if (list.size() != 0) {
                    centerAdapter.addData(list); // 将新数据添加到列表中
                }
            }
        }

        // Null responses skip this block. Example: a first page of 4 items is set, then 4 < 10 and
        // the adapter holds 4 < 6, so loadMoreEnd(true) ends paging with the end footer hidden. A
        // page of exactly 10 keeps paging open and starts the next load when 6 items remain.
        if (list != null) {
            if (list.size() < 10) {
                if (centerAdapter.getData().size() < 6) {
                    centerAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    centerAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                if (list.size() == 10) {
                    centerAdapter.getLoadMoreModule().setPreLoadNumber(6);
                }
            }
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.activity);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_centeractivity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        initActionBar();
        // The presenter must exist before the first request below and before refresh or loadMore
        // can run.
        presenter = new ActivityCenterPresenter(this);
        LinearLayoutManager manger = new LinearLayoutManager(this);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manger);
        // The adapter starts empty and is filled by activityList.
        centerAdapter = new ActivityCenterAdapter(null);
        recyclerView.setAdapter(centerAdapter);
        // This registers loadService, which the next line and every later callback use.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // Same request as refresh; pageNum is already 1 here, so it is not reset.
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("pageNum", pageNum);
        params.put("pgeSize", pgeSize);
        presenter.activityList(params);
        // SmartRefreshLayout's own load-more is turned off; paging runs only through the adapter's
        // load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        centerAdapter.setOnItemClickListener(this);
        centerAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        centerAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The coupon entry becomes visible only when the "task_switch" preference is true; the
        // click handler below is attached either way.
        boolean aBoolean = DataPreferencesUtil.getBoolean("task_switch");
        if (aBoolean) {
            linearCoupon.setVisibility(View.VISIBLE);
        }
        RxView.clicks(linearCoupon)
                .subscribe(o -> {
                    startActivity(new Intent(this, TimeLimitTaskActivity.class));
                });
    }

    /**
     * Example: page 2 returns null, fail becomes true, and the next footer request sends page 2
     * again instead of page 3.
     */
    public void loadMore() {
        if (!fail) {
            pageNum++;
        }
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("pageNum", pageNum);
        params.put("pgeSize", pgeSize);
        presenter.activityList(params);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The position indexes the adapter data directly.
        ActivityEntity activityEntity = centerAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The entry's name is passed to the web page as "activityCode".
        bundle.putString("url", activityEntity.getJumpUrl());
        bundle.putString("activityCode", activityEntity.getName());
        PageJumpUtil.goNewWebView(this, bundle);

        // The red point is cleared only when the handle exists and marks this entry. It is cleared
        // locally, reported through the presenter, and the row is redrawn.
        if (BmMyFragment.getRedPointHandle() != null && BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_ACTIVITY, activityEntity.getName())) {
            BmMyFragment.getRedPointHandle().unShowRedPoint(RedPointHandle.CODE_ACTIVITY, activityEntity.getName());
            presenter.redPointCancel(view.getContext(), activityEntity.getName());
            adapter.notifyItemChanged(position);
        }
    }
}
