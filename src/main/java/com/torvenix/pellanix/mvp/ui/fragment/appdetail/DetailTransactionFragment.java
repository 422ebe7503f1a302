/*
 * Shows a paged list of items for one game, with the game id taken from the arguments that
 * getInstance stores. The presenter is created in onCreate and the list, click handlers and first
 * request are set up in onViewCreated. Each request goes through http() with the shared page
 * counter, and the presenter answers in getTransactionList. That callback either fills the adapter
 * or switches the LoadSir status view registered on the refresh layout to a loading, error,
 * timeout or empty page. Paging is driven by the adapter's load-more module, not by the refresh
 * layout.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.adapter.AtHomeAdapter;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class DetailTransactionFragment extends BamenFragment implements BmTransactionContract.View {

    @BindView(R.id.detail_transaction_rv)
    RecyclerView rv;
    @BindView(R.id.detail_transavtion_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<AtHomeBean> mDatas;
    private AtHomeAdapter mAdapter;
    private int page;
    private LoadService loadService;
    private BmTransactionContract.Presenter mPresenter;
    private long gameId;


    /**
     * Required by the contract; this screen does nothing with it.
     */
    @Override
    public void initparameter(boolean show, int count) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists, so it is ready when onViewCreated fires
        // the first request.
        mPresenter = new BmTransactionPresenter(getActivity(), this);
    }

    @Override
    public int layoutId() {
        return R.layout.detail_transaction_fragment;
    }

    public static DetailTransactionFragment getInstance(long gameId) {
        DetailTransactionFragment detailTransactionFragment = new DetailTransactionFragment();
        Bundle bundle = new Bundle();
        // The "gameId" key must match the one read back in initView.
        bundle.putLong("gameId", gameId);
        detailTransactionFragment.setArguments(bundle);
        return detailTransactionFragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared so onLoadOnClick registers a fresh status view on the newly created layout
        // instead of reusing one tied to an earlier view.
        loadService = null;
        initView();
        viewClick();
        onNetWorkData();
    }

    private void viewClick() {
        // Scrolling near the end calls loadMore, which requests the next page; refresh turns this
        // module off until the first page arrives.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AtHomeBean mBean = mAdapter.getData().get(position);
            Intent intent;
            // Rows owned by the cached user open the transaction screen; other rows open the goods
            // screen keyed by goods id rather than row id.
            if (mBean.getUserId() == SystemUserCache.getSystemUserCache().id) {
                intent = new Intent(getActivity(), TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(mBean.getId()));
                // An empty clinch time selects status "2"; otherwise status "4" is sent together
                // with the order number.
                if (TextUtils.isEmpty(mBean.getClinchTime())) {
                    intent.putExtra("status", "2");
                } else {
                    intent.putExtra("orderNo", mBean.getOrderNo());
                    intent.putExtra("status", "4");
                }
                intent.putExtra("transactionIn", true);
            } else {
                intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                intent.putExtra("id", String.valueOf(mBean.getGoodsId()));
                // True when the row has a clinch time.
                intent.putExtra("is_clinch", !TextUtils.isEmpty(mBean.getClinchTime()));
                intent.putExtra("title", true);
            }
            startActivity(intent);
        });
    }

    /**
     * page is advanced before the request and rolled back if it fails, so a retry asks for the
     * same page again.
     */
    private void loadMore() {
        page++;
        http();
    }

    private void initView() {
        mDatas = new ArrayList<>();
        // With no activity the adapter is never created, and later calls that use mAdapter depend
        // on it existing.
        if (getActivity() == null) {
            return;
        }
        mAdapter = new AtHomeAdapter(mDatas);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setEnablePureScrollMode(false);
        rv.setHasFixedSize(false);
        rv.setAdapter(mAdapter);
        // The refresh layout's own pull-to-refresh and load-more are switched off so paging comes
        // only from the adapter module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        gameId = getArguments().getLong("gameId");
    }

    @Override
    public void getUserTreasureUnReadCount(int count) {
    }

    /**
     * A null list means the request failed; a non-null list, even empty, is a successful page.
     */
    @Override
    public void getTransactionList(List<AtHomeBean> list) {
        if (mAdapter != null && getActivity() != null) {
            // The status view may not exist yet if this answer arrives before onNetWorkData
            // registered it.
            if (loadService == null) {
                onLoadOnClick();
            }
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            refreshLayout.finishRefresh();
            if (list == null) {
                if (page == 1) {
                    // A failed first page shows the timeout page when there is no network and the
                    // error page otherwise.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        loadService.showCallback(TimeoutCallback.class);
                    } else {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    // Undoes the increment from loadMore so the next scroll retries the same page.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            } else {
                if (page == 1) {
                    if (list.size() == 0) {
                        // An empty first page shows an empty view with this text and leaves the
                        // adapter as it was.
                        LoadSirUtils.initEmptyView(loadService, "抱歉,暂无相关出售数据", 0);
                    } else {
                        loadService.showSuccess();
                        mAdapter.setNewData(list);
                    }
                } else {
                    if (list.size() != 0) {
                        mAdapter.addData(list);
                    }
                }
                // A page shorter than 10 rows is treated as the last. For example, 4 rows on page
                // 1 leave 4 items, under 6, so loadMoreEnd(true) hides the end view; 4 rows on
                // page 3 after 20 items gives loadMoreEnd(false), which keeps it visible.
                if (list.size() < 10) {
                    if (mAdapter.getData().size() < 6) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else if (list.size() == 10) {
                    // A full page of 10 keeps paging open and starts the next load 6 rows before
                    // the end.
                    mAdapter.getLoadMoreModule().setPreLoadNumber(6);
                }
            }
        }
    }

    public void onNetWorkData() {
        if (loadService == null) {
            onLoadOnClick();
        }
        // Fetches only when nothing is shown yet, so returning to a filled list does not reload
        // it.
        if (mAdapter == null || mAdapter.getData().size() == 0) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                try {
                    // loadService stays null when refreshLayout was null at registration; the try
                    // keeps that from ending the call.
                    loadService.showCallback(LoadingCallback.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refresh();
            } else {
                if (getActivity() != null) {
                    BMToast.showNetworkErrToastWithImage(getActivity(), getString(R.string.network_err));
                    try {
                        loadService.showCallback(TimeoutCallback.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //失败重试
    private void onLoadOnClick() {
        if (refreshLayout == null) {
            return;
        }
        // Tapping the error or timeout page shows loading again and restarts from page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private void refresh() {
        // Load-more is turned off so no scroll can ask for page 2 before page 1 returns;
        // getTransactionList turns it back on.
        page = 1;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    private void http() {
        // Only page and gameId change between calls; the other arguments are fixed.
        mPresenter.getTransactionList("sale", page, gameId, "price", "");
    }
}
