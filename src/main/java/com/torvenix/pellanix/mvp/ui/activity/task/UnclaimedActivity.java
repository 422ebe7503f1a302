/*
 * Shows a paged list of expired, unclaimed reward records and lets the user claim or delete one
 * record or all of them. Every call to the server goes through UnclaimedPresenter, which answers
 * through the View callbacks below. initView sets up the action bar, then the views, adapter,
 * LoadSir and first request, then the throttled buttons. request sends pageNum and pageSize, and
 * unclaimedList uses the reply to fill the adapter and pick the loading, error, empty or end
 * state. pageNum and fail are shared by refresh, loadMore and unclaimedList, and mPosition carries
 * the tapped row into the single-record callbacks.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.mvp.contract.UnclaimedConTract;
import com.torvenix.pellanix.mvp.presenter.UnclaimedPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.UnclaimedAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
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

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 过期领取
 */
public class UnclaimedActivity extends BamenActivity implements UnclaimedConTract.View, OnItemChildClickListener, OnRefreshListener {

    /**
     * Handles pull-to-refresh only; its own load-more is switched off in findView, and paging is
     * done by the adapter's load-more module.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private UnclaimedAdapter mAdapter;
    /**
     * Set in onItemChildClick and read by unclaimedReceivePoint and removePointRecord to find the
     * row to update; -1 until the first tap.
     */
    private int mPosition = -1;
    /**
     * Starts at 1. refresh sets it back to 1, and loadMore raises it only when the last request
     * did not fail.
     */
    private int pageNum = 1;
    /**
     * unclaimedList checks the end of the data against a literal 10, so that check matches this
     * value only while both stay 10.
     */
    private int pageSize = 10;
    private LinearLayout linearOverdueCollection;
    private Button delete, receive;
    private UnclaimedPresenter presenter;
    private BamenActionBar headView;
    /**
     * True after a request returns null, so the next loadMore asks for the same page again instead
     * of skipping it.
     */
    private boolean fail;
    private LoadService loadService;

    @Override  //初始化 UI
    public void initView() {
        // Order matters: findView creates presenter and loadService, and onClick uses headView
        // from initData and presenter from findView.
        initData();
        findView();
        onClick();
    }

    private void findView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_unclaimed);
        linearOverdueCollection = (LinearLayout) findViewById(R.id.linear_overdue_collection);
        delete = (Button) findViewById(R.id.btn_unclaimed_delete);
        receive = (Button) findViewById(R.id.btn_unclaimed_receive);
        presenter = new UnclaimedPresenter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new UnclaimedAdapter(null);
        // Only these child ids are passed to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.btn_item_unclaimed_receive, R.id.tv_income_bean, R.id.tv_reward_double_take);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Sets loadService, which must exist before showCallback on the next line.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    private void initData() {
        headView = findViewById(R.id.ab_daily_task);
        headView.setMiddleTitle("过期领取", R.color.black_000000);
        headView.setBackBtnResource(R.drawable.back_black);
        headView.setRightBtnResource(R.drawable.icon_question);
        headView.getRightBtn().setOnClickListener(view -> {
            BMDialogUtils.getDialogOneBtn(this,
                    "使用帮助",
                    "过期领取：\n" +
                            "\n" +
                            "1、每日任务完成后过期未领取的积分会保存在此。\n" +
                            "2、仅保存近半年的过期未领取的任务记录。\n" +
                            "3、一键领取：可一键领取所有过期未领取的奖励；\n" +
                            "4、一键删除：可一键删除领取了奖励的记录。",
                    "我知道了", null).show();
        });
        initRewardVideoData();
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst ignores repeat taps for two seconds, so a double tap sends one request.
        RxView.clicks(headView.getBackBtn())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> finish());
        RxView.clicks(delete)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    presenter.removeAllPointRecord();
                });
        RxView.clicks(receive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Claim-all is sent only if at least one record still has deliveryStatus 0;
                    // otherwise a toast says there is nothing to claim.
                    for (UnclaimedListBean unclaimedListBean : mAdapter.getData()) {
                        if (unclaimedListBean.getDeliveryStatus() == 0) {
                            presenter.receivePointAll();
                            return;
                        }
                    }
                    BMToast.show(this, "暂无可领取任务");
                });
    }

    private void onLoadOnClick(){
        // The reload listener keeps the current pageNum, so retrying after a failed first page
        // asks for page 1 again.
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    /**
     * Going back to page 1 makes unclaimedList replace the list instead of adding to it.
     */
    private void refresh() {
        pageNum = 1;
        request();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_unclaimed;
    }

    @Override
    public String getClassName() {
        return "过期领取";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;
        // The same button claims a record whose status is 0 and deletes the record for any other
        // status.
        if (view.getId() == R.id.btn_item_unclaimed_receive) {//未领取则领取，已领取则删除记录
            if (mAdapter.getData().get(position).getDeliveryStatus() == 0) {
                presenter.unclaimedReceivePoint(mAdapter.getData().get(position).getId());
            } else {
                presenter.removePointRecord(mAdapter.getData().get(position).getId());
            }
        } else if (view.getId() == R.id.tv_income_bean) {//领取单条奖励
            presenter.unclaimedReceivePoint(mAdapter.getData().get(position).getId());
        } else if (view.getId() == R.id.tv_reward_double_take) {//观看广告
            showRewardVideo();
        }
    }

    //加载更多
    public void loadMore() {
        // Example: page 2 fails, fail becomes true, pageNum stays 2, and the next loadMore asks
        // for page 2 again.
        if (!fail)
            pageNum++;
        request();
    }

    @Override  //刷新
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * 请求数据
     */
    public void request() {
        // Adds the paging values to the shared public parameters from MD5Util.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.unclaimedList(params);
    }

    @Override  //过期领取列表
    public void unclaimedList(List<UnclaimedListBean> list) {
        // Both indicators are stopped first, whatever the result.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        //请求失败
        if (list == null) {
            fail = true;
            if (pageNum == 1) {//第一页
                // A failed first page shows the timeout view when there is no network and the
                // error view otherwise.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {//加载更多
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {//第一页
                // An empty first page clears the adapter, hides the bulk action bar and shows the
                // empty view.
                if (list.size() == 0) {//加载数据为空
                    mAdapter.setNewData(null);
                    linearOverdueCollection.setVisibility(View.GONE);
                    LoadSirUtils.initEmptyView(loadService, "抱歉，暂无数据", com.torvenix.forum.R.drawable.no_data_page);
                } else {//加载数据成功
                    loadService.showSuccess();
                    mAdapter.setNewData(list);
                    linearOverdueCollection.setVisibility(View.VISIBLE);
                    // When the bulk action bar is shown, the list gets a 50dp bottom margin.
                    ViewGroup.MarginLayoutParams lp = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
                    lp.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50));
                    recyclerView.setLayoutParams(lp);//重新设置布局参数
                }
            } else {//加载更多
                if (list.size() != 0) {//加载数据成功
                    mAdapter.addData(list);
                }
            }
        }
        // A page shorter than 10 means there is no more data. With fewer than 6 items in all,
        // loadMoreEnd(true) hides the end footer; with 6 or more it stays visible. For example, 4
        // items hide it and 14 show it.
        if (list != null) {
            if (list.size() < 10) {
                if (mAdapter.getData().size() < (3 + 3)) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (list.size() == 10) {
                //当加载到 count-preLoadNum 项时就会触发 loadMore 事件
                mAdapter.getLoadMoreModule().setPreLoadNumber(3 + 3);
            }
        }

    }

    @Override  //单条领取结果
    public void unclaimedReceivePoint(DataObject dataObject) {
        // Status 1 means success. The row stays in place and is redrawn as claimed.
        if (dataObject != null && dataObject.getStatus() == 1) {
            mAdapter.getData().get(mPosition).setDeliveryStatus(1);
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override  //一键领取过期任务的获得悠米
    public void receivePointAll(DataObject dataObject) {
        if (dataObject != null && dataObject.getStatus() == 1) {
            // Claiming all changes many rows, so the list is reloaded from page 1.
            refresh();
        }
    }

    @Override  //一键删除
    public void removeAllPointRecord(DataObject dataObject) {
        if (dataObject != null && dataObject.getStatus() == 1) {
            // Deleting all is handled the same way: the list is reloaded from page 1.
            refresh();
        }
    }

    @Override  //删除单条记录
    public void removePointRecord(DataObject dataObject) {
        if (dataObject != null && dataObject.getStatus() == 1) {
            // The item is removed from the backing list before the notify calls. The range change
            // makes the later rows pick up their new positions for later clicks.
            mAdapter.getData().remove(mPosition);
            mAdapter.notifyItemRemoved(mPosition);
            mAdapter.notifyItemRangeChanged(mPosition, mAdapter.getData().size());
        }
    }
    @Override
    public void doubleReceive(DataObject dataObject) {
        // On success, shows a toast and reloads from page 1.
        if (dataObject != null && dataObject.getStatus() == 1) {
            BMToast.show(this, "积分领取成功");
            refresh();
        }
    }

    private void initRewardVideoData() {
    }
    // 激励视频
    private void showRewardVideo() {
    }


}
