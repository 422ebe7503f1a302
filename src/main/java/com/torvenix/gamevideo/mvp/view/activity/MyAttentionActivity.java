/*
 * Shows a paged list of followed users (requested with state "1"), for the signed-in user or for
 * the user passed in the "userId" extra, and lets each row follow or unfollow. initData wires a
 * LoadSir status page around the refresh layout, builds the adapter and presenter, then fires the
 * first request. Pull-to-refresh and load-more call http(), and the presenter answers through
 * getFansBeanList. A follow-button tap stores the tapped row's bean and holder. The presenter then
 * answers through alterAttention, which restyles that row. mPage and mGVFansBeans are shared by
 * every request and response, so one request must finish before the next is read correctly.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.mvp.contract.GVMyFansContract;
import com.torvenix.gamevideo.mvp.presenter.GVFansPresenter;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVMyAttentionRvAdapter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAttentionActivity extends BaseGameVideoActivity implements OnRefreshLoadMoreListener, GVMyFansContract.View {
    private RecyclerView mRvAttention;
    private SmartRefreshLayout mRefreshLayout;
    private BamenActionBar actionBar;
    /**
     * Item offset sent as page_start, not a page number: 0 means the first page, and
     * getFansBeanList uses 0 to decide whether to clear rows or show a full-screen status.
     */
    private int mPage = 0;
    private int mPageSize = 10;
    private GVMyFansContract.Presenter mPresenter;
    /**
     * The same list instance is handed to the adapter, so getFansBeanList edits it in place and
     * then calls notifyDataSetChanged instead of passing a new list.
     */
    private List<GVFansBean> mGVFansBeans;
    /**
     * The holder and bean of the last tapped row, set in the click handler and read later by
     * alterAttention; a second tap before the reply arrives replaces both, so the reply is applied
     * to the newer row.
     */
    private GVMyAttentionRvAdapter.MyHolder mMyAttentHolder;
    private LoadService mLoadService;
    private GVMyAttentionRvAdapter mGVMyAttentionRvAdapter;
    private GVFansBean mGVFansBean;
    private String userId;

    @Override
    protected int setLayout() {
        return R.layout.activity_myattention;
    }

    @Override
    protected void initView() {
        mRvAttention = bindViewById(R.id.rv_gv_attention);
        mRefreshLayout = bindViewById(R.id.refresh_gv_fans);
        actionBar = bindViewById(R.id.actionBar);

    }

    @Override
    protected void initData() {
        // userId is read before initActionBar runs, so initActionBar sets the default title only
        // when no user was passed and does not overwrite the other-user title set here.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            if (userId != null) {
                actionBar.setMiddleTitle("Ta的关注");
            }
        }
        // The reload listener fires when the error, timeout or empty page is tapped; it shows the
        // loading state and repeats the request with the current mPage.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, (Callback.OnReloadListener) v -> {
            mLoadService.showCallback(LoadingCallback.class);
            http();
        });
        initActionBar();
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvAttention.setLayoutManager(layoutManager);
        mRvAttention.setAdapter(mGVMyAttentionRvAdapter);
        // Must come before http() just below, because http() calls straight into the presenter.
        mPresenter = new GVFansPresenter(this);

        http();
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        if (userId == null) {
            actionBar.setMiddleTitle(getString(R.string.gv_attention_title));
        }
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_attention_title);
    }

    /**
     * Builds one page request: the public params plus state "1", page_start = mPage and a fixed
     * page_max of 10; for example, with 20 rows loaded, a load-more sends page_start=20; user_id
     * is added only when non-empty.
     */
    private void http() {
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        params.put("state", "1");
        params.put("page_start", String.valueOf(mPage));
        params.put("page_max", "10");
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        mPresenter.getFansBeanList(params);
    }

    public void initAdapter() {
        mGVFansBeans = new ArrayList<>();
        mGVMyAttentionRvAdapter = new GVMyAttentionRvAdapter(this, mGVFansBeans);
        // Any tap shows the progress dialog, but only the follow-button code sends a request.
        mGVMyAttentionRvAdapter.setOnItemViewClickLisnterr((gvFansBean, myFansHolder, position) -> {
            if (gvFansBean != null && myFansHolder != null) {
                mGVFansBean = (GVFansBean) gvFansBean;
                mMyAttentHolder = (GVMyAttentionRvAdapter.MyHolder) myFansHolder;
                showProgressDialog("正在加载");
                switch (position) {
                    // click on the follow button
                    case 10000:
                        Map<String, String> params = GVHttpUtils.getPublicParams(this);
                        String flag;
                        // A row not followed ("0") sends flag 1; both "1" and "2" send flag 2,
                        // which alterAttention then treats as unfollowing.
                        if (mGVFansBean.getFollow_state().equals("0")) {
                            flag = "1";
                        } else {
                            flag = "2";
                        }
                        params.put("by_user_id", mGVFansBean.getUser_id());
                        params.put("flag", flag);
                        mPresenter.alterAttention(params);
                        break;
                    default:
                }
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the offset makes the reply clear the list, and load-more is turned back on in
        // case a short earlier page turned it off.
        mPage = 0;
        mRefreshLayout.setEnableLoadMore(true);
        http();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next offset is the row count: after one full page of 10 rows, page_start becomes 10.
        mPage = mGVFansBeans.size();
        http();
    }

    @Override
    public void getFansBeanList(List<GVFansBean> list) {
        // Both spinners are stopped first, because the same callback answers refresh, load-more
        // and reload alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list means the request failed; only a first-page failure swaps in the timeout
        // page (no network) or the error page, while a failed load-more keeps the rows already
        // shown.
        if (list == null) {
            if (mPage == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    mLoadService.showCallback(TimeoutCallback.class);
                } else {
                    mLoadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty later page skips this check; below, 0 < 10 turns load-more off and nothing is
        // added.
        if (list.size() == 0 && mPage == 0) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }

        // Clearing happens only after the null and empty checks, so a failed refresh leaves the
        // old rows visible.
        if (mPage == 0) {
            mGVFansBeans.clear();
        }

        // A page shorter than page_max is taken as the last one: 7 rows turn load-more off, while
        // 10 keep it on.
        if (list.size() < 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Leaves any loading, error or empty status page so the list becomes visible.
        mLoadService.showSuccess();
        mGVFansBeans.addAll(list);
        mGVMyAttentionRvAdapter.notifyDataSetChanged();
    }


    @Override
    public void alterAttention(GVDataObject dataObject) {
        // Dismissed before any early return, so the dialog closes on every path.
        dismissProgressDialog();

        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(this, "网断了，请检查网络");
            return;
        }

        if (dataObject != null && mMyAttentHolder != null) {

            BMToast.show(this, dataObject.getMsg());
            if (dataObject.getState().equals("0")) {//state=1 成功state=0失败
                return;
            }


            // data carries the server's new relation; "2" means the follow became mutual.
            String data = (String) dataObject.getData();
            String followState = mGVFansBean.getFollow_state();

            // Branches on the state before the change: "0" becomes followed ("1") or mutual ("2");
            // any other state becomes "0". Only the stored holder's views and the bean are
            // changed, with no adapter notify, and updating the bean keeps later rebinds
            // consistent.
            if (!TextUtils.isEmpty(followState) && followState.equals("0")) {//0=无关注;1=已关注;2=互相关注
                if (!TextUtils.isEmpty(data) && data.equals("2")) {

                    mMyAttentHolder.mTvIsAttention.setText(getResources().getString(R.string.gv_fans_attention_both));
                    mMyAttentHolder.mTvIsAttention.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_yes));
                    mMyAttentHolder.mTvIsAttention.setTextColor(getResources().getColor(R.color.gamevideo_txt_505050));
                    mGVFansBean.setFollow_state("2");
                } else {
                    mMyAttentHolder.mTvIsAttention.setText(getResources().getString(R.string.gv_fans_attention_yes));
                    mMyAttentHolder.mTvIsAttention.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_yes));
                    mMyAttentHolder.mTvIsAttention.setTextColor(getResources().getColor(R.color.gamevideo_txt_505050));
                    mGVFansBean.setFollow_state("1");//0=无关注;1=已关注;2=互相关注
                }
            } else {
                mMyAttentHolder.mTvIsAttention.setText(getResources().getString(R.string.gv_fans_attention_no));
                mMyAttentHolder.mTvIsAttention.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_no));
                mMyAttentHolder.mTvIsAttention.setTextColor(getResources().getColor(R.color.gamevideo_txt_ffffff));
                mGVFansBean.setFollow_state("0");
            }
        } else {
            // Reached when there is no reply object or no row was stored.
            BMToast.show(this, "修改失败");
        }
    }
}
