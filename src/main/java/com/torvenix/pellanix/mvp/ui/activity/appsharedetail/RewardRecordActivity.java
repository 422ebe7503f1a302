/*
 * Shows a paged list of reward records for the target id passed in the Intent. It has
 * pull-to-refresh, load-more at the end of the list, and LoadSir state pages for loading, error,
 * timeout and empty. initView sets up the list and the state page, then requests page 1.
 * onRefresh, loadMore and the retry callback all end in refresh, which sends pageNum and a page
 * size of 10 to the presenter. rewardRecord receives each page, with null meaning failure, and
 * updates the state page, the adapter and the load-more state. pageNum and fail are shared by
 * these paths and decide which page the next request asks for.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;
import com.torvenix.pellanix.mvp.presenter.RewardRecordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RewardRecordAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

public class RewardRecordActivity extends BamenActivity implements RewardRecordContract.View,OnRefreshListener{


    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private RewardRecordAdapter mAdapter;
    /**
     * The page to request next. It is 1 after a pull-to-refresh and is raised only by loadMore
     * when the last response did not fail.
     */
    private int pageNum = 1;
    private LoadService loadService;
    private RewardRecordContract.Presenter presenter;
    /**
     * True after a null response, so the following loadMore asks for the same page again instead
     * of skipping it.
     */
    private boolean fail;

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.reward_record, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v-> finish());
    }

    /**
     * 加载失败时，点击重新加载
     */
    private void onLoadOnClick() {
        // Wraps the refresh layout in a LoadSir state view. Tapping a state page shows loading and
        // requests the current pageNum again, which is 1 whenever the error or timeout page is
        // showing.
        loadService = LoadSir.getDefault().register(refreshLayout, view -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public String getClassName() {
        return getString(R.string.reward_record);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reward_record;
    }

    @Override
    public void initView() {
        initActionBar();
        presenter = new RewardRecordPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RewardRecordAdapter(null);
        recyclerView.setAdapter(mAdapter);
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();
        // Further pages come from the adapter's load-more module instead.
        refreshLayout.setEnableLoadMore(false);//关闭列表页上拉加载功能
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * Example: page 2 succeeds, so the next call asks for page 3. If page 3 then fails, fail stays
     * true and the call after it asks for page 3 again.
     */
    public void loadMore(){
        if(!fail){
            pageNum++;
        }
        refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh during a load-more is dropped, so the refresh does not reset pageNum
        // under a request that is still in flight.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            refreshLayout.finishRefresh();
            return;
        }
        pageNum = 1;
        refresh();
    }

    /**
     * A missing targetId extra is sent as -1.
     */
    public void refresh(){
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("systemModule","APP_SHARE");
        params.put("targetId",getIntent().getLongExtra("targetId",-1));
        params.put("pageNum",pageNum);
        params.put("pageSize",10);
        presenter.listRewardRecord(params);
    }

    @Override
    public void rewardRecord(List<ShareRewardBean> shareRewardBeans) {

        // Both spinners are stopped first, whatever the result.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();

        // Null is treated as failure. On page 1 the whole screen shows the timeout page when there
        // is no network and the error page otherwise. On later pages only the load-more footer
        // shows the failure.
        if(shareRewardBeans == null){
            fail = true;
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }else {
            fail = false;
            if (pageNum == 1) {
                // An empty first page shows the empty state view, with its message and image,
                // instead of the list.
                if ( shareRewardBeans.size() == 0 ) {
                    LoadSirUtils.initEmptyView(loadService, "暂无打赏记录", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    // setNewData replaces the rows, so a refresh discards any pages loaded before
                    // it.
                    mAdapter.setNewData(shareRewardBeans);
                }
            } else {
                if ( shareRewardBeans.size() != 0 ) {
                    mAdapter.addData(shareRewardBeans);
                } else {
                    // An empty later page ends paging; the flag is true when the list holds fewer
                    // than 6 rows.
                    mAdapter.getLoadMoreModule().loadMoreEnd(mAdapter.getData().size() < 6);
                }
            }
        }
        // A page shorter than 10 is taken as the last one. With 4 rows on page 1, 4 < 6, so
        // loadMoreEnd(true) is called. With 3 rows on page 3 after 20 earlier rows, 23 >= 6, so
        // loadMoreEnd(false) is called. A full page of 10 keeps paging on and sets the pre-load
        // number to 6.
        if(shareRewardBeans != null && shareRewardBeans.size() > 0){
            if(shareRewardBeans.size() < 10){
                if(mAdapter.getData().size() < 6){
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                }else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }else if(shareRewardBeans.size() == 10){
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }


}
