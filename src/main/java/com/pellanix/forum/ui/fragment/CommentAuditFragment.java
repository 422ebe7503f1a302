/*
 * Shows a paged list of items awaiting review for one forum, and lets the user pull to refresh,
 * load further pages or open an item's detail screen. onViewCreated reads the forum id, builds the
 * presenter and requests the first page, then builds the list and wires its listeners. The
 * load-more adapter asks for pages through a callback that stores its result reporter in
 * mCallback. The presenter answers through showAuditList or showAuditListState, which feed data to
 * AuditAdapter and report the outcome on that stored reporter. The isLoad flag decides whether
 * page requests reach the presenter at all.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.AuditInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.AuditActivity;
import com.pellanix.forum.ui.CommentDetailActivity;
import com.pellanix.forum.ui.adapter.AuditAdapter;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.AuditPresenter;
import com.pellanix.forum.ui.view.AuditView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAuditFragment extends BamenFragment implements AuditView {
    @BindView(R.id.swipe_refresh_Layout)
     PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_post)
     PageRecyclerView recyclerPost;
    @BindView(R.id.csv)
    ContentStatusView csv;
    /**
     * Bound to the looper of the thread that creates the fragment; page requests and refreshes are
     * posted through it so they run after the current callback returns.
     */
    private Handler mHandler = new Handler();

    private BaseLoadMoreAdapter<AuditInfo> mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private AuditAdapter mAuditAdapter;
    private ArrayList<AuditInfo> mAuditData;
    private ArrayList<AuditInfo> mAuditLoadData;

    private AuditPresenter mPresenter;
    @BindView(R.id.id_activity_offline)
    LinearLayout mLayoutOffLine;//无网络布局

    @BindView(R.id.id_activity_loadlose)
    LinearLayout mLayoutLoadLose;//加载失败

    @BindView(R.id.id_activity_emptyView)
    LinearLayout mEmptyView;//数据为空的

    private String mForumId;
    /**
     * Time of the last pull gesture, whether it was accepted or not; it starts at 0, so the first
     * pull passes the 2050 ms check.
     */
    private long lastTime;
    private List<AuditInfo> mDataSet;
    /**
     * Page index from the latest load request; showAuditList replaces the list when it is 0 to 9
     * and appends otherwise.
     */
    private int mPageindex = 0;
    /**
     * Counts initDate calls; only the first call creates the presenter and requests the first
     * page.
     */
    private int requestNumb = 1;
    /**
     * Result reporter handed over by the latest load request; both presenter answer methods report
     * on it.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;

    /**
     * Set true after a list answer or when a refresh starts, and false after an empty or failed
     * answer; while it is false, load requests from the adapter are dropped.
     */
    public boolean isLoad = false;

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_audit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachAuditView();
    }

    private void initDate() {
        // The presenter must exist before initView, because the adapter built there takes it; the
        // first page requested here is index 0 with size 10.
        if (requestNumb == 1) {
            mPresenter = new AuditPresenter(getActivity(), this);
            mPresenter.getCheckList("3", 0, 10, mForumId);
        }
        requestNumb++;
        initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when the fragment comes from newInstance, because that bundle carries no
            // forumId.
            mForumId = bundle.getString("forumId");
        }
        initDate();
    }

    @Override
    public void showAuditNum(AuditBean bean) {

    }

    @Override
    public void showAuditList(AuditBean bean) {
        isLoad = true;
        // Example: a load with pageindex 0 replaces the shown data, while pageindex 10 appends the
        // new page below it.
        if (mPageindex >= 0 && mPageindex < 10) {
            mAuditData = bean.data;
            mAuditAdapter.updateData(mAuditData);
            mCallback.onSuccess();
        } else {
            mAuditLoadData = bean.data;
            mAuditAdapter.appendData(mAuditLoadData);
            mCallback.onSuccess();
        }
    }

    @Override
    public void showAuditListState(int code) {
        isLoad = false;
        // The empty code drops every item and reports empty; the more code reports failure; any
        // other code changes nothing except isLoad.
        if (code == AuditActivity.KEY_AUDIT_LIST_EMPTY_CODE) {
            mAuditAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (code == AuditActivity.KEY_AUDIT_LIST_MORE_CODE) {
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void showCheckContent(MsgInfo msgInfo) {
        BMToast.showSingleToast(getContext(), msgInfo.msg);
    }

    private void initEvent() {
        // Click positions are looked up in this list, which is taken from the adapter once.
        mDataSet = mAuditAdapter.getDataSet();

        // 自定义点击事件
        mAuditAdapter.setOnItemClickListener(new BMBaseAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // 跳转到回复详情
                Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives only the item's comment id, under the key
                // b_comment_id.
                bundle.putString("b_comment_id", mDataSet.get(postion).b_comment_id);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        // 刷新数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //防止刷新消息过快
                long duration = System.currentTimeMillis() - lastTime;
                // Example: after an accepted pull at time T, a pull at T+1500 ms gives 1500 < 2050
                // and only stops the spinner. Because lastTime is updated either way, another pull
                // 1500 ms later is rejected too.
                if (duration >= 2050) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enables page requests, which the load callback ignores while
                            // isLoad is false.
                            isLoad=true;
                            refresh(mAdapter);//网络请求
                        }
                    });
                } else {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
                lastTime = System.currentTimeMillis();
            }
        });
        // 添加滑动监听器
        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the top edge of the first attached child; an empty list counts as 0.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Pull to refresh works only while that edge is not above the list top, so a drag
                // while the list is scrolled down scrolls it instead of refreshing.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    private void initView() {
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(mLinearLayoutManager);

        // Wrapped by the load-more adapter, which is the adapter the RecyclerView actually gets.
        mAuditAdapter = new AuditAdapter(getContext(), mPresenter, "3");
        mAdapter = new BaseLoadMoreAdapter(mAuditAdapter, "");

        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void load(int pageindex, final int pagesize, BaseLoadMoreAdapter.ILoadCallback callBack) {
                // Stored so the presenter's later answer reports to this request; mPageindex also
                // decides between replace and append in showAuditList.
                mCallback = callBack;
                mPageindex = pageindex;
                // Posted rather than run inline, so the request starts after the adapter's current
                // call returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoad) {
                            mPresenter.getCheckList("3", mPageindex, pagesize, mForumId);
                        }
                    }
                });
            }
        });
        recyclerPost.setAdapter(mAdapter);
        // Listeners are set last because initEvent reads the AuditAdapter's data list.
        initEvent();
    }

    public static CommentAuditFragment newInstance() {
        Bundle args = new Bundle();
        CommentAuditFragment fragment = new CommentAuditFragment();
        // The bundle is empty, so mForumId stays null unless the caller adds forumId.
        fragment.setArguments(args);
        return fragment;
    }
    /*
		刷新数据
	*/
    private void refresh(final BaseLoadMoreAdapter adapter) {
        // Page 0 with size 10 goes through the same load path as paging, so the answer replaces
        // the list; this reporter maps each outcome to the adapter's footer state.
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
        // The spinner is stopped as soon as the request is sent, not when its answer arrives.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
