/*
 * Shows the uses of one platform-coin card, identified by the relationId extra, ten rows per
 * request, with more appended as the user scrolls. initView builds the list and its load-more
 * hook, creates the presenter and requests page 1. userecords replaces or appends rows and tells
 * the load-more module whether more may follow. pageNum is shared by the listener, request and the
 * callback, and is stepped back when a page fails.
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
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.TransactionDetailsContract;
import com.torvenix.pellanix.mvp.presenter.TransactionDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import java.util.Map;

/**
 * What a platform-coin card ("relationId") was spent on: each use with its time and amount, ten a
 * page.
 */
public class UseRecordsActivity extends BamenActivity implements TransactionDetailsContract.View {
    private TransactionDetailsContract.Presenter presenter;
    private RecordAdapter adapter;
    /**
     * The page the next request asks for. The load-more listener raises it, and userecords lowers
     * it on failure so the same page is asked for again.
     */
    private int pageNum = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_use_records;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_useRecords_actionBar);
        actionBar.setMiddleTitle("使用记录");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        // The counter is raised before request because request reads it to build the paging
        // parameters.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            request();
        });
        list.setAdapter(adapter);
        presenter = new TransactionDetailsPresenter(this);
        request();
    }

    private void request() {
        // The card id is concatenated as text, so a missing extra is sent as "relationId=null".
        // The page size 10 must match the 10 checked in userecords.
        Map<String, String> params = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(),
                "relationId=" + getIntent().getStringExtra("relationId"), "pageNum=" + pageNum, "pageSize=" + 10);
        presenter.userecords(params);
    }

    @Override
    public void userecords(ModelPageInfo<UseRecordsBean> page) {
        // A null page or null content is a failed load. Page 2 failing drops pageNum back to 1, so
        // the next load-more retries page 2; a failure on page 1 rolls nothing back.
        if (page == null || page.getContent() == null) {
            if (pageNum > 1) pageNum--;
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        // Page 1 replaces the rows shown; later pages are appended.
        if (pageNum == 1) adapter.setNewInstance(page.getContent());
        else adapter.addData(page.getContent());
        // Fewer than ten rows ends loading; for example, 4 rows on page 3 means no page 4 is asked
        // for. Ten rows keeps loading open until a short or empty page arrives.
        if (page.getContent().size() < 10) adapter.getLoadMoreModule().loadMoreEnd();
        else adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Left empty because this screen only calls userecords, so the contract's other callbacks are
     * not used here.
     */
    @Override
    public void myMine(SwitchMineBean bean) {
    }

    @Override
    public void rechargeSucceed(BmRechargeBean bean) {
    }

    @Override
    public String getClassName() {
        return "使用记录";
    }

    /**
     * Implementing LoadMoreModule is what gives getLoadMoreModule a module to return for this
     * adapter.
     */
    private static class RecordAdapter extends BaseQuickAdapter<UseRecordsBean, BaseViewHolder> implements LoadMoreModule {
        RecordAdapter() {
            super(R.layout.item_use_records);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, UseRecordsBean item) {
            helper.setText(R.id.tv_use_record_name, item.getTransName());
            helper.setText(R.id.tv_use_record_time, item.getCreateTime());
            helper.setText(R.id.tv_use_record_amount, item.getTransAmountNewStr());
        }
    }
}
