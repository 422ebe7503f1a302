/*
 * Shows a forum's reply audit list (type "2") with pull-to-refresh and paged loading, driving an
 * AuditPresenter and receiving its answers through the AuditView callbacks. onViewCreated reads
 * the forum id, then initDate sends the first page request, and initView wires a
 * BaseLoadMoreAdapter around an AuditAdapter. Later pages go through that adapter's load callback,
 * which stores the ILoadCallback and page index that showAuditList and showAuditListState report
 * to. The isLoad flag decides whether load-more requests are sent: a refresh or a delivered list
 * sets it, and an empty or end state clears it.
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

import org.greenrobot.eventbus.EventBus;

public class ReplyAuditFragment extends BamenFragment implements AuditView {

    /**
     * Time of the latest pull gesture, whether accepted or not; starting at 0 lets the first pull
     * pass the 2050 ms throttle.
     */
    private long lastTime;
    /**
     * Callback handed over by the most recent load request; the presenter result methods report
     * success, empty or end through it.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    private BaseLoadMoreAdapter<AuditInfo> mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ArrayList<AuditInfo> mAuditData; // 所有数据
    private ArrayList<AuditInfo> mAuditLoadData; // 加载更多的数据
    private List<AuditInfo> mDataSet;
    private AuditAdapter mAuditAdapter;
    /**
     * 加载离线缓存的根布局
     */
    @BindView(R.id.id_activity_offline)
    LinearLayout mLayoutOffLine;

    /**
     * 加载失败的根布局
     */
    @BindView(R.id.id_activity_loadlose)
    LinearLayout mLayoutLoadLose;

    @BindView(R.id.id_activity_emptyView)
    LinearLayout mEmptyView;
    private AuditPresenter mPresenter;
    private String mForumId;
    private Handler mHandler = new Handler();
    /**
     * Page index from the latest load request; showAuditList treats values 0 to 9 as a first page
     * and larger ones as an appended page.
     */
    private int mPageindex = 0;
    /**
     * Counts initDate calls so the presenter is created and the first page requested only on the
     * first call.
     */
    private int requestNumb = 1;


    /**
     * initView passes mPresenter into the AuditAdapter, so the presenter has to be created before
     * initView runs.
     */
    private void initDate() {
        if (requestNumb == 1) {
            mPresenter = new AuditPresenter(getActivity(), this);
            mPresenter.getCheckList("2", 0, 10, mForumId);
        }
        requestNumb++;
        initView();
    }

    private void initEvent() {
        mDataSet = mAuditAdapter.getDataSet();
        //点击跳转到子评论的详情界面
        mAuditAdapter.setOnItemClickListener(new BMBaseAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                // Opens the comment detail screen for the clicked reply, passing its id, the forum
                // id and jumpState true.
                Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_comment_id", mDataSet.get(position).id);
                bundle.putString("forumId", mForumId);
                bundle.putBoolean("jumpState", true);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);

            }
        });

        //加载数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Accepts a pull only if at least 2050 ms passed since the previous pull,
                // otherwise stops the spinner at once; since lastTime is also updated for rejected
                // pulls, pulling every second keeps being rejected.
                if (System.currentTimeMillis() - lastTime >= 2050) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enables loading before refresh so the load callback really sends
                            // the page 0 request; the audit count is requested alongside.
                            isLoad = true;
                            mPresenter.getCheckNum(mForumId);
                            refresh(mAdapter);
                        }
                    });
                } else if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                lastTime = System.currentTimeMillis();
            }


        });

        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Stays 0 when no child is laid out, so an empty list keeps pull-to-refresh
                // enabled.
                int firstPosition = 0;
                boolean enable = false;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    //获取可视范围的第一个view
                    View topChildView = recyclerView.getChildAt(0);
                    firstPosition = topChildView.getTop();
                }
                // Pull-to-refresh is allowed only while the topmost laid-out child's top edge is
                // at or below the list's top, e.g. a top of 0 enables it and -40 after scrolling
                // disables it.
                if (firstPosition >= 0) {
                    //启用刷新
                    enable = true;
                } else if (firstPosition < 0){
                    //禁用刷新
                    enable = false;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });
    }

    private void initView() {

        // Draws the refresh spinner between 150 and 350 pixels from the top.
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(mLinearLayoutManager);
        mAuditAdapter = new AuditAdapter(getContext(), mPresenter, "2");
        // The outer adapter handles paging and the no-data and no-more states; it is the one set
        // on the list and the one refresh calls into.
        mAdapter = new BaseLoadMoreAdapter<>(mAuditAdapter, "");
        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void load(int pagerindex, int pagersize, BaseLoadMoreAdapter.ILoadCallback callback) {
                // Saves the callback and page index for showAuditList and showAuditListState,
                // which run later when the presenter answers.
                mCallback = callback;
                mPageindex = pagerindex;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request is sent only while isLoad is true, so after an empty or
                        // end-of-list state no more pages are requested until a refresh sets it
                        // again.
                        if (isLoad) {
                            mPresenter.getCheckList("2", mPageindex, pagersize, mForumId);
                        }
                    }
                });
            }
        });
        recyclerPost.setAdapter(mAdapter);
        initEvent();
    }

    public static ReplyAuditFragment newInstance() {
        Bundle bundle = new Bundle();
        ReplyAuditFragment fragment = new ReplyAuditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Calls the adapter's own load callback for page 0 with 10 items, with a callback that maps
     * success, failure, empty and empty-page outcomes onto the adapter's has-more, no-more,
     * no-data and no-data-page states.
     */
    private void refresh(BaseLoadMoreAdapter adapter) {
        //进行数请求数据
        adapter.getmOnLoad().load(0, 10, new BaseLoadMoreAdapter.ILoadCallback() {
            @Override
            public void onSuccess() {
                adapter.setHasMoreData();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                adapter.setNoMoreData();
            }

            @Override
            public void onEmpty() {
                adapter.setNoData();
            }

            @Override
            public void onEmptyPage() {
                adapter.setNoDataPage();
            }
        });

        //防止刷新动画持续加载
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_audit;
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachAuditView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The forum id is sent with every list and count request, so it is read before
            // initDate issues the first one.
            mForumId = bundle.getString("forumId");
        }
        initDate();
    }

    @Override
    public void showAuditList(AuditBean auditBean) {
        this.isLoad = true;
        // A page index of 0 replaces the whole list, while an index of 10 or more appends the new
        // items.
        if (mPageindex >= 0 && mPageindex < 10) {
            mAuditData = auditBean.data;
            mAuditAdapter.updateData(mAuditData);
            mCallback.onSuccess();

        } else {
            mAuditLoadData = auditBean.data;
            mAuditAdapter.appendData(mAuditLoadData);
            mCallback.onSuccess();
        }
    }

    @Override
    public void showAuditListState(int code) {
        // Stops further load-more requests until a refresh or a delivered list sets isLoad again.
        isLoad = false;
        // The empty code clears the shown list and puts the adapter in its no-data state, the more
        // code puts it in the no-more state, and any other code only clears isLoad.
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
    public void showAuditNum(AuditBean auditBean) {
        // Publishes the audit count on the default EventBus for any subscriber to AuditBean.
        EventBus.getDefault().post(auditBean);
    }

    @Override
    public void showCheckContent(MsgInfo msgInfo) {
        // Shows the returned message, then requests the audit count again so subscribers get the
        // new number.
        BMToast.showSingleToast(getContext(), msgInfo.msg);
        mPresenter.getCheckNum(mForumId);
    }

    /**
     * Gates the page requests made by the load callback.
     */
    public boolean isLoad = false;

    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.recycler_post)
    PageRecyclerView recyclerPost;
    @BindView(R.id.swipe_refresh_Layout)
    PageSwipeRefreshLayout swipeRefreshLayout;
}
