/*
 * Shows a paged list of reward records in a pull-to-refresh RecyclerView, for the foreign id, type
 * and rewarded user passed in the launching intent's extras. Requests go through
 * RewardRecordPresenter, which answers through the RewardRecordView methods. A page of data fills
 * or extends the adapter, and known empty messages mark the list as empty or finished. Failures
 * swap the list for an offline or load-failure panel, chosen by network state. The isLoad flag
 * gates whether load-more requests reach the presenter, and mPageindex holds the offset of the
 * latest request.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.RewardRecordinfos;
import com.pellanix.forum.ui.adapter.RewardRecordAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.RewardRecordPresenter;
import com.pellanix.forum.ui.view.RewardRecordView;
import com.xytx.alwzs.R;

import java.util.ArrayList;

/**
 * 打赏记录界面
 */
@Route(path = "/dz/RewardRecordActivity")
public class RewardRecordActivity extends BaseAppCompatActivity implements RewardRecordView {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.fl_reward_record)
    FrameLayout content;
    @BindView(R.id.rv_reward_record)
    RecyclerView mRecyclview;
    @BindView(R.id.sf_reward_record)
    SwipeRefreshLayout mRefresh;
    /**
     * Time of the last pull-to-refresh gesture, used to ignore pulls that come within 1650 ms of
     * the previous one.
     */
    private long lastTime;
    private String b_foreign_id;
    private String reward_type;//类型
    private String reward_user_id;//被打赏用户的ID
    private RewardRecordPresenter mPresenter;
    private RewardRecordAdapter mRecycleviewAdapter;
    private ArrayList<RewardRecordinfos> mPost_Date_new;
    private ArrayList<RewardRecordinfos> mPost_Date;
    /**
     * Wraps mRecycleviewAdapter with load-more behaviour. Its load callback is where every paged
     * request after the first is issued.
     */
    private BaseLoadMoreAdapter<RewardRecordBean> mAdapter;
    /**
     * Callback handed over by the most recent load request. showRewardRecordInfos and
     * showRewardRecordEmpty report the outcome through it.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    private Handler mHandler = new Handler();
    /**
     * True after a successful page or a refresh. While it is false, load-more requests are
     * dropped, so after an error or empty result paging stops until a refresh or a successful
     * retry.
     */
    private boolean isLoad = false;
    /**
     * Offset of the requested page, not a page number. Offsets 0 to 9 replace the list and larger
     * ones append to it.
     */
    private int mPageindex = 0;
    /**
     * Compared verbatim with the presenter's message in showRewardRecordEmpty. Any other message
     * only clears isLoad.
     */
    private String empty = "打赏记录数据为空";
    private String noMore = "没有更多啦";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_layout_reward_record;
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.reward_record, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void initView() {
        mRefresh.setProgressViewOffset(false, 150, 350);
        mRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置进度条的背景色
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light
                , android.R.color.holo_orange_light, android.R.color.holo_green_light);//设置进度条的颜色

        mRecyclview.setLayoutManager(new LinearLayoutManager(this));
        // Items cannot change the RecyclerView's own size. Change animations are turned off so
        // that notified updates redraw rows in place without the default cross-fade.
        mRecyclview.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecyclview.getItemAnimator()).setSupportsChangeAnimations(false);

        //处理上拉加载
        mRecycleviewAdapter = new RewardRecordAdapter(this);
        mAdapter = new BaseLoadMoreAdapter<RewardRecordBean>(mRecycleviewAdapter, "sign");
        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void load(int offsize, int page_size, BaseLoadMoreAdapter.ILoadCallback callBack) {
                // Stores the callback and offset for the result methods, then posts the request so
                // it runs after the current callback returns. If isLoad is false by then, nothing
                // is sent and the callback is never completed.
                mCallback = callBack;
                mPageindex = offsize;

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoad) {
                            mPresenter.getRewardRecordInfos(b_foreign_id, reward_type, reward_user_id,mPageindex, 10);
                        }
                    }
                });
            }
        });
        mRecyclview.setAdapter(mAdapter);
    }

    private void initDate() {
        mPresenter = new RewardRecordPresenter(this, this);
        // Requests the first page at offset 0 with 10 rows. This runs after initView because the
        // result methods write into the adapters created there.
        mPresenter.getRewardRecordInfos(b_foreign_id,reward_type,reward_user_id,0,10);
    }

    private void initEvent() {
        mRefresh.setOnRefreshListener (new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull within 1650 ms of the previous one only hides the spinner, and lastTime
                // is updated either way. Pulls at 0, 1000 and 2000 ms therefore leave only the
                // first one working.
                if (System.currentTimeMillis() - lastTime >= 1650) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            isLoad = true;
                            refresh(mAdapter);
                        }
                    });
                } else if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                lastTime = System.currentTimeMillis();
            }

        });
        mRecyclview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refresh is enabled only when the first visible row's top is at or below the
                // list's top edge, so pulling down mid-list scrolls instead of refreshing. An
                // empty list counts as being at the top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mRefresh.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }

    /**
     * Reloads from offset 0 through the adapter's load hook, so the first page replaces the list,
     * and the callback maps each outcome to an adapter state. The spinner is hidden right after
     * the request is made, not when the result arrives.
     */
    private void refresh(final BaseLoadMoreAdapter adapter) {
        //最新得数据陪替换原来的数据
        adapter.getmOnLoad().load(0, 10, new BaseLoadMoreAdapter.ILoadCallback() {

            @Override
            public void onEmpty() {
                adapter.setNoData();
            }

            @Override
            public void onEmptyPage() {
                adapter.setNoDataPage();
            }

            @Override
            public void onFailure() {
                adapter.setNoMoreData();
            }

            @Override
            public void onSuccess() {
                adapter.setHasMoreData();
                adapter.notifyDataSetChanged();
            }
        });

        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }

    }

    @Override
    public String getClassName() {
        return getString(R.string.reward_record);
    }

    @Override
    protected void initViewsAndEvents() {
        // Extras are read before initDate uses them. Without a bundle all three ids stay null and
        // are sent to the presenter as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            b_foreign_id = bundle.getString("b_foreign_id");
            reward_type = bundle.getString("reward_type");
            reward_user_id = bundle.getString("reward_user_id");
        }
        initActionBar();
        initView();
        initDate();
        initEvent();
    }

    @Override
    public void showError(String msg) {
        // Clears isLoad so load-more stops and hides the list. It shows the offline panel when no
        // network is available and the load-failure panel otherwise, and showRewardRecordFaile
        // does the same.
        isLoad = false;
        if (content != null) {
            content.setVisibility(View.GONE);
        }
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRewardRecordEmpty(String msg) {
        isLoad = false;
        // An empty first result clears the rows and marks the adapter as having no data. The
        // no-more message instead marks the end of paging and keeps the rows already shown.
        if (msg.equals(empty)) {
            mRecycleviewAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (msg.equals(noMore)) {
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRewardRecordFaile(String s) {
        isLoad = false;
        if (content != null) {
            content.setVisibility(View.GONE);
        }

        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRewardRecordInfos(RewardRecordBean info) {
        if (loadlose != null){
            loadlose.setVisibility(View.GONE);
        }
        if (offline != null){
            offline.setVisibility(View.GONE);
        }
        if (content != null){
            content.setVisibility(View.VISIBLE);
        }
        isLoad = true;
        // Offset 0 replaces the whole list with this page, while offset 10 or more appends it. For
        // example, the page at offset 20 adds its rows after the first 20.
        if (mPageindex >= 0 && mPageindex < 10) {
            mPost_Date = info.data;
            mRecycleviewAdapter.updateData(mPost_Date);
            mCallback.onSuccess();
        } else {
            mPost_Date_new = info.data;
            mRecycleviewAdapter.appendData(mPost_Date_new);
            mCallback.onSuccess();
        }

    }

    /**
     * 点击重新刷新加载load lose页面
     */
    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose!= null){
            loadlose.setVisibility(View.GONE);
        }
        // A retry restarts from offset 0 and calls the presenter directly, bypassing the isLoad
        // gate in the load callback.
        mPageindex = 0;
        mPresenter.getRewardRecordInfos(b_foreign_id, reward_type, reward_user_id,0, 10);
    }

    /**
     * 点击重新刷新加载offline页面
     */
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline!= null){
            offline.setVisibility(View.GONE);
        }
        mPageindex = 0;
        mPresenter.getRewardRecordInfos(b_foreign_id, reward_type, reward_user_id,0, 10);

    }

}
