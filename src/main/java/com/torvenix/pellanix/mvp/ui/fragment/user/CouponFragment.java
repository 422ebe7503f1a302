/*
 * Lists the user's cash coupons in three categories, each chosen by a tab and sent to the server
 * as flag "1", "2" or "3". Tab clicks, pull-to-refresh, load-more and the reload view all go
 * through loadCoupons, which builds a paged request from pageNum and the current flag for the
 * presenter. On start, loadAllCounts requests all three categories at once. onCouponsLoaded fills
 * the list only from responses whose flag matches the current tab and uses the others only for the
 * totals on the tab labels. The tabs stay unclickable while a tab's request is pending.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ParamsUtils;
import com.pellanix.basecommonlib.utils.UserHelper;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.CouponContract;
import com.torvenix.pellanix.mvp.presenter.CouponPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xytx.alwzs.R;

import java.util.Map;

public class CouponFragment extends BamenFragment implements CouponContract.CouponView{


    private RecyclerView recyclerView;
    CashCouponAdapter couponAdapter;
    private CouponContract.Presenter presenter;
    /**
     * Page number of the next request, starting at 1; it is reset on a tab change or refresh and
     * incremented on load-more.
     */
    private int pageNum=1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current category, sent as the flag parameter and compared with each response's flag; it
     * starts at "1".
     */
    public String flag="1";
    private UserHelper userHelper;
    private TextView tabCanUse;
    private TextView tabUsed;
    private TextView tabOutTime;
    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_coupon;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindTabClicks();
        initView();
    }

    private void bindTabClicks() {
        tabCanUse.setOnClickListener(v -> {
            // All three tabs stay disabled until a response for the matching flag arrives or a
            // refresh runs, so a quick second click cannot start another category's load first.
            setTabsClickable(false);
            updateTabStyle(v.getId());
            flag = "1";
            // Resetting to page 1 makes the response replace the list instead of being appended to
            // the previous tab's rows.
            pageNum = 1;
            loadCoupons();
        });

        tabUsed.setOnClickListener(v -> {
            setTabsClickable(false);
            updateTabStyle(v.getId());
            flag = "2";
            pageNum = 1;
            loadCoupons();
        });

        tabOutTime.setOnClickListener(v -> {
            setTabsClickable(false);
            updateTabStyle(v.getId());
            flag = "3";
            pageNum = 1;
            loadCoupons();
        });
    }

    public void loadCoupons() {
        if(refreshLayout != null) {
            loadService.showCallback(LoadingCallback.class);
        }
        // pageSize is fixed at 10, and onCouponsLoaded compares each page's length with it to
        // decide whether more pages exist.
        Map<String,String> dataMap = ParamsUtils.buildParams(getContext(),userHelper.getInstance(), "pageNum="+pageNum,"pageSize="+10,"flag="+flag);
        presenter.getCoupons(dataMap);
    }
    public void loadAllCounts() {
        if(refreshLayout != null) {
            loadService.showCallback(LoadingCallback.class);
        }
        // Three requests go out with the same pageNum and flags 1, 2 and 3; the one matching the
        // current flag fills the list, and the other two only update their tab counts.
        Map<String,String> dataMap = ParamsUtils.buildParams(getContext(),userHelper.getInstance(), "pageNum="+pageNum,"pageSize="+10,"flag="+1);
        presenter.getCoupons(dataMap);
        Map<String,String> dataMap2 = ParamsUtils.buildParams(getContext(),userHelper.getInstance(), "pageNum="+pageNum,"pageSize="+10,"flag="+2);
        presenter.getCoupons(dataMap2);
        Map<String,String> dataMap3 = ParamsUtils.buildParams(getContext(),userHelper.getInstance(), "pageNum="+pageNum,"pageSize="+10,"flag="+3);
        presenter.getCoupons(dataMap3);
    }

    private void updateTabStyle(int id) {
        // The chosen tab gets the highlight color and the bg_coupon_tv1 background, and the other
        // two get the gray color and bg_coupon_tv2.
        int red = Color.parseColor("#F67B29");
        int gray = 0xFF909090;
        switch (id) {
            case R.id.tv_canuse:
                tabCanUse.setTextColor(red);
                tabUsed.setTextColor(gray);
                tabOutTime.setTextColor(gray);

                tabCanUse.setBackgroundResource(R.drawable.bg_coupon_tv1);
                tabUsed.setBackgroundResource(R.drawable.bg_coupon_tv2);
                tabOutTime.setBackgroundResource(R.drawable.bg_coupon_tv2);
                break;

            case R.id.tv_used:
                tabCanUse.setTextColor(gray);
                tabUsed.setTextColor(red);
                tabOutTime.setTextColor(gray);

                tabCanUse.setBackgroundResource(R.drawable.bg_coupon_tv2);
                tabUsed.setBackgroundResource(R.drawable.bg_coupon_tv1);
                tabOutTime.setBackgroundResource(R.drawable.bg_coupon_tv2);
                break;

            case R.id.tv_outtime:
                tabCanUse.setTextColor(gray);
                tabUsed.setTextColor(gray);
                tabOutTime.setTextColor(red);

                tabCanUse.setBackgroundResource(R.drawable.bg_coupon_tv2);
                tabUsed.setBackgroundResource(R.drawable.bg_coupon_tv2);
                tabOutTime.setBackgroundResource(R.drawable.bg_coupon_tv1);
                break;
        }
    }

    private void updateTabCount(int count, String tag) {
        switch (tag) {
            case "1":
                // A count is written only while the label is three characters long, as the bare
                // titles written here are; once "(n)" is appended the length exceeds 3, so the
                // first total is kept. For example, 可使用 becomes 可使用(5), and a later total of 4
                // leaves it at 5.
                if (tabCanUse.getText().toString().length() == 3)
                    tabCanUse.setText(String.format("可使用(%d)", count));
                break;

            case "2":
                if (tabUsed.getText().toString().length() == 3)
                    tabUsed.setText(String.format("已使用(%d)", count));
                break;

            case "3":
                if (tabOutTime.getText().toString().length() == 3)
                    tabOutTime.setText(String.format("已过期(%d)", count));
                break;
        }
    }

    public void initView() {
        pageNum=1;
        userHelper= UserHelper.getInstance();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        couponAdapter=new CashCouponAdapter(null,1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadCoupons();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout){
                pageNum=1;
                loadCoupons();

                // Refresh turns the tabs back on directly, so a pull can recover tabs left
                // unclickable.
                setTabsClickable(true);
            }
        });
        // Each click opens the voucher detail screen with the clicked coupon's id and relationId
        // as strings, plus the current flag.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                .putExtra("id",String.valueOf(couponAdapter.getData().get(position).getId()))
                .putExtra("flag",this.flag)
                .putExtra("relationId",String.valueOf(couponAdapter.getData().get(position).getRelationId()))));
        presenter=new CouponPresenter(this);

        // 注册空布局点击重新请求服务器的 LoadService
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            loadCoupons();
        });
        //获取各种卡券数量
        loadAllCounts();
    }

    /**
     * 设置可使用、已使用、已过期 标签是否可点击
     *
     * @param clickable
     */
    private void setTabsClickable(boolean clickable) {
        tabCanUse.setClickable(clickable);
        tabUsed.setClickable(clickable);
        tabOutTime.setClickable(clickable);
    }


    public void bindViews(View view) {
        tabCanUse = view.findViewById(R.id.tv_canuse);
        tabUsed = view.findViewById(R.id.tv_used);
        tabOutTime = view.findViewById(R.id.tv_outtime);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void onResultReceived(DataObject data) {

    }

    @Override
    public void onCouponsLoaded(ModelPageInfo<CashCouponBean> response, String fl) {
        // Responses for other categories, such as the two extra ones from loadAllCounts, reach the
        // else branch and touch only the tab counts.
        if (this.flag.equals(fl)) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(response != null) {
                    if(response.getContent() != null){
                        updateTabCount(response.getTotal(), fl);
                        // A page shorter than 10 means there are no further pages, so load-more is
                        // turned off; 7 items turn it off, while exactly 10 keep it on.
                        if (response.getContent().size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                }

            }
            if (couponAdapter != null && response != null && response.getContent() != null) {
                // Page 1 replaces the adapter's data; later pages are appended.
                if (pageNum == 1) {
                    couponAdapter.setNewData(response.getContent());
                } else
                    couponAdapter.addData(response.getContent());
            }

            setTabsClickable(true);

            // With no network the timeout view is shown even if data arrived, and the empty and
            // error views are skipped.
            if(!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
                return;
            }

            if(response != null && response.getContent() != null) {

                // Empty content on page 1 shows the empty view; an empty later page shows success
                // and keeps the earlier rows visible.
                if(response.getContent().size() == 0 && pageNum == 1) {

                    loadService.showCallback(EmptyCallback.class);
                    return;
                }else {
                    loadService.showSuccess();
                }

            }else {
                // A null response or null content shows the error view.
                loadService.showCallback(ErrorCallback.class);
                return;
            }

        } else {
            // Only the total is used here, because the list and loading view belong to the current
            // tab.
            if (response != null)
                updateTabCount(response.getTotal(), fl);
        }
    }

    @Override
    public void onCardsLoaded(ModelPageInfo<BmCardBean> response) {

    }

}
