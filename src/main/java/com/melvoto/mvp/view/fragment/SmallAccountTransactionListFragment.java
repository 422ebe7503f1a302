/*
 * Shows a paged list of account trade listings that the user can filter by game, by mode ("sale"
 * or "clinch") and by sort order. Every filter change goes through refresh, which resets page to 1
 * and turns off load-more. It then calls http, which asks mPresenter for the page using the
 * current filter fields. The presenter passes this fragment to the BmTransactionContract view, and
 * getTransactionList handles each result. A null result is shown as an error or timeout view. An
 * empty list gets an empty view, and rows are set or appended. The same method decides whether
 * more pages exist and whether the header may scroll away.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.AtHomeAdapter;
import com.melvoto.mvp.bean.AtHomeBean;
import com.torvenix.pellanix.data.eventbus.RefreshTransactionPageEvent;
import com.melvoto.mvp.bean.SearchBus;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.GameSearchActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.utils.AtDialogUtils;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.util.LogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小号交易页面
 */
public class SmallAccountTransactionListFragment extends AtTransactionIndexFragment implements BmTransactionContract.View {

    private RecyclerView mRecycleView;
    private AtHomeAdapter mAdapter;
    /**
     * This list is only handed to the adapter when it is built; later pages go in through
     * mAdapter.setList and addData.
     */
    private List<AtHomeBean> mDatas;
    private TextView tvChoice;
    private ImageView choiceGameClose;
    private BmTransactionContract.Presenter mPresenter;
    /**
     * One-based page sent to the presenter. refresh resets it to 1, and loadMore raises it only
     * when the previous load did not fail.
     */
    private int page = 1;
    TextView tvNewSell;
    TextView tvSort;
    /**
     * Listing mode sent to the presenter: "sale" or "clinch", switched by the tvNewSell popup. It
     * also picks the empty-state text.
     */
    String type = "sale";
    /**
     * Index into strChoices of the current mode; 0 matches the initial "sale".
     */
    int choiceSelect = 0;

    String[] strChoices;
    /**
     * Sort field and direction passed to the presenter. They are null until a sort is picked and
     * become empty strings when default is picked.
     */
    String keySort;
    String valuesSort;
    private LoadService loadService;
    //当前筛选的游戏id
    private int gameId;
    /**
     * True after a later page failed, so the next loadMore requests the same page again instead of
     * the next one.
     */
    private boolean fail;

    private SmartRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;

    @Override
    protected void request() {
        // A base-class reload always starts again from page 1 with the current filters.
        refresh();
    }

    @Override
    public void getUserTreasureUnReadCount(int userTreasureUnReadCount) {

    }

    @Override
    public void initparameter(boolean isRecharge, int gameId) {

    }

    @Override
    public int layoutId() {
        return R.layout.small_transaction_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so SearchBus events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        // Must be created before initView, which calls refresh; http skips the request while
        // mPresenter is null.
        mPresenter = new BmTransactionPresenter(getActivity(), this);
        initView(view);
        // Runs after initView because it binds listeners to the views and adapter created there.
        onClick();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * With enable false, flags 0 keep the header fixed; true lets it scroll off until collapsed.
     * Page-1 errors and empty results pass false, and only a page 1 with rows passes true.
     */
    private void initAppBarLayout(boolean enable) {
        if (appBarLayout == null) {
            LogUtil.e("appBarLayout is null");
            return;
        }
        /*
         被滑动隐藏的控件当前没有充满屏幕时,取消滑动效果
        */
        View childAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (!enable) {
            params.setScrollFlags(0);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        // The params are set back on the child so layout applies the changed flags.
        childAt.setLayoutParams(params);
    }


    private void initView(View view) {
        // The order of this array matters: popup position 0 maps to "sale" and position 1 to
        // "clinch".
        strChoices = resources.getStringArray(R.array.str_choice);

        mRecycleView = view.findViewById(R.id.recyclerView);
        tvChoice = view.findViewById(R.id.tv_choice);
        choiceGameClose = view.findViewById(R.id.choice_game_img);
        tvNewSell = view.findViewById(R.id.tv_new_sell);
        tvSort = view.findViewById(R.id.tv_sort);

        mDatas = new ArrayList<>();
        mAdapter = new AtHomeAdapter(mDatas);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(mAdapter);
        // Wraps the recycler in a LoadSir layout unless it is already inside the current one. The
        // retry action shows loading, reloads page 1 and posts RefreshTransactionPageEvent.
        if (loadService == null || mRecycleView.getParent() != loadService.getLoadLayout()) {
            loadService = LoadSir.getDefault().register(mRecycleView, loadingView -> {
                loadService.showCallback(LoadingCallback.class);
                refresh();
                EventBus.getDefault().post(new RefreshTransactionPageEvent());
            });
        }

        // The first load starts before the two activity views below are looked up, which is why
        // finishRefresh and initAppBarLayout both check for null.
        refresh();

        // These views are found in the hosting activity's layout, not in this fragment's view.
        refreshLayout = requireActivity().findViewById(R.id.refreshLayout);
        appBarLayout = requireActivity().findViewById(R.id.appbarlayout);
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst drops repeat taps within AtConstants.COMMON_ONE seconds, so a double tap
        // opens the search screen once.
        RxView.clicks(tvChoice).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            TCAgent.onEvent(getActivity(), "交易页", "游戏筛选");
            startActivity(new Intent(getActivity(), GameSearchActivity.class));
        });

        RxView.clicks(choiceGameClose).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            // gameId 0 clears the game filter, and the label and close icon go back to their
            // unfiltered state.
            gameId = 0;
            tvChoice.setText(resources.getString(R.string.game_choice));
            choiceGameClose.setVisibility(View.GONE);
            refresh();
        });
        RxView.clicks(tvNewSell)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(v -> {
                    AtDialogUtils.showpopup(tvNewSell, getActivity(), strChoices, choiceSelect, new OnClickResultlistener<Integer>() {
                        @Override
                        public void onResult(Integer pos) {
                            // Picking the option already shown does nothing and does not reload.
                            if (choiceSelect == (pos)) {
                                return;
                            }
                            choiceSelect = pos;
                            tvNewSell.setText(strChoices[pos]);
                            // Only positions 0 and 1 change type; any other position would update
                            // the label and choiceSelect but keep the previous mode.
                            if (pos == 0) {
                                TCAgent.onEvent(getActivity(), "交易页", "最新出售");
                                type = "sale";
                            } else if (pos == 1) {
                                TCAgent.onEvent(getActivity(), "交易页", "最新成交");
                                type = "clinch";
                            }
                            SmallAccountTransactionListFragment.this.refresh();
                        }
                    });
                });
        RxView.clicks(tvSort).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            TCAgent.onEvent(getActivity(), "交易页", "排序");
            // This local type shadows the mode field and holds the dialog constant for the current
            // sort. For example, keySort "price" with valuesSort "desc" gives
            // SORT_BY_PRICE_DESCENDING, and an unmatched key stays 1, which is SORT_BY_DEFAULT.
            int type = 1;
            if ("tgus.recommendCount".equals(keySort)) {
                type = SortDialogFragment.SORT_BY_PRAISE_FIRST;
            } else if ("price".equals(keySort)) {
                //升序
                if ("asc".equals(valuesSort)) {
                    type = SortDialogFragment.SORT_BY_PRICE_ASCENDING;
                } else {
                    type = SortDialogFragment.SORT_BY_PRICE_DESCENDING;
                }
            }
            SortDialogFragment sortDialogFragment = SortDialogFragment.newInstance(type);
            sortDialogFragment.setOnItemClickListener(new SortDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(int type) {
                    // Each choice sets the key and value pair sent to the server plus the label.
                    // Non-default choices are shown in main_color, while default clears both
                    // strings and turns the label grey.
                    if (SortDialogFragment.SORT_BY_PRAISE_FIRST == type) {
                        keySort = "tgus.recommendCount";
                        valuesSort = "desc";
                        tvSort.setText(getResources().getString(R.string.sort_praise_first));
                        tvSort.setTextColor(getResources().getColor(R.color.main_color));
                    } else if (SortDialogFragment.SORT_BY_PRICE_ASCENDING == type) {
                        keySort = "price";
                        valuesSort = "asc";
                        tvSort.setText(getResources().getString(R.string.sort_price_asc));
                        tvSort.setTextColor(getResources().getColor(R.color.main_color));
                    } else if (SortDialogFragment.SORT_BY_PRICE_DESCENDING == type) {
                        keySort = "price";
                        valuesSort = "desc";
                        tvSort.setText(getResources().getString(R.string.sort_price_desc));
                        tvSort.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        keySort = "";
                        valuesSort = "";
                        tvSort.setText(getResources().getString(R.string.sort_default));
                        tvSort.setTextColor(getResources().getColor(R.color.color_909090));
                    }
                    // Any pick, even the current one, reloads from page 1.
                    refresh();
                }
            });
            sortDialogFragment.show(getChildFragmentManager(), "sortFragment");
        });

        // Scrolling near the end calls loadMore; refresh switches this off while page 1 is
        // pending.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AtHomeBean item = mAdapter.getData().get(position);
            // The user's role picks the target. The seller goes to TransactionDetailsActivity with
            // status "2" while unsold, or "4" with orderNo once clinchTime is set. The buyer gets
            // status "1" with orderNo. Anyone else goes to CommodityDetailsActivity, keyed by
            // goodsId rather than the item id.
            if (item.getUserId() == SystemUserCache.getSystemUserCache().id) {
                Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(item.getId()));
                if (TextUtils.isEmpty(item.getClinchTime())) {
                    intent.putExtra("status", "2");
                } else {
                    intent.putExtra("orderNo", item.getOrderNo());
                    intent.putExtra("status", "4");
                }
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else if (item.getBuyUserId() == SystemUserCache.getSystemUserCache().id) {
                Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(item.getId()));
                intent.putExtra("orderNo", item.getOrderNo());
                intent.putExtra("status", "1");
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                intent.putExtra("id", String.valueOf(item.getGoodsId()));
                intent.putExtra("is_clinch", !TextUtils.isEmpty(item.getClinchTime()));
                startActivity(intent);
            }
        });
    }


    private void loadMore() {
        // After a failed page the number is kept. For example, if page 3 fails, the next call asks
        // for 3 again, not 4.
        if (!fail) {
            page++;
        }
        http();
    }


    @Override
    public void getTransactionList(List<AtHomeBean> data) {

        // Re-enables load-more, which refresh turned off, and ends the footer spinner for
        // whichever load just finished.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreComplete();

        // Null means the request failed. On page 1 the list is replaced by a timeout view when
        // there is no network, otherwise by an error view. A later page sets fail and shows the
        // load-more failure footer.
        if (data == null) {
            finishRefresh(false);
            if (page == 1) {
                initAppBarLayout(false);
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                fail = true;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            finishRefresh(true);
            if (page == 1) {
                // Header scrolling is turned off first and turned on below only when page 1 has
                // rows, so an empty or error view never collapses it.
                initAppBarLayout(false);
                if (data.size() == 0) {
                    if (type.equals("sale")) {
                        LoadSirUtils.initEmptyView(loadService, "抱歉,暂无相关出售数据", 0);
                    } else {
                        LoadSirUtils.initEmptyView(loadService, "抱歉,暂无相关成交数据", 0);
                    }

                } else {
                    initAppBarLayout(true);
                    loadService.showSuccess();
                    mAdapter.setList(data);
                }

            } else {
                // An empty later page adds nothing; the end-of-list check below still runs.
                if (data.size() != 0) {
                    mAdapter.addData(data);
                }
            }
        }

        // Assumes pages of 10 rows, so fewer than 10 marks the last page. For example, page 1 with
        // 4 rows leaves 4 in the adapter, which is below 6, so loadMoreEnd(true) hides the footer.
        // Page 3 with 3 rows after 20 gives 23, so loadMoreEnd(false). Exactly 10 keeps paging and
        // preloads when 6 rows remain.
        if (data != null) {
            if (data.size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    //如果第一页数据加载完,并且总数不足以在页面滚动，直接隐藏footview
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    //如果第一页数据加载完,并且总数已经可以在页面滚动，则隐藏footview时的间距正常处理
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (data.size() == 10) {
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    /**
     * refreshLayout belongs to the activity and may be null; in that case the call is only logged.
     */
    private void finishRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(enable);
        } else {
            LogUtil.e("refreshLayout is null");
        }
    }

    @Subscribe
    public void onEvent(SearchBus bus) {
        tvChoice.setText(bus.name);
        gameId = bus.id;
        choiceGameClose.setVisibility(View.VISIBLE);
        refresh();
    }

    @Override
    protected void refresh() {
        page = 1;
        if (mAdapter != null) {
            // Load-more stays off until getTransactionList re-enables it, so a scroll cannot
            // request page 2 before page 1 returns.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        http();
    }

    private void http() {
        if (mPresenter != null) {
            // The current type, page, gameId and sort pair are read at call time, so every field
            // must be set before this runs.
            mPresenter.getTransactionList(type, page, gameId, keySort, valuesSort);
        }
    }

    @Override
    public int getPage() {
        // Exposes the current page through the BmTransactionContract view.
        return page;
    }
}
