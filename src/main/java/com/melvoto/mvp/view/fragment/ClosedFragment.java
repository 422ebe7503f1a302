/*
 * Shows a paged, pull-to-refresh list of InAuditBean rows and opens TransactionDetailsActivity for
 * a tapped row. Loading is lazy: onCreate marks the list as not loaded, and the first refresh runs
 * once, either from onViewCreated if the fragment is already visible or from setUserVisibleHint
 * when it becomes visible after its view exists. refresh and loadMore set the page number and call
 * http, which hands a parameter map to ClosedPresenter. The rows come back through closed, which
 * fills the adapter, switches the LoadSir state view and turns the load-more footer on or off. The
 * page field is the state that the request and the callback share.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.mvp.adapter.ClosedAdapter;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.ClosedContract;
import com.melvoto.mvp.presenter.ClosedPresenter;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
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
 * 描述 下架
 */
public class ClosedFragment extends AtBaseFragment implements ClosedContract.View, OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * The page is 1-based. refresh resets it to 1, loadMore raises it before the request, and
     * closed steps it back by one when a later page fails.
     */
    private int page = 1;
    /**
     * Sent as pageSize. closed decides whether more pages exist by comparing the returned count
     * with the literal 10.
     */
    private int pageSize = 10;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ClosedAdapter adapter;
    private List<InAuditBean> inAuditList;
    private ClosedPresenter presenter;
    private boolean notLoaded; //页面是否没有加载过
    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.closed_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on each fragment creation, so the lazy first load can happen once for each instance.
        notLoaded = true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
        // The row is read from the adapter field, not the adapter parameter. Its goodsId travels
        // as a String extra "id", together with status "5" and transactionIn true.
        intent.putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId())).putExtra("status", "5")
                .putExtra("transactionIn", true);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * setUserVisibleHint may arrive before the view exists. Without this flag, refresh would reach
     * the adapter before initData has built it.
     */
    private boolean viewCreated;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        inAuditList = new ArrayList<>();
        presenter = new ClosedPresenter(this);
        // Order matters here. The LoadSir service must exist before the loading state is shown,
        // and initData must build the adapter before refresh calls adapter.getLoadMoreModule().
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        initData();
        // Loads at once when the fragment is already visible at view creation. Clearing notLoaded
        // first stops setUserVisibleHint from starting a second request.
        if (getUserVisibleHint() && notLoaded) {
            notLoaded = false;
            refresh();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a fragment that becomes visible after its view was built. If it is visible but
        // has no view yet, the load waits for onViewCreated.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            refresh();
        }
    }

    private void initData() {
        adapter = new ClosedAdapter(inAuditList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Builds the request for the current page. Refresh and load-more both use this same map and
     * differ only in pageNum.
     */
    private void http() {
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", CheckVersionUtil.getTjId(getContext()));
        params.put("pageNum", page);
        params.put("pageSize", pageSize);

        presenter.closed(params);
    }


    private void loadMore() {
        page++;
        http();
    }


    private void onLoadOnClick() {
        // Registering on refreshLayout lets LoadSir lay loading, empty, error and timeout views
        // over the list. A tap on a state view shows loading again and reloads from page 1.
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
        // The adapter's own load-more module is switched off. Further pages come only from the
        // refresh layout's footer through onLoadMore.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }


    @Override
    public void closed(List<InAuditBean> data) {
        // Both animations are finished on every response, whichever kind of request started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data != null) {
            inAuditList = data;
            // A first page replaces both the list and the state view: 0 items shows the empty
            // view, and 4 items shows the list. A later page only appends, and an empty later page
            // changes nothing.
            if (page == 1) {
                if (data.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(data);
                }
            } else {
                if (data.size() != 0) {
                    adapter.addData(data);
                }
            }
        } else if (page == 1) {
            // A failed first page shows the timeout view when there is no network, and the error
            // view otherwise.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            // A failed load-more steps the page number back so the same page is asked for again.
            page--;
        }

        // Fewer than 10 items marks the last page, so 7 items disables the footer and 10 keeps it
        // on. A null result leaves the footer as it was.
        if (data != null) {
            if (data.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

    }


}
