/*
 * Shows the recovery record screen: a totals header and a paged list of records, both loaded
 * through RecoveryRecordPresenter, which answers in recordStatistics and recoveryRecord. initView
 * sets up the action bar and then calls initData, which registers the LoadSir wrapper, builds the
 * list and issues the first refresh. refresh resets page to 1 and requests both the totals and the
 * first page; loadMore advances page and requests records only. The page field is shared between
 * the request builder http and the callback recoveryRecord, which reads it to decide whether to
 * replace the list, append to it or step back.
 */
package com.melvoto.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.mvp.adapter.RecoveryRecordAdapter;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.mvp.presenter.RecoveryRecordPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.AlreadyPurchasedDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回收记录
 */
public class RecoveryRecordActivity extends AtBaseActivity implements RecoveryRecordContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R2.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R2.id.tv_recycling_trumpet_count)
    TextView tvRecyclingTrumpetCount;
    @BindView(R2.id.tv_get_eight_coins)
    TextView tvGetEightCoins;
    @BindView(R2.id.recovery_recycleView)
    RecyclerView recoveryRecycleView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecoveryRecordPresenter presenter;
    private RecoveryRecordAdapter adapter;
    private List<RecoveryRecordBean> results;
    private LoadService loadService;
    /**
     * page is 1-based and is advanced before each load-more request; pageSize goes into every
     * request, while recoveryRecord compares reply length against a literal 10.
     */
    private int page = 1, pageSize = 10;

    @Override
    public int layoutId() {
        return R.layout.recovery_record_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.recovery_record);
    }

    @Override
    public void initView() {
        initActionBar();
        initData();
    }

    /**
     * 初始化导航栏
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.recovery_record, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    public void initData() {
        results = new ArrayList<>();
        presenter = new RecoveryRecordPresenter(this);
        // Must run before the showCallback call below because it creates loadService; its reload
        // listener shows loading again and calls refresh.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        adapter = new RecoveryRecordAdapter(results);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recoveryRecycleView.setLayoutManager(layoutManager);
        recoveryRecycleView.setAdapter(adapter);
        recoveryRecycleView.setHasFixedSize(false);
        recoveryRecycleView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recoveryRecycleView.setAdapter(adapter);
        // Runs only after the adapter and presenter exist, because refresh touches the adapter's
        // load-more module and calls the presenter.
        refresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // A non-empty money extra shows a success dialog with that amount formatted into the
        // recovery_money string; an absent or empty extra shows nothing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            AlreadyPurchasedDialog.createNewDialog(this).setDialogTitle(resources.getString(R.string.recovery_success)).setDialogContent(String.format(resources.getString(R.string.recovery_money), getIntent().getStringExtra("money"))).show();
        }
    }

    /**
     * 无数据或网络异常页面重新加载
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(recoveryRecycleView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    private void refresh() {
        page = 1;
        // Turns off the adapter's own load-more module; paging is driven by the SmartRefreshLayout
        // footer, which reaches loadMore through onLoadMore.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // The totals request uses the same platform and product values, 1 and 4, that http puts
        // into the record request.
        presenter.recordStatistics(this, 1, 4);
        http();
    }

    private void loadMore() {
        page++;
        http();
    }

    private void http() {
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        // pageNum carries the current page, so a load-more request sends the value already
        // incremented by loadMore.
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        presenter.recoveryRecord(this, map);
    }

    @Override
    public void recordStatistics(RecoveryRecordStatisticsBean bean) {
        if (bean != null) {
            tvRecyclingTrumpetCount.setText(String.valueOf(bean.getTotalRecycleAccount()));
            tvGetEightCoins.setText(DataFormatUtils.centToYuan(Long.valueOf(bean.getTotalRecycleAmount())));
        }
    }

    @Override
    public void recoveryRecord(List<RecoveryRecordBean> results) {
        // Both spinners are stopped whatever the outcome, so neither a pull-to-refresh nor a
        // footer load keeps spinning after a reply.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Null means the request failed. On the first page the list area is replaced by the
        // timeout view when there is no network, else the error view. On a later page, page is
        // stepped back so the next load-more asks for the same page again: a failed page 3 sets
        // page back to 2, and the next onLoadMore requests 3.
        if (results == null) {
            if (page == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
            }
        } else {
            // An empty first page shows LoadSir's empty view and a non-empty one replaces the
            // adapter contents; later pages append, and empty later replies change nothing.
            if (page == 1) {
                if (results.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(results);
                }
            } else {
                if (results.size() != 0) {
                    adapter.addData(results);
                }
            }
        }
        // A reply shorter than 10 rows is taken as the last page: 10 rows keep the footer enabled,
        // 4 rows turn it off until a later full reply turns it back on. A null reply leaves the
        // setting unchanged.
        if (results != null) {
            if (results.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }
}
