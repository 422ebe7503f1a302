/*
 * Shows a paged list of fans (requested with state "0"), for the signed-in user or for the user in
 * the "userId" extra, with a follow toggle on each row. initView binds the views and sets the
 * default title. initData then sets up the LoadSir status page, adapter and presenter and sends
 * the first request. Refresh and load-more re-issue http() with an offset in mPage, and the
 * presenter replies through getFansBeanList. A follow-button tap records that row's bean and
 * holder. The presenter's reply to alterAttention then updates that row in place.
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
import com.torvenix.gamevideo.mvp.view.adapter.MyFansRvAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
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

public class MyFansActivity extends BaseGameVideoActivity implements OnRefreshLoadMoreListener, GVMyFansContract.View {
    private RecyclerView mRvFans;
    private SmartRefreshLayout mRefreshLayout;
    private BamenActionBar actionBar;
    /**
     * Offset of the next item to request, sent as page_start; 0 marks a fresh first page in
     * getFansBeanList.
     */
    private int mPage = 0;
    private int mPageSize = 10;
    private GVMyFansContract.Presenter mPresenter;
    /**
     * Owned here and shared by reference with the adapter, which reads it after each
     * notifyDataSetChanged.
     */
    private List<GVFansBean> mGVFansBeans;
    private MyFansRvAdapter mMyFansRvAdapter;
    /**
     * The holder and bean of the row whose button was last tapped, kept until the presenter
     * answers alterAttention; a later tap overwrites them.
     */
    private MyFansRvAdapter.MyHolder mMyFansHolder;
    private LoadService mLoadService;
    private GVFansBean mGVFansBean;
    private String userId;

    @Override
    protected int setLayout() {
        return R.layout.activity_myfans;
    }

    @Override
    protected void initView() {
        mRvFans = bindViewById(R.id.rv_gv_fans);
        mRefreshLayout = bindViewById(R.id.refresh_gv_fans);
        actionBar = bindViewById(R.id.actionBar);
        // Runs in initView, before initData, so the default title set here is replaced when
        // initData finds a userId.
        initActionBar();
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            if (userId != null) {
                actionBar.setMiddleTitle("Ta的粉丝");
            }
        }
        // Tapping a status page shows loading and re-sends the request for the current offset.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, (Callback.OnReloadListener) v -> {
            mLoadService.showCallback(LoadingCallback.class);
            http();
        });

        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvFans.setLayoutManager(layoutManager);
        mRvFans.setAdapter(mMyFansRvAdapter);
        // The presenter is created before the first http(), which needs it.
        mPresenter = new GVFansPresenter(this);
        http();
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Sends state "0", page_start = mPage and page_max "10", adding user_id only for a non-empty
     * userId; for example, with 30 rows loaded the next request starts at 30.
     */
    private void http() {
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        params.put("state", "0");
        params.put("page_start", String.valueOf(mPage));
        params.put("page_max", "10");
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        mPresenter.getFansBeanList(params);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.gv_fans_title));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_fans_title);
    }


    public void initAdapter() {
        mGVFansBeans = new ArrayList<>();
        mMyFansRvAdapter = new MyFansRvAdapter(this, mGVFansBeans);
        // The cast fixes the listener's generic types, so the bean and holder arrive already
        // typed.
        mMyFansRvAdapter.setOnItemViewClickLisnterr((MyBaseQuickAdapter.OnItemViewClickLisnterr<GVFansBean, MyFansRvAdapter.MyHolder>) (gvFansBean, myFansHolder, position) -> {
            if (gvFansBean != null && myFansHolder != null) {
                mGVFansBean = gvFansBean;
                mMyFansHolder = myFansHolder;
                showProgressDialog("正在加载");
                switch (position) {
                    // click on the follow button
                    case 10000:
                        Map<String, String> params = GVHttpUtils.getPublicParams(this);
                        String flag;
                        // Not followed ("0") sends flag 1; followed or mutual sends flag 2.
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
        // Offset 0 makes the reply replace the list; load-more is re-enabled because an earlier
        // short page may have disabled it.
        mPage = 0;
        http();
        mRefreshLayout.setEnableLoadMore(true);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The number of rows already held is the next offset, e.g. 20 rows give page_start=20.
        mPage = mGVFansBeans.size();
        http();

    }

    @Override
    public void getFansBeanList(List<GVFansBean> list) {
        // Called for every kind of request, so both spinners are closed.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Null means failure: on the first page the timeout page (no network) or error page is
        // shown; on a later page the existing rows are kept unchanged.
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
        // Only an empty first page shows the empty state; an empty later page just turns load-more
        // off below.
        if (list.size() == 0 && mPage == 0) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }

        // Placed after the failure checks, so old rows survive a failed refresh.
        if (mPage == 0) {
            mGVFansBeans.clear();
        }

        // Fewer than 10 rows marks the end of the list, so load-more is disabled.
        if (list.size() < 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Replaces any loading or status page with the list.
        mLoadService.showSuccess();
        mGVFansBeans.addAll(list);
        mMyFansRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void alterAttention(GVDataObject dataObject) {
        // Closing the dialog first covers every return path.
        dismissProgressDialog();

        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(this, "网断了，请检查网络");
            return;
        }

        if (mMyFansHolder != null && dataObject != null) {
            BMToast.show(this, dataObject.getMsg());
            if (dataObject.getState().equals("0")) {//state=1 成功state=0失败
                return;
            }


            // The server's new relation; "2" marks a mutual follow.
            String data = (String) dataObject.getData();
            String followState = mGVFansBean.getFollow_state();

            // The previous state decides the outcome: "0" becomes "1" or "2" according to data,
            // and anything else is reset to "0". Only the stored holder and bean change, without
            // notifying the adapter.
            if (!TextUtils.isEmpty(followState) && followState.equals("0")) {//0=无关注;1=已关注;2=互相关注
                if (!TextUtils.isEmpty(data) && data.equals("2")) {

                    mMyFansHolder.mTvIsAttention.setText(getResources().getString(R.string.gv_fans_attention_both));
                    mMyFansHolder.mTvIsAttention.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_yes));
                    mMyFansHolder.mTvIsAttention.setTextColor(getResources().getColor(R.color.gamevideo_txt_505050));
                    mGVFansBean.setFollow_state("2");
                } else {
                    mMyFansHolder.mTvIsAttention.setText(getResources().getString(R.string.gv_fans_attention_yes));
                    mMyFansHolder.mTvIsAttention.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_yes));
                    mMyFansHolder.mTvIsAttention.setTextColor(getResources().getColor(R.color.gamevideo_txt_505050));
                    mGVFansBean.setFollow_state("1");//0=无关注;1=已关注;2=互相关注
                }
            } else {
                mMyFansHolder.mTvIsAttention.setText(getResources().getString(R.string.gv_fans_attention_no));
                mMyFansHolder.mTvIsAttention.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_no));
                mMyFansHolder.mTvIsAttention.setTextColor(getResources().getColor(R.color.gamevideo_txt_ffffff));
                mGVFansBean.setFollow_state("0");
            }
        } else {
            // Shown when the reply is null or no row was stored.
            BMToast.show(this, "修改失败");
        }
    }
}
