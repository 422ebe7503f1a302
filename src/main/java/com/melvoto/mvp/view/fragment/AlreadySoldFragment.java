/*
 * Shows sold orders as a paged list with pull-to-refresh, load-more and a header of totals,
 * fetching data only once the tab is first visible. onCreate marks the data as not loaded and
 * onViewCreated marks the view as ready. Whichever of onViewCreated or setUserVisibleHint finds
 * the tab both visible and ready calls refresh() once. refresh() resets page to 1 and requests the
 * totals and the first page. The presenter answers through alreadySoldStatistics and alreadySold,
 * which pick a loading, error, empty or content state and replace or append rows based on the
 * shared page field.
 */
package com.melvoto.mvp.view.fragment;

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
import com.melvoto.mvp.adapter.AlreadySoldAdapter;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadySoldContract;
import com.melvoto.mvp.presenter.AlreadySoldPresenter;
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
 * 已出售
 */
public class AlreadySoldFragment extends AtBaseFragment implements AlreadySoldContract.View, OnRefreshLoadMoreListener, OnItemClickListener {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_get_rental_count)
    TextView tvRecyclingTrumpetCount;

    @BindView(R2.id.tv_get_eight_coins)
    TextView tvGetEightCoins;

    /**
     * notLoaded stays true until the first refresh; viewCreated guards setUserVisibleHint, which
     * can be called before the view and adapter exist.
     */
    private boolean notLoaded, viewCreated;

    /**
     * One-based page index sent as pageNum; refresh resets it, loadMore advances it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private AlreadySoldAdapter adapter;
    private AlreadySoldPresenter presenter;
    private LoadService loadService;

    private List<InAuditBean> inAuditList;

    @Override
    public int layoutId() {
        return R.layout.already_sold_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notLoaded = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        inAuditList = new ArrayList<>();
        presenter = new AlreadySoldPresenter(this);
        // Registers before the showCallback call below, since loadService is null until then.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // Unlike the purchased tab, this loads only once the tab is visible: here when the hint
        // came before the view, otherwise in setUserVisibleHint.
        initData();
        // Clearing notLoaded first keeps a later visibility hint from fetching a second time.
        if (getUserVisibleHint() && notLoaded) {
            notLoaded = false;
            refresh();
        }
    }

    private void initData() {
        adapter = new AlreadySoldAdapter(inAuditList);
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
        Map<String, Object> params = new HashMap<>();
        // The fixed platformId and productId match the ints sent with the statistics request in
        // refresh().
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        presenter.alreadySold(getContext(), params);
    }

    /**
     * 没数据下的 重新加载
     */
    private void onLoadOnClick() {
        // The reload listener reads the loadService field, set once register returns, and restarts
        // from page 1.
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
        // The adapter's own load-more module is off; the refresh layout's footer drives paging via
        // onLoadMore.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.alreadySoldStatistics(getContext(), 1, 4);
        http();
    }

    private void loadMore() {
        // Incremented before http() so the request carries the next page number.
        page++;
        http();
    }

    @Override
    public void alreadySold(List<InAuditBean> list) {
        // Both finishers run whichever gesture started the request, so no spinner stays up.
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
                // Undoes loadMore's increment: a failed page 4 request leaves page at 3, so the
                // next load-more retries page 4.
                page--;
            }
        } else {
            // The field now points at the latest non-null page.
            inAuditList = list;
            // Page 1 replaces all rows; later non-empty pages are appended and empty ones change
            // nothing.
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
            // Fewer than 10 rows is treated as the last page: 4 rows turns load-more off, 10
            // leaves it on. After a failure the setting is untouched.
            if (list.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void alreadySoldStatistics(RecoveryRecordStatisticsBean data) {
        if (data != null) {
            tvRecyclingTrumpetCount.setText(String.valueOf(data.getTotalChildUserId()));
            // Shows the income total, converted by centToYuanRemoveDecimal, with no sign added.
            tvGetEightCoins.setText(DataFormatUtils.centToYuanRemoveDecimal(data.getTotalIncomeAmount()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three must hold: visible, never loaded, and view ready. A hint that arrives before
        // onViewCreated is handled there instead.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            refresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the fragment's adapter field for the tapped row's order number and opens details
        // with status "4".
        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                .putExtra("orderNo",this.adapter.getData().get(position).getOrderNo())
                .putExtra("status", "4")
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
