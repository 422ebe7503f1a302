/*
 * Pages the user's vouchers from the server through AllBmBeanCardPresenter. initView wires the
 * list and sends page 1, and each load-more raises pageNum and asks again. cherList then replaces
 * or appends rows according to pageNum. pageNum and flag are the state that request and the
 * callback share. The contract's card-list and merge callbacks have no work to do here.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;
import com.torvenix.pellanix.mvp.presenter.AllBmBeanCardPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.xytx.alwzs.R;

import java.util.Map;

/**
 * All the user's vouchers of one kind ("flag" 1 usable, 2 used up or expired), ten a page; a
 * usable one ("status" true) opens its details.
 */
public class AllCashCouponActivity extends BamenActivity implements AllBmBeanCardContract.View {
    private AllBmBeanCardContract.Presenter presenter;
    private CashCouponAdapter adapter;
    /**
     * Page last asked for, starting at 1. It moves up before each load-more request and back down
     * when that page fails.
     */
    private int pageNum = 1;
    private String flag;

    @Override
    public int layoutId() {
        return R.layout.activity_all_cash_coupon;
    }

    @Override
    public void initView() {
        flag = getIntent().getStringExtra("flag");
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_allCashCoupon_actionBar);
        actionBar.setMiddleTitle("代金券");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CashCouponAdapter(null, 1);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            request();
        });
        // Rows respond to taps only when the caller passed status true; otherwise the list can
        // only be viewed.
        if (getIntent().getBooleanExtra("status", false)) {
            adapter.setOnItemClickListener((a, view, position) -> {
                CashCouponBean coupon = adapter.getData().get(position);
                startActivity(new Intent(this, VoucherDetailsActivity.class)
                        .putExtra("id", String.valueOf(coupon.getId()))
                        .putExtra("flag", flag)
                        .putExtra("relationId", String.valueOf(coupon.getRelationId())));
            });
        }
        list.setAdapter(adapter);
        presenter = new AllBmBeanCardPresenter(this);
        request();
    }

    private void request() {
        // The page size of 10 sent here must match the 10 that cherList compares against to decide
        // whether more pages exist.
        Map<String, String> params = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(),
                "pageNum=" + pageNum, "pageSize=" + 10, "flag=" + flag);
        presenter.voucherList(params);
    }

    @Override
    public void cherList(ModelPageInfo<CashCouponBean> info) {
        // A null page or null content counts as a failure. With pageNum 3 it drops back to 2, so
        // the next load-more asks for page 3 again; page 1 stays at 1.
        if (info == null || info.getContent() == null) {
            if (pageNum > 1) pageNum--;
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        if (pageNum == 1) adapter.setNewInstance(info.getContent());
        else adapter.addData(info.getContent());
        // Fewer than ten items marks the last page, so 7 items ends loading for good. Exactly 10
        // lets the next scroll ask for another page, even if that page turns out empty.
        if (info.getContent().size() < 10) adapter.getLoadMoreModule().loadMoreEnd();
        else adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void cardList(ModelPageInfo<BmCardBean> info) {
    }

    @Override
    public void mergeCard(DataObject object) {
    }

    @Override
    public String getClassName() {
        return "代金券";
    }
}
