/*
 * Shows a paged list of short-video earnings with a total at the top. initView finds the views,
 * builds the presenter, puts a LoadSir status layer over the load_parent container and sends the
 * first request at offset 0. initData builds the adapter and wires load-more to request again from
 * the current row count. The presenter answers through setUserProfitList. For the first page it
 * picks an error, timeout, empty or success state; later pages are appended. Load-more turns off
 * once a page brings fewer than 10 rows.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.bean.GVShortVideoReturnItem;
import com.torvenix.gamevideo.mvp.contract.GVShortVideoReturnContract;
import com.torvenix.gamevideo.mvp.presenter.GVShortVideoReturnPresenter;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class GVShortVideoReturnActivity extends BaseGameVideoActivity implements GVShortVideoReturnContract.View {

    private GVShortVideoReturnContract.Presenter presenter;
    private RecyclerView recyclerView;
    private TextView totalRevenue;
    private List<GVShortVideoReturnItem> mGVShortVideoReturns;
    private BaseQuickAdapter<GVShortVideoReturnItem, BaseViewHolder> adapter;
    /**
     * Offset of the first row to request. 0 marks the first load, which setUserProfitList handles
     * differently from load-more responses.
     */
    private int mPage = 0;
    private BamenActionBar actionBar;
    private LoadService mLoadService;
    private LinearLayout mLoadParent;

    /**
     * Sends mPage as text to the presenter; the answer comes back later through setUserProfitList.
     */
    private void http() {
        presenter.getUserProfitList(this, String.valueOf(mPage));
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("短视频收益");
        actionBar.getBackBtn().setOnClickListener(view -> this.finish());
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_short_video_revenue_page);
    }

    @Override
    protected void initData() {
        mGVShortVideoReturns = new ArrayList<>();
        // Uses recyclerView, which is assigned in initView, so initView must have run first. Each
        // row shows the creation-time text and the dou_num count. The count goes through
        // String.valueOf so it is shown as text.
        adapter = new MyBaseQuickAdapter<GVShortVideoReturnItem, BaseViewHolder>(R.layout.video_profit_item, mGVShortVideoReturns, this) {
            @Override
            protected void convert(BaseViewHolder holder, GVShortVideoReturnItem item) {
                holder.setText(R.id.tv_profit_time, item.getCreate_time_str());
                holder.setText(R.id.tv_profit_money, String.valueOf(item.getDou_num()));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // page_start is an item offset: the next page starts after the rows already listed.
            mPage = adapter.getData().size();
            GVShortVideoReturnActivity.this.http();
        });
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        totalRevenue = findViewById(R.id.tv_total_revenue);
        recyclerView = findViewById(R.id.recyclerView);
        mLoadParent = (LinearLayout) findViewById(R.id.load_parent);
        actionBar = (BamenActionBar) findViewById(R.id.actionBar);

        initActionBar();

        presenter = new GVShortVideoReturnPresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // The reload listener shows the loading view, then requests again with the current mPage,
        // so a failed first page retries offset 0.
        mLoadService = LoadSir.getDefault().register(mLoadParent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                http();
            }
        });

        // First request, with mPage still 0; the response handler relies on the adapter that
        // initData creates.
        http();
    }

    @Override
    protected int setLayout() {
        return R.layout.gv_activity_short_video;
    }

    @Override
    public void setUserProfitList(GVShortVideoReturnBean profitBean) {
        // Called whatever the outcome, so the load-more footer stops spinning even on failure.
        adapter.getLoadMoreModule().loadMoreComplete();
        // A null bean means the request failed. Only the first page switches to a status screen; a
        // failed later page keeps the rows already listed. With network available the error view
        // is shown, otherwise the timeout view.
        if (profitBean == null) {
            if (mPage == 0) {
                // 判断是否网络错误
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    mLoadService.showCallback(ErrorCallback.class);
                } else {
                    mLoadService.showCallback(TimeoutCallback.class);
                }
            }
        } else {
            // Only an empty first page shows the empty view. A later page goes to the success
            // branch even when it brings no rows.
            if (mPage == 0 && (profitBean.getList() == null || profitBean.getList().size() == 0)) {
                mLoadService.showCallback(EmptyCallback.class);
            } else {
                mLoadService.showSuccess();
                // The first page replaces the adapter data and sets the total; later pages are
                // appended to what is already listed.
                if (mPage == 0) {
                    totalRevenue.setText(profitBean.getAll_dou_num());
                    adapter.setNewData(profitBean.getList());
                } else {
                    adapter.addData(profitBean.getList());
                }
            }

        }
        // 若显示翻页（如果不足10条就说明没有了）
        if (profitBean == null || profitBean.getList() == null || profitBean.getList().size() < 10) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
