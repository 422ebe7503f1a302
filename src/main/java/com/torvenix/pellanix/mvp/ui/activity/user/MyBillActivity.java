/*
 * Shows the user's bills as a paged list that can be narrowed to a date range. initView creates
 * the presenter, adapter and load-state wrapper, then requests page 1. refresh sends the current
 * page and date range to the presenter, and the answer comes back through getbillList. getbillList
 * either replaces the list (page 1) or appends to it, and sets the load-state and load-more status
 * from the page size. Pull-to-refresh and a date picked through EventBus reset paging to page 1,
 * while the adapter's load-more advances pageNum.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.DateBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.MyBillContract;
import com.torvenix.pellanix.mvp.presenter.MyBillPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyBillAdapter;
import com.torvenix.pellanix.widget.DateTime;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBillActivity extends BamenActivity implements MyBillContract.View , OnRefreshListener , OnItemClickListener{

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.linear_date_selection)
    LinearLayout mLinearDateSelection;
    @BindView(R.id.bill_select_time)
     TextView mBillSelectTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyBillAdapter mybillAdapter;
    private MyBillContract.Presenter presenter;
    private LoadService loadService;

    /**
     * Both dates start empty and are sent as they are in every request until selectTime replaces
     * them.
     */
    private String startDate= "";
    private String endDate= "";
    /**
     * One-based page index sent with each request. Pull-to-refresh and a new date range reset it
     * to 1.
     */
    private int pageNum = 1;
    /**
     * True when the last response had no content. loadMore then sends the same page again instead
     * of moving on.
     */
    private boolean fail;

    @Override
    public int layoutId() {
        return R.layout.activity_mybill;
    }

    private void initActionBar(){
        actionBar.setMiddleTitle(R.string.my_bill, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener((View view) -> finish());
    }

    /**
     * Opens a new date popup, tied to the selected-time label, each time the row is tapped.
     */
    @OnClick(R.id.linear_date_selection)
    public void onClick(View view) {
        DateTime time=new DateTime(MyBillActivity.this, mBillSelectTime);
        time.setText("筛选日期");
        time.showPopu();
    }

    /**
     * Receives the chosen range on the main thread and reloads from the first page, because pages
     * already loaded belong to the old range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTime(DateBean dateBean){
        //接收事件
        startDate=dateBean.starttime;
        endDate=dateBean.endtime;
        pageNum =1;
        refresh();
    }

    private void onLoadOnClick() {
        // Wraps refreshLayout in a LoadSir state view. Tapping a retry state shows the loading
        // state and requests the current page again. This must run before any use of loadService,
        // as initView ensures.
        loadService = LoadSir.getDefault().register(refreshLayout,
                (Callback.OnReloadListener) v -> {
                    loadService.showCallback(LoadingCallback.class);
                    refresh();
                });
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_bill);
    }

    @Override
    public void flowingList(ModelPageInfo<FlowingInfo> modelPageInfo) {

    }

    @Override
    public void getbillList(ModelPageInfo<BillBean> pageInfo) {
        // Both the pull-to-refresh and the load-more indicators are stopped first, whichever of
        // them started the request.
        refreshLayout.finishRefresh();
        mybillAdapter.getLoadMoreModule().loadMoreComplete();
        // A null page or null content is treated as a failure.
        if(pageInfo!=null&&pageInfo.getContent()!=null){
            fail=false;
            if(pageNum ==1){
                // An empty first page shows the empty state instead of the list.
                if(pageInfo.getContent().size()==0){
                        LoadSirUtils.initEmptyView(loadService,"暂无账单", com.torvenix.forum.R.drawable.no_data_page);
                }else{
                    loadService.showSuccess();
                    mybillAdapter.setList(pageInfo.getContent());
                }
            }else{
                // An empty later page adds nothing, and the size check below ends loading.
                if(pageInfo.getContent().size()!=0){
                    mybillAdapter.addData(pageInfo.getContent());
                }
            }
        }else {
            fail=true;
                if(pageNum ==1){
                    // A first-page failure replaces the list with the timeout state when there is
                    // no network and with the error state otherwise. A failure on a later page
                    // only marks load-more as failed, so the loaded rows stay.
                    if(!BmNetWorkUtils.isNetworkAvailable()){
                        loadService.showCallback(TimeoutCallback.class);
                    }else{
                        loadService.showCallback(ErrorCallback.class);
                    }
                }else{
                    mybillAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        if(pageInfo!=null&&pageInfo.getContent()!=null){
            // The page size is 10, so fewer items means this was the last page. The end view is
            // hidden when the whole list holds fewer than 6 items. A first page of 4 gives 4 < 6
            // and loadMoreEnd(true). A second page of 3 after 10 gives 13 and loadMoreEnd(false),
            // so the end view shows.
            if(pageInfo.getContent().size()<10){
                if(mybillAdapter.getData().size()<6){
                    mybillAdapter.getLoadMoreModule().loadMoreEnd(true);
                }else{
                    mybillAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }else if(pageInfo.getContent().size()==10){
                // A full page means more may follow, so the load-more module's preload count is
                // set to 6.
                mybillAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void initView() {
        // Registered before the first request so date events are received. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        presenter = new MyBillPresenter(this);
        initActionBar();
        mybillAdapter = new MyBillAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mybillAdapter);
        // loadService must exist before the loading state is shown below, and presenter must exist
        // before refresh is called.
        onLoadOnClick();
        //初始化加载页面
        loadService.showCallback(LoadingCallback.class);
        refresh();
        // The refresh layout handles only pull-down. Paging comes from the adapter's load-more
        // module, which is set up below.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);//刷新监听
        mybillAdapter.setOnItemClickListener(this);
        mybillAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mybillAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * Called by the adapter's load-more module. After a failure pageNum stays the same: if page 2
     * failed, the next call asks for page 2 again.
     */
    public void loadMore(){
        if(!fail){
            pageNum++;
        }
        refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum =1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Copies the clicked bill's fields into extras for the details screen. payProcess goes
        // through String.valueOf, so every extra is passed as a string.
        Intent intent = new Intent(this,BillDetailsActivity.class);
        intent.putExtra("transname",mybillAdapter.getData().get(position).getTransName());
        intent.putExtra("createtime",mybillAdapter.getData().get(position).getCreateTime());
        intent.putExtra("orderno",mybillAdapter.getData().get(position).getOrderNo());
        intent.putExtra("transamountstr",mybillAdapter.getData().get(position).getTransAmountStr());
        intent.putExtra("bmbamountstr",mybillAdapter.getData().get(position).getBmbAmountStr());
        intent.putExtra("bmbcardamountstr",mybillAdapter.getData().get(position).getBmbCardAmountStr());
        intent.putExtra("voucheramountstr",mybillAdapter.getData().get(position).getVoucherAmountStr());
        intent.putExtra("combination",mybillAdapter.getData().get(position).getCombination());
        intent.putExtra("payprocess",String.valueOf(mybillAdapter.getData().get(position).getPayProcess()));
        startActivity(intent);
    }

    public void refresh(){
        // Builds the request parameters from the cached user, the current page, a page size of 10
        // (which matches the checks in getbillList) and the date strings. The dates are empty when
        // no range has been chosen.
        Map<String, String> parameterHead = MD5Util.getNewParameter(this,
                SystemUserCache.getSystemUserCache(),
                "pageNum=" + pageNum,
                "pageSize=" + 10,
                "startDate=" + startDate,
                "endDate=" + endDate);
        presenter.billList(parameterHead);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
