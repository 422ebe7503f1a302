/*
 * Shows the user's purchased orders as a paged list with pull-to-refresh, load-more and a header
 * of totals. onViewCreated registers a LoadSir wrapper around the refresh layout, shows its
 * loading state, builds the adapter and starts refresh(). refresh() resets page to 1 and asks the
 * presenter for both the totals and the first page. The presenter answers through
 * alreadyPurchasedStatistics and alreadyPurchased, which switch between loading, error, empty and
 * content states. The page field is shared between the request methods and the list callback,
 * which reads it to decide whether to replace or append rows.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.mvp.adapter.AlreadyPurchasedAdapter;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadyPurchasedContract;
import com.melvoto.mvp.presenter.AlreadyPurchasedPresenter;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已购买
 */
public class AlreadyPurchasedFragment extends AtBaseFragment implements AlreadyPurchasedContract.View, OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_get_rental_count)
    TextView tvRecyclingTrumpetCount;

    @BindView(R2.id.tv_get_eight_coins)
    TextView tvGetEightCoins;

    /**
     * One-based page index sent as pageNum; refresh sets it to 1, loadMore advances it, and a
     * failed load-more moves it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private AlreadyPurchasedAdapter adapter;
    private AlreadyPurchasedPresenter presenter;
    private LoadService loadService;

    /**
     * Starting backing list handed to the adapter; later pages arrive through adapter.setList and
     * addData.
     */
    private List<InAuditBean> inAuditList;

    @Override
    public int layoutId() {
        return R.layout.already_purchased_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inAuditList = new ArrayList<>();
        presenter = new AlreadyPurchasedPresenter(this);
        // Must run before showCallback below, because loadService is null until register returns.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // initData comes before refresh(), which reads the adapter's load-more module.
        initData();
        refresh();
    }

    private void initData() {
        adapter = new AlreadyPurchasedAdapter(inAuditList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        BallPulseFooter footer = new BallPulseFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void http() {
        // The platformId and productId values match the two ints passed to the statistics request
        // in refresh().
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        presenter.alreadyPurchased(getContext(), params);
    }

    /**
     * 没数据下的 重新加载
     */
    private void onLoadOnClick() {
        // The listener reads the loadService field, which is assigned by the time any reload is
        // triggered from an error, timeout or empty view.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    private void refresh() {
        page = 1;
        // Turns off the adapter's own load-more module; paging here is driven by the refresh
        // layout's footer through onLoadMore.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.alreadyPurchasedStatistics(getContext(), 1, 4);
        http();
    }

    private void loadMore() {
        // Advanced before the request so http() sends the next page number.
        page++;
        http();
    }

    @Override
    public void alreadyPurchased(List<InAuditBean> list) {
        // Both finish calls run whichever gesture started the request, so neither spinner is left
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //为空 表示网络请求失败
        if (list == null) {
            if (page == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {//没有网络
                    loadService.showCallback(TimeoutCallback.class);
                } else {//请求失败
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                // Rolls back the advance from loadMore: a failed request for page 3 returns page
                // to 2, so the next load-more asks for page 3 again.
                page--;
            }
        } else {
            // Page 1 replaces the whole list, so a refresh drops earlier pages; an empty later
            // page changes nothing.
            if (page == 1) {
                if (list.size() == 0) {//暂无数据
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(list);
                }
            } else {
                if (list.size() != 0) {
                    adapter.addData(list);
                }
            }
        }
        if (list != null) {
            // A page shorter than 10 items is taken as the last: 7 items disables load-more, while
            // 10 keeps it on. After a failure the setting is left unchanged.
            if (list.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void alreadyPurchasedStatistics(RecoveryRecordStatisticsBean data) {
        // A null result leaves both header texts untouched.
        if (data != null) {
            tvRecyclingTrumpetCount.setText(String.valueOf(data.getTotalChildUserId()));
            // The expense total goes through DataFormatUtils.centToYuanRemoveDecimal and is shown
            // with a leading minus sign.
            tvGetEightCoins.setText("-"+DataFormatUtils.centToYuanRemoveDecimal(data.getTotalExpensesAmount()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the order from the fragment's adapter field, not the listener's parameter, and
        // opens details with status "1" and transactionIn set.
        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                .putExtra("status", "1")
                .putExtra("orderNo",this.adapter.getData().get(position).getOrderNo())
                .putExtra("transactionIn", true)
        );
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }
}
