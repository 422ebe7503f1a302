/*
 * Drives a home tab that shows a vertical, multi-type list: first pages of collection templates,
 * then an endless topic list fetched page by page. The presenter performs requests and calls back
 * into the contract's View methods, which replace or append adapter data and move the refresh and
 * load-more states. Page counters and failure flags are shared by the load-more, success and
 * failure paths, so a failed page is retried rather than skipped. EventBus events drive inner
 * category paging and scroll-to-top, and scroll position is reported to a parent listener and, as
 * top/not-top changes, to EventBus.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.contract.BmHomeCollectionContract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeCollectionPresenter;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCollectionFragment extends BaseObserverStateBarLazyFragment implements BmHomeCollectionContract.View, JudgePageInTop {

    /**
     * Template pages start at 1 and topic pages at 0; each load-more that follows a success
     * increments its counter before requesting, so the first topic request sends pageNum 1.
     */
    private int mPageNumTemplates = 1;
    private int mPageNumTopicList = 0;
    /**
     * Sent as dataSetId with every topic-list request; nothing in this class changes it.
     */
    private int mTopicListDataSetId = 123;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeMultipleItemRvAdapter mAdapter;
    private BmHomeTabFragment.OnScrollListener mScrollListener;
    /**
     * Last known top state; onScrolled compares against it so a HomeScollEvent is posted only when
     * the state flips, not on every scroll frame.
     */
    private boolean isLocationTop = true;
    /**
     * While a failure flag is set, the next load-more of that feed reuses the current page number
     * instead of advancing it.
     */
    private boolean isLoadMoreTemplatesFail;
    private boolean isLoadMoreTopicFail;
    private BmHomeCollectionContract.Presenter mPresenter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_collection;
    }

    @Override
    public void showErrorView(String msg) {

        // The refresh indicator is finished as failed before any other check, so it stops even
        // when nothing else can be shown.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        // When BmGlideUtils.checkContext returns true for the activity, no error page is built.
        if (BmGlideUtils.checkContext(getActivity())) return;

        if (mRecyclerView != null && getLayoutInflater() != null) {

            //防止缓存数据被清空
            if (LoadingActivity.homeCollectionCache != null && mAdapter != null) {
                mAdapter.setNewData(HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeCollectionCache));
                return;
            }

            View view;

            //网络未连接
            if (!BmNetWorkUtils.isConnected()) {

                view = getLayoutInflater().inflate(
                        R.layout.view_default_page_net_work_error,
                        (ViewGroup) mRecyclerView.getParent(),
                        false
                );

                TextView tvReTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }

            } else {//网络正常

                BMToast.show(getActivity(), msg);

                view = getLayoutInflater().inflate(
                        R.layout.view_default_page_load_failure,
                        (ViewGroup) mRecyclerView.getParent(),
                        false
                );

                TextView tvReTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }

            // setEmptyView clears the current list first, so the error page replaces any loaded
            // items.
            setEmptyView(view);
        }
    }

    @Override
    protected void initView(View inflate) {
        // The presenter exists before any request; requests start from onFragmentFirstVisible, not
        // from here.
        mPresenter = new BmHomeCollectionPresenter(getActivity(), this);
        mRefreshLayout = inflate.findViewById(R.id.refresh_layout);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> refresh());
        initAdapter();

        // Forwards the estimated scroll offset from getScrollYDistance to the parent listener on
        // every scroll, if one was set.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(getScrollYDistance());
                }
            }
        });

        // 防止第一次如果LoadingActivity界面没有缓存好主界面数据或者进入当前界面时此动态列表数据为空
        // 默认显示缓存数据
        if (LoadingActivity.homeCollectionCache != null && mAdapter != null) {
            List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeCollectionCache);
            mAdapter.setNewData(list);
        } else {
            showLoadingView();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result clears the template failure flag and ends the refresh as successful
        // before showing the no-data page.
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null && getLayoutInflater() != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    /**
     * 获取首页数据成功回调
     * isRefresh true 刷新 false 加载更多
     */
    @Override
    public void getHomeCollectionData(boolean isRefresh, int flag, List<BmHomeNewTemplates> dataList) {

        // Refresh replaces the list and saves the first page through the presenter under
        // "homeCollectionData"; load-more appends. Both paths end with loadMoreComplete so the
        // next bottom scroll can trigger loading again.
        isLoadMoreTemplatesFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            if (isRefresh) {
                // 第一页数据存储
                if (getActivity() != null) {
                    if (mPresenter != null) {
                        mPresenter.saveCacheData(getActivity().getApplication(), "homeCollectionData", dataList);
                    }
                }
                List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), dataList);
                mAdapter.setNewData(list);
            } else {
                // An empty later page adds nothing but still completes the load-more below.
                if (dataList.size() > 0) {
                    List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), dataList);
                    mAdapter.addData(list);
                }
            }

            //加载更多完成
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 无限列表数据请求成功回调
     */
    @Override
    public void getInfiniteTopicsList(List<BmHomeNewTemplates> dataList) {
        // loadMoreComplete is called only when topics were appended; an empty or null list leaves
        // the load-more module untouched.
        isLoadMoreTopicFail = false;
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformSpecialTopicDatas(dataList);
            mAdapter.addData(list);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        // The flag keeps mPageNumTemplates unchanged so the next load-more asks for the same page
        // again.
        isLoadMoreTemplatesFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreTemplatesEnd() {
        // All templates are loaded: loadMoreEnd stops further load-more triggers until refresh
        // re-enables them.
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
    @Override
    public void loadMoreTopicsEnd() {
        // 主题列表的数据全部加载完毕 -> 显示最后一个view(“没有更多数据~”)
        isLoadMoreTopicFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
    /**
     * 主推列表数据请求失败
     */
    @Override
    public void loadMoreTopicsFail() {
        // Keeps mPageNumTopicList unchanged so the failed topic page is requested again on the
        // next load-more.
        isLoadMoreTopicFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void initAdapter() {
        // Starts with null data; items arrive through setNewData or addData from the callbacks.
        mAdapter = new HomeMultipleItemRvAdapter(300, null);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // The adapter's load-more module calls loadMore when the user reaches the list end.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });

        mRecyclerView.setAdapter(mAdapter);


        //监听是否离开了顶部
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset 0 means top: moving from 0 to, say, 120 posts HomeScollEvent(1);
                // returning to 0 posts HomeScollEvent(2); further scrolling away from the top
                // posts nothing.
                boolean flag = getScrollYDistance() == 0;
                if (flag != isLocationTop) {
                    isLocationTop = flag;
                    if (isLocationTop) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The last item picks the feed: hasEndModule 1 sends the request to the topic list, any
        // other value to templates. An empty list or a null last item sends no request.
        List<HomeMultipleTypeModel> datas = mAdapter.getData();
        if (datas.size() > 0) {
            HomeMultipleTypeModel model = datas.get(datas.size() - 1);
            if (model != null) {
                int hasEndModule = model.getHasEndModule();
                if (1 == hasEndModule) {//无限列表数据
                    loadMoreTopicList(mTopicListDataSetId);
                } else {//动态列表
                    loadMoreTemplates();
                }
            }
        }
    }

    /**
     *分批加载无限列表
     */
    private void loadMoreTopicList(int dataSetId) {
        // Example: page 2 fails, the flag is set, the next call sends 2 again; a success clears
        // the flag, so the call after that sends 3.
        if (!isLoadMoreTopicFail) {//防止切换读取时页数叠加出错
            mPageNumTopicList++;
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        requestTopicData(dataSetId);
    }

    /**
     * 分批加载动态列表
     */
    private void loadMoreTemplates() {
        if (!isLoadMoreTemplatesFail) {//防止切换时页数叠加出错
            mPageNumTemplates++;
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        requestCollectionData();
    }

    /**
     *刷新所有数据
     */
    private void refresh() {
        // Resets both counters and failure flags, disables load-more while the first page loads,
        // and clears the adapter's per-position page map for inner category panels.
        mPageNumTemplates = 1;
        mPageNumTopicList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreTopicFail = false;

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getAnotherDataPageMap().clear();
        }

        requestCollectionData();
    }

    /**
     *请求动态面板分类数据
     */
    private void requestCollectionData() {
        if (mPresenter != null) {
            // Parameters are built fresh per request: the shared public params plus the app
            // version code and the current template page.
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("appVersion", String.valueOf(CheckVersionUtil.getVersionCode(getActivity())));
            params.put("pageNum", mPageNumTemplates);
            mPresenter.getHomeCollectionData(params);
        }
    }

    /**
     *动态分类内部切换绑定数据
     */
    private void requestAnotherData(int position, Map<String, Object> params) {
        if (params != null && mPresenter != null) {
            mPresenter.getAnotherAppDataList(position, params);
        }
    }

    /**
     * 无限列表 加载更多
     */
    private void requestTopicData(int dataSetId) {
        if (mPresenter != null) {
            // Topic requests add a fixed page size of 10 and the data set id to the shared public
            // params.
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("appVersion", String.valueOf(CheckVersionUtil.getVersionCode(getActivity())));
            params.put("pageNum",mPageNumTopicList);
            params.put("pageSize", 10);
            params.put("dataSetId", dataSetId);
            mPresenter.getInfiniteTopicsList(params);
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties presenter subscriptions to this fragment's ON_DESTROY, so results arriving after
        // that are disposed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void getAnotherAppDataList(int dataPosition, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> dataObject) {
        if (mAdapter == null) {
            return;
        }

        if (ObjectUtils.isEmpty(dataObject) || ObjectUtils.isEmpty(dataObject.getContent())) {
            if (1 != ((Integer) pageNum).intValue()) {
                SparseIntArray anotherDataPageMap = mAdapter.getAnotherDataPageMap();
                if (anotherDataPageMap != null) {
                    anotherDataPageMap.put(dataPosition, 0);
                }
                Map<String, Object> params = MD5Util.getPublicParams(getActivity());
                params.put("pageNum", 1);
                params.put("pageSize", pageSize);
                params.put("dataId", dataId);
                requestAnotherData(dataPosition, params);
            }
            return;
        }

        // Non-empty content is handed to the adapter to rebind that panel.
        mAdapter.notifyAnotherDataChanged(dataPosition, dataObject);
    }

    @Override
    public void handleExcption(Object object) {
        AppInfo info = (AppInfo) object;
        // Only apps whose id is in AppCache are shown as failed in the list.
        if (AppCache.isContainId(info.getAppid())) {
            mAdapter.showException(info);
        }
    }

    @Override
    public void handleAppDelete(Object object) {
        AppInfo entity = (AppInfo) object;
        if (mAdapter != null) {
            mAdapter.updateProgress(entity);
        }
    }

    @Override
    public int updateProgress(Object object) {
        AppInfo info = (AppInfo) object;
        // Progress is forwarded only for apps present in AppCache; the return value is always 0.
        if (AppCache.isContainId(info.getAppid())) {
            if (mAdapter != null) {
                mAdapter.updateProgress(info);
            }
        }
        return 0;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment becomes visible, a full refresh loads template page 1.
        refresh();
    }

    @Subscribe
    public void onCollectionCategoryTitleEvent(CollectionCategoryTitleChangeEvent event) {
        // Title changes and rocker events build the same request from the event's page, size and
        // dataId for the panel at the event's position.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    @Subscribe
    public void onCollectionCategoryRockerEvent(CollectionCategoryRockerEvent event) {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    /**
     * 获取列表滚动到顶部的距离
     *
     * @return 列表滚动到顶部的距离
     */
    public int getScrollYDistance() {
        // Estimates offset as position times the first visible item's height minus its top, e.g.
        // position 3, height 200, top -50 gives 3*200+50 = 650; every item above is treated as
        // having that height. Returns 0 without a view, layout manager or visible child.
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if (firstVisiableChildView != null) {
                    int itemHeight = firstVisiableChildView.getHeight();
                    return (position) * itemHeight - firstVisiableChildView.getTop();
                }
            }
        }
        return 0;
    }

    @Override
    public boolean isLocationTop() {
        return isLocationTop;
    }

    public void scrollToTop() {
        // Marks the list as at the top right away instead of waiting for a scroll callback.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            isLocationTop = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // On becoming visible the parent listener gets the current offset; if the list is empty it
        // is then called again with 500, so 500 is the last value it receives.
        if (isVisible) {
            if (mScrollListener != null) {
                mScrollListener.scrollListener(getScrollYDistance());
            }
            if (mAdapter != null && mAdapter.getData().size() == 0) {
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(500);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {
        // Only flag 3 is handled; other HomeScollEvent flags, including those this class posts,
        // are ignored here.
        if (event.flag == 3) {
            scrollToTop();
        }
    }

    private void setEmptyView(View view) {
        if (mAdapter != null) {
            // Clearing and notifying before setEmptyView makes the adapter show the given page in
            // place of any items; load-more is then enabled again.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Receives the parent's listener; scroll reports are skipped while it is null.
     */
    public void setOnScrollListener(BmHomeTabFragment.OnScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

}
