/*
 * Shows the paged list of posts awaiting audit for one forum, using AuditPresenter with type "1".
 * onViewCreated reads the forum id and calls initDate, which builds the presenter and requests the
 * first page before initView builds the adapters. Results come back through the AuditView
 * callbacks, which answer the callback the load-more adapter handed over most recently
 * (mCallback). The isLoad flag decides whether load-more may request again, and pull-to-refresh,
 * onResume and finished audits re-request the audit count, which is published on the EventBus.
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

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.AuditInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.AuditActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.AuditAdapter;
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

/**
 * @Description 审核权限的子页面
 */

public class PostAuditFragment extends BamenFragment implements AuditView {

    @BindView(R.id.recycler_post)
    PageRecyclerView recyclerPost;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    LinearLayout mLayoutOffLine;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout mLayoutLoadLose;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout mEmptyView;


    private AuditAdapter mAuditAdapter;
    private ArrayList<AuditInfo> mAuditData;
    private ArrayList<AuditInfo> mAuditLoadData;
    private BaseLoadMoreAdapter<AuditInfo> mAdapter;
    private AuditPresenter mPresenter;
    private Handler mHandler = new Handler();
    private BaseLoadMoreAdapter.ILoadCallback mCallback;



    @BindView(R.id.swipe_refresh_Layout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    private int mPageindex = 0;
    private String mForumId;
    private long lastTime;


    /**
     * The presenter and first request are created only on the first call, since requestNumb starts
     * at 1, but initView runs on every call; the presenter must exist before initView because
     * AuditAdapter receives it in its constructor.
     */
    private void initDate() {
        if (requestNumb == 1){
            mPresenter = new AuditPresenter(getActivity(),this);
            mPresenter.getCheckList("1", 0, 10,mForumId);

        }
        requestNumb++;
        initView();
    }

    /**
     * Read by the load-more callback: another page is requested only while this is true; a
     * successful list or a refresh sets it, a state report clears it.
     */
    public boolean isLoad = false; //是否加载成功

    /**
     * mPageindex holds the page value last given to the load callback: values 0 to 9 replace the
     * adapter data and 10 or more append, e.g. a refresh passes 0 so it replaces; either way the
     * stored callback is told it succeeded.
     */
    @Override
    public void showAuditList(AuditBean auditBean) {
        isLoad = true;
        if (mPageindex >= 0 && mPageindex < 10) {// 第一次加载,更新
            mAuditData = auditBean.data;
            mAuditAdapter.updateData(mAuditData);
            mCallback.onSuccess();
        } else { //加载更多
            mAuditLoadData = auditBean.data;
            mAuditAdapter.appendData(mAuditLoadData);
            mCallback.onSuccess();
        }

    }

    /**
     * Codes other than the two handled ones only clear isLoad, which stops further load-more
     * requests until a success or refresh.
     */
    @Override
    public void showAuditListState(int state) {
        isLoad = false;
        if (state == AuditActivity.KEY_AUDIT_LIST_EMPTY_CODE) { // 提示暂无数据
            mAuditAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (state == AuditActivity.KEY_AUDIT_LIST_MORE_CODE) {
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After the message is shown the audit count is requested again, so EventBus subscribers
     * receive an updated number.
     */
    @Override
    public void showCheckContent(MsgInfo msgInfo) {
        BMToast.showSingleToast(getContext(), msgInfo.msg);
        mPresenter.getCheckNum(mForumId);
    }

    /**
     * Taken once in initEvent from the adapter; the item click handler reads the tapped item's id
     * from it by position.
     */
    private List<AuditInfo> mDataSet;
    private void initEvent() {
        mDataSet = mAuditAdapter.getDataSet();
        mAuditAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            // The topic id is passed to TopicActivity under the key "topicId".
            bundle.putString("topicId", mDataSet.get(position).id);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull within 2050 ms of the previous pull is ignored and its spinner stopped, and
            // lastTime is updated either way: pulls at 0, 1000 and 3000 ms run only the first,
            // since 3000 is just 2000 after 1000.
            if (System.currentTimeMillis() - lastTime >= 2050) {
                mHandler.post(() -> {
                    // Re-enables load-more before the refresh, since a prior empty or failure
                    // state cleared it.
                    isLoad = true;
                    mPresenter.getCheckNum(mForumId);
                    refresh(mAdapter);
                });
            } else {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            lastTime = System.currentTimeMillis();
        });
        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first laid-out child's top is 0 or more only when the list is scrolled to
                // its top (or empty), so pull-to-refresh is enabled only then and cannot fire
                // mid-list.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    private void initView() {
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        //第二个参数是起始位置，此时是看不到Progress的。第三个参数表示结束的位置，此时才是看到的Progress转动的位置。
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(linearLayoutManager);
        // AuditAdapter renders the rows; BaseLoadMoreAdapter wraps it to drive paging and footer
        // states through the load callback below.
        mAuditAdapter = new AuditAdapter(getContext(),mPresenter,"1");
        mAdapter = new BaseLoadMoreAdapter<>(mAuditAdapter, "");
        // Saves the adapter's callback and page so the view callbacks can answer them later; the
        // request is posted to the handler and skipped when isLoad is false.
        mAdapter.setLoadCallback((page, pageSize, callback) -> {
            mCallback = callback;
            mPageindex = page;
            mHandler.post(() -> {
                if (isLoad) {
                    mPresenter.getCheckList("1", mPageindex, pageSize,mForumId);
                }
            });
        });

        recyclerPost.setAdapter(mAdapter);
        initEvent();
    }


    @Override
    public int layoutId() {
        return R.layout.dz_fragment_audit;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }


    /**
     * Set at construction, so it is 1 on the first initDate call.
     */
    private int requestNumb = 1; //请求次数;

    public static PostAuditFragment newInstance() {
        Bundle args = new Bundle();
        PostAuditFragment fragment = new PostAuditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls the adapter's load hook directly with page 0 and size 10, so the load callback stores
     * this anonymous callback as mCallback and the result sets the footer state; the spinner is
     * stopped at once, not when the data arrives.
     */
    private void refresh(BaseLoadMoreAdapter adapter) {
        adapter.getmOnLoad().load(0, 10, new BaseLoadMoreAdapter.ILoadCallback() {
            @Override
            public void onSuccess() {
                adapter.setHasMoreData();
                adapter.notifyDataSetChanged();
            }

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
        });
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initDate, which runs from onViewCreated.
        mPresenter.detachAuditView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getCheckNum(mForumId); // 每次回来  刷新审核信息
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // newInstance sets an empty bundle, so mForumId stays null unless the caller adds
        // "forumId"; getString returns null for a missing key.
        Bundle bundle =getArguments();
        if (bundle != null){
             mForumId = bundle.getString("forumId");
        }

        initDate();
    }

    @Override
    public void showAuditNum(AuditBean bean) {
        // The count bean is posted as is for EventBus subscribers to consume.
        EventBus.getDefault().post(bean);
    }


}
