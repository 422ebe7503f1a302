/*
 * Shows a paged list of platform-coin movements, asking for ten rows per request and appending
 * more as the user scrolls. initView builds the list and its load-more hook, creates the presenter
 * and makes the first request. request sends the current pageNum, and the answer comes back
 * through flowingList, which replaces or appends rows and tells the load-more module whether more
 * may follow. pageNum is the one piece of state shared by the listener, request and the callback,
 * so it is stepped back when a page fails.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.MyBillContract;
import com.torvenix.pellanix.mvp.presenter.MyBillPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import java.util.Map;

/**
 * The flow of the user's platform coins, newest first, ten a page: what each was, when, and the
 * amount in or out.
 */
public class RevenueExpenditureActivity extends BamenActivity implements MyBillContract.View {
    private MyBillContract.Presenter presenter;
    private FlowAdapter adapter;
    /**
     * The page the next request asks for, starting at 1. The load-more listener raises it before
     * requesting, and flowingList lowers it again on failure so a retry asks for the same page.
     */
    private int pageNum = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_revenue_expenditure;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_revenueExpenditure_actionBar);
        actionBar.setMiddleTitle("平台币明细");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FlowAdapter();
        // The counter is raised before request because request reads it to build the paging
        // parameters.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            request();
        });
        list.setAdapter(adapter);
        presenter = new MyBillPresenter(this);
        request();
    }

    private void request() {
        // Signed parameters from the cached user plus the paging pair. The page size of 10 here
        // must match the 10 that flowingList uses to detect the last page.
        Map<String, String> params = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(),
                "pageNum=" + pageNum, "pageSize=" + 10);
        presenter.flowingList(params);
    }

    @Override
    public void flowingList(ModelPageInfo<FlowingInfo> page) {
        // A null page or null content counts as a failed load. If page 3 fails, pageNum drops back
        // to 2, so the next load-more asks for page 3 again. A failure on page 1 leaves the
        // counter alone.
        if (page == null || page.getContent() == null) {
            if (pageNum > 1) pageNum--;
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        // Page 1 replaces whatever is shown; later pages are appended.
        if (pageNum == 1) adapter.setNewInstance(page.getContent());
        else adapter.addData(page.getContent());
        // Fewer than ten rows is taken as the last page; for example, 7 rows ends loading. Exactly
        // ten keeps loading open, and if the next page comes back empty, its size of 0 ends it
        // then.
        if (page.getContent().size() < 10) adapter.getLoadMoreModule().loadMoreEnd();
        else adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Left empty because request only calls flowingList, so this contract callback is not used by
     * this screen.
     */
    @Override
    public void getbillList(ModelPageInfo<BillBean> pageInfo) {
    }

    @Override
    public String getClassName() {
        return "平台币明细";
    }

    /**
     * Implementing LoadMoreModule is what makes getLoadMoreModule return a module for this adapter
     * in the quick-adapter library.
     */
    private static class FlowAdapter extends BaseQuickAdapter<FlowingInfo, BaseViewHolder> implements LoadMoreModule {
        FlowAdapter() {
            super(R.layout.item_revenue_expenditure);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FlowingInfo item) {
            helper.setText(R.id.tv_flow_name, item.getTransName());
            helper.setText(R.id.tv_flow_time, item.getCreateTime());
            helper.setText(R.id.tv_flow_amount, item.getTransAmountStr());
        }
    }
}
