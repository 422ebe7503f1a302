/*
 * Displays a paged list of BamenBeanRecordInfo entries for the current user, filtered by the
 * requestParams argument. onViewCreated reads that argument, creates the presenter and calls
 * initView, which wraps the refresh layout in LoadSir and sends the first request. refresh,
 * loadMore and onRefresh share pageNum, and the presenter reports back through
 * queryBamenBeanRecord, which chooses the LoadSir state or updates the adapter's rows. The fail
 * flag keeps pageNum unchanged after a failed page, so the next load-more asks for the same page
 * again.
 */
package com.torvenix.pellanix.mvp.ui.fragment.task;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.BamenBeanListContract;
import com.torvenix.pellanix.mvp.presenter.BamenBeanListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.task.BamenBeanAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BamenBeanListFragment extends BamenFragment implements BamenBeanListContract.View, OnRefreshListener {

    private EventBus eventBus;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BamenBeanListContract.Presenter presenter;
    private BamenBeanAdapter mBeanAdapter;
    private int pageNum = 1;
    private boolean fail;
    private LoadService loadService;


    /**
     * refresh turns this value into a record type: 1 becomes "income" and 2 becomes "expenditure".
     * Any other value sends an empty record type.
     */
    private int requestParams; //1.进账 2.出账


    @Override
    public int layoutId() {
        return R.layout.fragment_bamen_bean_list;
    }


    /**
     * Runs from onViewCreated after the presenter exists, because the refresh call here uses it at
     * once.
     */
    private void initView() {
        mBeanAdapter = new BamenBeanAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mBeanAdapter);

        // Must come before showCallback, since loadService is only assigned inside onLoadOnClick.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();
        // Pull-up loading on SmartRefreshLayout is off. Paging is handled by the adapter's
        // load-more module set up below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mBeanAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mBeanAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

    }

    @Override
    public void queryBamenBeanRecord(ModelPageInfo<BamenBeanRecordInfo> modelPageInfo) {
        // Both the pull-to-refresh and load-more indicators are stopped first, whatever the
        // result.
        refreshLayout.finishRefresh();
        mBeanAdapter.getLoadMoreModule().loadMoreComplete();
        if (modelPageInfo != null && modelPageInfo.getContent() != null) {
            fail = false;
            // pageNum 1 means a first load or a refresh. An empty first page shows the LoadSir
            // empty view and leaves the adapter's previous rows covered rather than replaced.
            if (pageNum == 1) {
                if (modelPageInfo.getContent().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.forum.R.string.empty_record), com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mBeanAdapter.setNewInstance(modelPageInfo.getContent());
                }
            } else {
                if (modelPageInfo.getContent().size() != 0) {
                    mBeanAdapter.addData(modelPageInfo.getContent());
                }

            }

        } else {
            // Marking failure stops loadMore from advancing pageNum, so the retry requests the
            // same page.
            fail = true;
            if (pageNum == 1) {
                // On a failed first page, having no network shows the timeout view and any other
                // failure shows the error view.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mBeanAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
        // Content shorter than a full page of 10 ends paging. loadMoreEnd(true) hides the end
        // footer while the adapter holds fewer than 6 rows in total. For example, a first page of
        // 4 rows ends with no footer, while a second page of 3 rows after 10 gives 13 rows and
        // shows it. A page of exactly 10 sets preloading to 6 rows from the bottom. Larger pages
        // match neither branch.
        if (modelPageInfo != null && modelPageInfo.getContent() != null) {
            if (modelPageInfo.getContent().size() < 10) {
                if (mBeanAdapter.getData().size() < 6) {
                    mBeanAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mBeanAdapter.getLoadMoreModule().loadMoreEnd(false);
                }

            } else if (modelPageInfo.getContent().size() == 10) {
                mBeanAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }

    }

    @Override
    public void listUserGifts(List<UserGiftEntity> list) {

    }

    /**
     * Stores requestParams in the arguments, where onViewCreated reads it back. Creating the
     * fragment any other way leaves getArguments null.
     */
    public static BamenBeanListFragment newInstance(int requestParams) {
        Bundle args = new Bundle();
        args.putInt("requestParams", requestParams);
        BamenBeanListFragment fragment = new BamenBeanListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onLoadOnClick() {
        // Tapping a LoadSir status view shows loading and requests again with the current pageNum,
        // which is not reset here.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestParams = getArguments().getInt("requestParams");
        // A private EventBus instance, registered here and unregistered in onDestroyView.
        eventBus = new EventBus();
        eventBus.register(this);
        presenter = new BamenBeanListPresenter(this);
        initView();
    }

    private void refresh() {
        String recordType = "";
        if (requestParams == 1) {
            recordType = "income";
        } else if (requestParams == 2) {
            recordType = "expenditure";
        }
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        presenter.queryBamenBeanRecord(systemUserCache.id, recordType, pageNum);
    }


    /**
     * Advances the page only after a successful response. After a failure it repeats the current
     * page.
     */
    public void loadMore() {
        if (!fail) {
            pageNum++;
        }
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes queryBamenBeanRecord treat the response as a first page and replace
        // the rows.
        pageNum = 1;
        refresh();
    }
}
