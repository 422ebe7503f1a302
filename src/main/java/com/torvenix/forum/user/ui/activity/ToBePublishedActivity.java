/*
 * Shows a paged list of items awaiting publication and opens the video release editor for tappable
 * items. Pull-to-refresh and the adapter's load-more module both go through request, which sends
 * the current offset to the presenter. Results come back through getInterface, which switches the
 * whole page between loading, error, empty and content states through LoadSir and sets the
 * load-more footer state. The pageStart and fail fields are shared by all of these paths and
 * decide which page is requested next and how a result is shown.
 */
package com.torvenix.forum.user.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.forum.find.concerns.ui.adapter.ToBePublishedAdapter;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.mvp.contract.ToBePublishedContract;
import com.torvenix.forum.user.mvp.presenter.ToBePublishedPresenter;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class ToBePublishedActivity extends BaseGameVideoActivity implements ToBePublishedContract.View,
        OnRefreshListener, OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Offset of the next page; 0 means the first page, which replaces the list instead of
     * appending to it.
     */
    private int pageStart = 0;
    private int pageMax = 10;

    /**
     * Set when the last result was null, so the next loadMore asks for the same offset again
     * instead of skipping ahead.
     */
    private boolean fail;
    private ToBePublishedAdapter mAdapter;
    private ToBePublishedContract.Presenter presenter;
    private LoadService loadService;
    private BamenActionBar actionBar;

    @Override
    public String getClassName() {
        return getString(R.string.bm_to_be_released_page);
    }

    @Override
    protected int setLayout() {
        return R.layout.gv_published_activity;
    }

    @Override
    protected void initView() {
        refreshLayout = bindViewById(R.id.refreshLayout);
        recyclerView = bindViewById(R.id.recyclerView);
        actionBar = bindViewById(R.id.actionBar);
        initActionBar();
    }

    @Override
    protected void initData() {
        mAdapter = new ToBePublishedAdapter(null);
        presenter = new ToBePublishedPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this);
        // Paging is handled by the adapter's load-more module, so the refresh layout's own
        // load-more gesture is turned off to avoid two triggers.
        refreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);

        // onLoadOnClick creates loadService, so it has to run before showCallback on the next
        // line.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    private void onLoadOnClick() {
        // Tapping an error or timeout page shows loading again and repeats the request with the
        // current pageStart.
        loadService = LoadSir.getDefault().register(refreshLayout,v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }


    /**
     * 设置头部标题栏
     */
    private void initActionBar(){
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("待发布");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    /**
     * Example: with pageStart 10 and a successful last result, this asks for offset 20; if that
     * fails, fail is true and the next call asks for 20 again.
     */
    public void loadMore() {
        if (!fail) {
            // Steps by 10, the same size as pageMax.
            pageStart += 10;
        }
        request();
    }

    @Override
    public void getInterface(List<ToBePulishedData> list) {
        // Both the refresh spinner and the load-more footer are stopped first, whatever the
        // result, so neither is left spinning.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null list is how the presenter reports a failed request.
        if (list == null) {
            fail = true;
            // A failed first page covers the screen with a timeout page when there is no network,
            // otherwise with an error page; a failed later page only marks the footer as failed
            // and keeps the loaded items.
            if (pageStart == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageStart == 0) {
                // An empty first page shows the empty-state view instead of an empty list.
                if (list.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无数据", R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewData(list);
                }
            } else {
                // An empty later page adds nothing; the size check below then ends loading.
                if (list.size() != 0) {
                    mAdapter.addData(list);
                }
            }
        }

        if (list != null) {
            // A page shorter than pageMax means there is no more data. Passing true hides the end
            // footer when fewer than 6 items are loaded, e.g. 4 items in total, while with 14
            // items the footer stays visible.
            if (list.size() < pageMax) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (list.size() == pageMax) {
                // A full page keeps loading open and starts the next load when 6 items remain
                // unseen.
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ToBePulishedData toBePulishedData = (ToBePulishedData) adapter.getData().get(position);
        // Only items whose audit state is "3" open the editor; taps on the others do nothing.
        if ("3".equals(toBePulishedData.getAudit_state())) {
            Intent intent = new Intent(this, VideoReleaseActivity.class);
            // The target id is parsed to an int and falls back to 0 if it cannot be parsed.
            GVAuditBean gvAuditBean = new GVAuditBean(toBePulishedData.getForum_id(), toBePulishedData.getForum_name(),
                    CommonUtils.getStringToInt(toBePulishedData.getTarget_id(), 0), toBePulishedData.getVideo_data().getImg_url(),
                    toBePulishedData.getVideo_data().getVideo_url(), toBePulishedData.getTitle(),
                    toBePulishedData.getCreate_time(), "", toBePulishedData.getAudit_state(),
                    toBePulishedData.getAudit_explain());
            intent.putExtra("object", gvAuditBean);
            // The editor receives the item under "object" and the mode value 2 under
            // "video_release".
            intent.putExtra("video_release", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always starts again from offset 0, so the result replaces the list.
        pageStart = 0;
        request();

    }

    public void request() {
        Map<String, String> map = RequestHelperUtils.getRequestMap(this);
        // Both paging values are sent as decimal strings on top of the shared request parameters.
        map.put("page_start", pageStart + "");
        map.put("page_max", pageMax + "");
        presenter.getInterface(map);
    }

}
