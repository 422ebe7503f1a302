/*
 * Shows a home feed as a paged, multi-type RecyclerView list with pull-to-refresh and load-more,
 * plus a floating icon container in the corner. Data flows out through BmHomeBoutiquePresenter
 * request methods, and results come back through the contract's View callbacks, which fill the
 * adapter or show loading, error or empty pages. Paging first walks template pages. Once the last
 * loaded item carries the end-module marker, it switches to paging a second list keyed by a
 * data-set id. The page counters and fail flags are shared state that refresh() resets. EventBus
 * carries scroll-to-top requests, per-row category requests, and the at-top/left-top notices this
 * fragment posts.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.contract.BmHomeBoutiqueContract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeBoutiquePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-精品
 */
public class HomeBoutiqueFragment extends BaseObserverStateBarLazyFragment implements BmHomeBoutiqueContract.View, JudgePageInTop {
    // 是否滑到顶部
    private boolean isLocationTop = true;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private HomeMultipleItemRvAdapter mAdapter;
    private boolean inRetry;
    private BmHomeBoutiqueContract.Presenter mPresenter;
    /**
     * Receives this fragment's estimated vertical scroll distance, from getScrollYDistance, on
     * each scroll and whenever the fragment becomes visible.
     */
    private BmHomeTabFragment.OnScrollListener mScrollListener;
    // RecyclerView 模板数据页码
    private int mPageNumTemplates = 1;
    // RecyclerView 应用列表页码
    private int mPageNumAdvList = 0;
    // RecyclerView 加载更多模板数据是否失败
    private boolean isLoadMoreTemplatesFail = false;
    // RecyclerView 加载更多自由配置数据是否失败
    private boolean isLoadMoreAdvFail = false;
    // 自由配置应用列表参数
    private int mAdvListDataSetId = -1;
    /**
     * The image loaded from the "wish_icon" preference and its close button, both inside
     * mBoutiqueContainer.
     */
    private ImageView mMainBoutique,mBoutiqueClose;
    /**
     * Slides sideways during drags (see doFloatingViewAnimation) and is shown only when the
     * "wish_icon" preference is non-empty.
     */
    private RelativeLayout mBoutiqueContainer;
    //右下角悬浮按钮是否已收起
    private boolean mIsFloatViewClose;

    public static HomeBoutiqueFragment newInstance() {
        return new HomeBoutiqueFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_boutique;
    }

    /**
     * Streams bound with this converter are disposed when the fragment reaches ON_DESTROY, so
     * presenter callbacks cannot outlive it.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * The presenter must exist before any request. The adapter is built before the scroll
     * listeners that read it. Templates cached by LoadingActivity are shown at once if present;
     * otherwise the loading page stays until the first refresh answers.
     */
    @Override
    protected void initView(View view) {
        mPresenter = new BmHomeBoutiquePresenter(getActivity(), this);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mBoutiqueContainer = view.findViewById(R.id.id_rl_activity_main_boutique_container);
        mMainBoutique = view.findViewById(R.id.id_iv_main_boutique);
        mBoutiqueClose = view.findViewById(R.id.id_iv_boutique_main_close);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-to-refresh goes through refresh(), so paging counters and fail flags are reset
        // before the first page is requested again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

        initAdapter();

        //设置滑动监听，通知滚动距离并收起/展开右下角的rl_activity_main_boutique_container
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //recyclerView的滑动状态
            int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The state is remembered because onScrolled carries no state, and the floating
                // view should react only while the user drags, not during a fling or settle.
                this.scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(getScrollYDistance());
                }
                doFloatingViewAnimation(scrollState, dy);

            }

        });

        // This only fills the list for display; the network load still starts later from
        // onFragmentFirstVisible.
        if (LoadingActivity.homeBoutiqueCache != null && mAdapter != null) {
            List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeBoutiqueCache);
            mAdapter.setNewInstance(list);

        } else {
            showLoadingView();
        }
        setOnClick();
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("wish_icon"))){
            BmImageLoader.displayImage(getContext(), DataPreferencesUtil.getString("wish_icon"), mMainBoutique);
            mBoutiqueContainer.setVisibility(View.VISIBLE);
        }  else{
            mBoutiqueContainer.setVisibility(View.GONE);
        }

    }


    /**
     * RecycleView 首页缩放按钮动画
     *
     * @param scrollState 滑动状态
     * @param dy 纵向滑动距离
     */
    private void doFloatingViewAnimation(int scrollState, int dy) {
        // Only drag movement counts. A drag with dy > 0 closes the container by sliding it 40dp
        // along X, and dy <= 0 opens it. Comparing against mIsFloatViewClose starts an animation
        // only on a change. For example, while open, drag events with dy 12, 8 and 5 run one 0 to
        // 40dp animation, not three.
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            boolean isClose = dy > 0;
            if (mIsFloatViewClose != isClose&&getActivity()!=null) {
                if (mBoutiqueContainer != null) {
                    // The flag is only updated when the container exists, so a later call can
                    // still animate once it is present.
                    mIsFloatViewClose = isClose;
                    ObjectAnimator animator;
                    if (isClose) {
                        animator = ObjectAnimator.ofFloat(mBoutiqueContainer, "translationX", 0, DisplayUtils.dp2px(getActivity(), 40f));
                    } else {
                        animator = ObjectAnimator.ofFloat(mBoutiqueContainer, "translationX", DisplayUtils.dp2px(getActivity(), 40f), 0);
                    }

                    animator.setDuration(200);
                    animator.start();
                }
            }
        }
    }


    private void initAdapter() {
        // The adapter starts with no data; refresh or the LoadingActivity cache fills it later.
        mAdapter = new HomeMultipleItemRvAdapter(200, null);
        //加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(HomeBoutiqueFragment.this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        //是否处于顶部的状态变化时发送事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At-top is derived from the estimated distance being 0. An event is posted only
                // on a change: flag 2 on reaching the top and flag 1 on leaving it.
                boolean top = getScrollYDistance() == 0;
                if (top != isLocationTop) {
                    isLocationTop = top;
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
     * The next source is chosen from the last loaded item. If it has end module 1, it pages the
     * second list, with the data-set id captured once per refresh cycle (refresh resets it to -1).
     * Otherwise it pages more templates. An empty list or a null last item requests nothing.
     */
    private void loadMore() {
        List<HomeMultipleTypeModel> list = mAdapter.getData();
        if (list.size() > 0) {
            HomeMultipleTypeModel model = list.get(list.size() - 1);
            if (model != null) {
                if (1 == model.getHasEndModule()) {
                    if (mAdvListDataSetId == -1) {
                        mAdvListDataSetId = model.getDataSetId();
                    }
                    loadMoreAdvList(mAdvListDataSetId);
                } else {
                    loadMoreTemplates();
                }
            }
        }
    }

    private void loadMoreAdvList(int dataSetId) {
        // The page is advanced only if the previous attempt did not fail, so a retry asks for the
        // same page. The counter starts at 0, so the first call asks for page 1. If page 2 then
        // fails, the next call asks for page 2 again.
        if (!isLoadMoreAdvFail) {
            mPageNumAdvList += 1;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestAdvListData(dataSetId);
    }

    private void loadMoreTemplates() {
        // Templates start at 1, which refresh itself requests, so the first load-more asks for
        // page 2. The same retry rule applies as for the second list.
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates += 1;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestBoutiqueData();
    }

    /**
     * Load-more is disabled while page 1 reloads, so the scroll cannot fire a page-2 request
     * against stale counters. The adapter's per-row page map is cleared too, so category rows
     * restart from scratch.
     */
    private void refresh() {
        mPageNumTemplates = 1;
        mPageNumAdvList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreAdvFail = false;
        mAdvListDataSetId = -1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getAnotherDataPageMap().clear();
        }

        requestBoutiqueData();
    }

    /**
     * 请求自由配置应用列表
     *
     * @param dataSetId
     */
    private void requestAdvListData(int dataSetId) {
        if (mPresenter != null) {
            // Shared parameters from MD5Util come first, then the paging fields, with a fixed size
            // of 10 per page.
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("pageNum", mPageNumAdvList);
            params.put("pageSize", 10);
            params.put("dataSetId", dataSetId);

            mPresenter.getInfiniteAdvList(params);
        }
    }

    /**
     * 请求排行，分类标题下的应用列表（其他应用）
     *
     * @param position
     * @param params
     */
    private void requestAnotherData(int position, Map<String, Object> params) {
        // Requests with null params or no presenter are dropped silently.
        if (params != null && mPresenter != null) {
            mPresenter.getAnotherAppDataList(position, params);
        }
    }

    private void requestBoutiqueData() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            // The version code is sent as a string alongside the template page number.
            params.put("appVersion", String.valueOf(CheckVersionUtil.getVersionCode(getActivity())));
            params.put("pageNum", mPageNumTemplates);
            mPresenter.getHomeBoutiqueData(params);
        }

    }


    /**
     * Existing items are cleared before the empty view is set, since the adapter shows that view
     * only when its data is empty. Load-more is re-enabled here.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    @Override
    public void getAnotherAppDataList(int position, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> data) {
        if (mAdapter != null) {
            if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(data.getContent())) {
                if ((int) pageNum != 1) {
                    SparseIntArray pageMap = mAdapter.getAnotherDataPageMap();
                    if (pageMap != null) {
                        pageMap.put(position, 0);
                    }
                    Map<String, Object> params = MD5Util.getPublicParams(getActivity());
                    params.put("pageNum", 1);
                    params.put("pageSize", pageSize);
                    params.put("dataId", dataId);
                    requestAnotherData(position, params);
                }
            } else {
                mAdapter.notifyAnotherDataChanged(position, data);
            }
        }
    }

    @Override
    public void getHomeBoutiqueData(boolean isRefresh, int current, List<BmHomeNewTemplates> htData) {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            if (isRefresh) {
                //给app缓存
                if (getActivity() != null && mPresenter != null) {
                    mPresenter.saveCacheData(getActivity().getApplication(), "homeBoutiqueData", htData);
                }
                List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), htData);
                mAdapter.setNewData(list);
            } else if (htData.size() > 0) {
                List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), htData);
                mAdapter.addData(list);
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getInfiniteAdvList(List<BmHomeAppInfoEntity> data) {
        isLoadMoreAdvFail = false;
        if (mAdapter != null) {
            if (data != null && data.size() > 0) {
                List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformAdvDatas(data);
                mAdapter.addData(list);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }

    }

    /**
     * Estimates scroll offset as if every item above the first visible one had its height. For
     * example, position 3 with height 200 and top -50 gives 3*200 - (-50) = 650. With no visible
     * item, the view lookup returns null, the height stays 0, and the result is 0.
     */
    public int getScrollYDistance() {
        int position = 0;
        int itemHeight = 0;
        int top = 0;
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleItem = layoutManager.findViewByPosition(position);
                if (firstVisibleItem != null) {
                    itemHeight = firstVisibleItem.getHeight();
                    top = firstVisibleItem.getTop();
                }
            }
        }
        return position * itemHeight - top;
    }


    @Override
    public void handleAppDelete(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
    }

    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }

    @Override
    public boolean isLocationTop() {
        return isLocationTop;
    }

    @Override
    public void loadMoreAdvEnd() {
        isLoadMoreAdvFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreAdvFail() {
        // Setting the flag makes the next loadMoreAdvList retry the same page instead of skipping
        // it.
        isLoadMoreAdvFail = true;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        // Setting the flag makes the next loadMoreTemplates retry the same page; the refresh
        // spinner is finished as failed.
        isLoadMoreTemplatesFail = true;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5002 && resultCode == -1){
            if(TextUtils.isEmpty(ACache.get(getActivity()).getAsString("vow_is_exam"+SystemUserCache.getSystemUserCache().id))){
                startActivity(new Intent(getActivity(),BmWebViewActivity.class).putExtra("type","vow"));
            }else{
                startActivity(new Intent(getActivity(), BmVowActivity.class));
                TCAgent.onEvent(getActivity(), "游戏分类", "许愿");

            }


        }
    }

    @Subscribe
    public void onBoutiqueCategoryRockerEvent(BoutiqueCategoryRockerEvent event) {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    @Subscribe
    public void onBoutiqueCategoryTitleEvent(BoutiqueCategoryTitleChangeEvent event) {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with unregistration in onDestroyView, so each created view
        // registers exactly once. Registering an object twice makes EventBus throw.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 滚动到顶部
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {
        // Only flag 3 acts here; flags 1 and 2 are the at-top notices this fragment posts itself.
        if (event.flag == 3) {
            scrollToTop();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first network load is deferred until the fragment is first shown.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The current distance is reported first. When the list is empty, a fixed 500 is reported
        // right after and overrides it.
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


    /**
     * isLocationTop is set directly because scrollToPosition may not trigger onScrolled before the
     * next check. A fake upward drag (dy -1) slides the floating container back open if it was
     * closed.
     */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            isLocationTop = true;
        }
        doFloatingViewAnimation(RecyclerView.SCROLL_STATE_DRAGGING, -1);
    }


    public void setOnScrollListener(BmHomeTabFragment.OnScrollListener listener) {
        this.mScrollListener = listener;
    }

    boolean isFlag = true;

    @Override
    public void showErrorView(String text) {
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(false);
        if (!BmGlideUtils.checkContext(getActivity())) {
            if (mRecyclerView != null && getLayoutInflater() != null) {
                if (LoadingActivity.homeBoutiqueCache != null && mAdapter != null) {
                    mAdapter.setNewData(HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeBoutiqueCache));
                }else{
                    View containerView;
                    if (!BmNetWorkUtils.isConnected()) {
                        containerView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                        TextView netWorkReTryView = containerView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                        if (netWorkReTryView != null) {
                            netWorkReTryView.setOnClickListener((View view) -> {
                                showLoadingView();
                                refresh();
                            });
                        }
                    } else {
                        BMToast.show(getActivity(), text);
                        containerView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                        TextView loadFailureView = containerView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                        if (loadFailureView != null) {
                            loadFailureView.setOnClickListener((View view) -> {
                                showLoadingView();
                                refresh();
                            });
                        }
                    }
                    setEmptyView(containerView);
                }
            }
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View containerView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(containerView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mRecyclerView != null && getLayoutInflater() != null) {
            View containerView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(containerView);
        }
    }

    /**
     * 开始自动滚动
     */
    public void startBannerScroll() {
        // The banner is looked up in the view bound at adapter position 0 under vp_banner_view. If
        // that row is not bound, the lookup yields null and nothing happens.
        if (mAdapter == null) {
            return;
        }
        CycleViewPager bannerView = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.vp_banner_view);
        if (bannerView != null) {
            bannerView.startAutoScroll(true);
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopBannerScroll() {
        // Uses the same position-0 lookup as startBannerScroll, so it has no effect while the
        // banner row is off-screen.
        if (mAdapter == null) {
            return;
        }
        CycleViewPager bannerView = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.vp_banner_view);
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }


    @SuppressLint("CheckResult")
    private void setOnClick() {
        RxView.clicks(mMainBoutique)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(getActivity(), RealAuthenticationPostDialog.class);
                    intent.putExtra("moduleCode", "community_real_name_type");
                    startActivityForResult(intent, 5002);
                });

        RxView.clicks(mBoutiqueClose)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> mBoutiqueContainer.setVisibility(View.GONE));


    }




    @Override
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (AppCache.isContainId(appInfo.getAppid())) {
            if (mAdapter != null) {
                mAdapter.updateProgress(appInfo);
            }
        }
        return 0;
    }
}
