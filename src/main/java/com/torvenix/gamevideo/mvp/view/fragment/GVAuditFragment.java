/*
 * Shows the user's videos that are under review, page by page, from GVMyAuditPresenter. initData
 * wraps the refresh layout with LoadSir, binds the adapter to mGVAuditBeans and creates the
 * presenter, then sends the first request. Pull-to-refresh resets the offset to 0. Load more sets
 * the offset to the number of rows already held. Either way, http() asks the presenter, which
 * answers through getAuditBeanList. That method replaces or extends the shared list and then
 * notifies the adapter. A ReleaseToMyBus event with status 1 reloads from the start while the view
 * exists.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.mvp.contract.GVMyAuditContract;
import com.torvenix.gamevideo.mvp.presenter.GVMyAuditPresenter;
import com.torvenix.gamevideo.mvp.view.adapter.GVAuditRvAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的短视频-审核中
public class GVAuditFragment extends BaseGameVideoFragment implements OnRefreshLoadMoreListener, GVMyAuditContract.View {
    private SmartRefreshLayout mRefreshLayout;
    private LoadService mLoadService;
    private GVMyAuditContract.Presenter mPresenter;

    private GVAuditBean mGVAuditBean;
    private RecyclerView mRvAudit;
    private List<GVAuditBean> mGVAuditBeans;
    private GVAuditRvAdapter mGVAuditRvAdapter;
    /**
     * Sent as page_start. It is an item offset, not a page number: after 20 rows are shown, load
     * more sends 20.
     */
    private int mPage = 0;
    private int mPageSize = 10;

    protected void initView() {
        EventBus.getDefault().register(this);
        mRvAudit = (RecyclerView) bindViewById(R.id.rv_issue_audit);
        mRefreshLayout = (SmartRefreshLayout) bindViewById(R.id.refresh_gv_issue_audit);
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_audit;
    }


    protected void initData() {
        // A retry shows the loading page and repeats the request with the current offset.
        mLoadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试时触发的操作
                mLoadService.showCallback(LoadingCallback.class);
                http();
            }
        });
        initAdapter();
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        mRvAudit.setLayoutManager(layout);
        mRvAudit.setAdapter(mGVAuditRvAdapter);
        // Created before http(), which calls it.
        mPresenter = new GVMyAuditPresenter(this);
        http();
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public void initAdapter() {
        mGVAuditBeans = new ArrayList<>();
        mGVAuditRvAdapter = new GVAuditRvAdapter(getActivity(), mGVAuditBeans);
    }


    /**
     * Sends page_start and a fixed page_max of 10. When offline the presenter is not called: the
     * refresh and load more end as failed, the timeout page shows and a toast is raised.
     */
    private void http() {
        Map<String, String> publicParams = GVHttpUtils.getPublicParams(getActivity());
        publicParams.put("page_start", String.valueOf(mPage));
        publicParams.put("page_max", "10");
        if (BmNetWorkUtils.isNetworkAvailable()) {
            mPresenter.getAuditBeanList(publicParams);
        } else {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            mLoadService.showCallback(TimeoutCallback.class);
            BMToast.show(getActivity(), "请检查网络");
        }

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the count of rows already held as the next offset. For example, 10 loaded rows make
        // the next page_start 10.
        mPage = mGVAuditBeans.size();
        http();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 0;
        http();
    }


    @Override
    public void getAuditBeanList(List<GVAuditBean> auditBeans) {
        // Both spinners are stopped whatever the response holds.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list means the request failed. On the first page, the timeout page shows when
        // offline and the error page otherwise. On later pages, the rows already shown stay
        // untouched.
        if (auditBeans == null) {
            if (mPage == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    mLoadService.showCallback(TimeoutCallback.class);
                } else {
                    mLoadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty later page falls through: nothing is added and load more is turned off below,
        // since 0 is less than 10.
        if (auditBeans.size() == 0 && mPage == 0) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        // The list is cleared only once a usable first page has arrived, so a failed refresh keeps
        // the old rows.
        if (mPage == 0) {
            mGVAuditBeans.clear();
        }
        // Fewer than 10 rows means the server has no more. For example, 7 rows turns load more
        // off, while exactly 10 leaves it on even if the next page comes back empty.
        if (auditBeans.size() < 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mLoadService.showSuccess();
        mGVAuditBeans.addAll(auditBeans);
        if (mGVAuditRvAdapter != null) {
            mGVAuditRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus bean) {
        // Status 1 restarts from offset 0. Other statuses are ignored by this fragment.
        if (bean.status == 1) {
            mPage = 0;
            http();
        }
    }
}
