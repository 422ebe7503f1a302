/*
 * Shows the home recommendation feed in a pull-to-refresh RecyclerView and pages two sources into
 * it: template pages first, then an endless app list keyed by a data id once the last item is
 * marked as an end module. Requests go out through the presenter, and its View callbacks append
 * data, finish the refresh and set per-source failure flags, so a failed page is asked for again
 * with the same number. Two floating balls are also managed: an activity ball with an optional
 * countdown and a newcomer-welfare ball, both slid sideways while the user drags. The fragment is
 * registered on EventBus from onCreateView to onDestroyView; subscribers scroll to top, page
 * category modules, refresh login-dependent data and send download, install, uninstall and play
 * reports through getMap.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.eventbus.NewbiesWelfareEvent;
import com.torvenix.pellanix.data.eventbus.RecommendCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.RecommendCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.eventbus.SignSuccessEvent;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.data.model.home.BmHomeActivityInfo;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.mvp.contract.BmHomeRecommendContract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeRecommendPresenter;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.torvenix.pellanix.util.ListDataSaveUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.basecommonres.event.PlayingEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppInstallEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.InstallAppEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.resource.Provider;
import com.fennonor.utils.MODInstalledAppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-新推荐界面
 */
public class HomeRecommendFragment extends BaseObserverStateBarLazyFragment implements
        BmHomeRecommendContract.View, JudgePageInTop {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    //悬浮球
    private RelativeLayout mWelfareContainer;
    private ImageView mMainWelfare;
    private ImageView mWelfareClose;
    //倒计时
    private TextView mTvCountDown;
    //新人福利
    private RelativeLayout mWelfareNewComers;//新人福利悬浮球
    private ImageView mWelfareNewComersIcon;
    private ImageView mWelfareNewComersClose;
    private ListDataSaveUtils listSave;
    private HomeMultipleItemRvAdapter mAdapter;
    private BmHomeRecommendContract.Presenter mPresenter;

    /**
     * Refresh sends template page 1 and each successful load-more advances it, so the first
     * load-more asks for page 2; the app-list counter starts at 0 because loadMoreAppList
     * increments before it requests, so the first app-list request sends pageNum 1.
     */
    private int mPageNumTemplates = 1;//新页面模板分页，默认请求第一页
    private int mPageNumAppList = 0;//新页面列表分页，默认请求第一页
    /**
     * Updated by the second scroll listener only when the value flips, and set directly by
     * scrollToTop; read by isLocationTop() for the tab host.
     */
    private boolean isLocationTop = true;//新页面列表是否在顶部

    /**
     * While one of these flags is true, the next load-more of that source reuses the current page
     * number instead of advancing it; success, end, no-data and refresh clear them.
     */
    private boolean isLoadMoreTemplatesFail = false;//模板数据的分页加载是否失败
    private boolean isLoadMoreAppListFail = false;//应用列表数据的分页加载是否失败
    /**
     * -1 means no data id is known yet; loadMore then skips the app-list request when the last
     * item carries no app data.
     */
    private int mAppListDataId = -1;//应用列表数据的所属数据模块id
    /**
     * Set to "1" or "0" from the sign of the latest AppInfo seen in updateProgress and sent as
     * featureFlag by getMap and apkUnInstallEvent; it is null until the first progress update.
     */
    private String mSign;//上报用的featureFlag
    /**
     * True while the floating balls are slid out; doFloatingViewAnimation only animates when the
     * drag direction differs from it, so a continuous drag starts one animation, not one per
     * scroll event.
     */
    private boolean mIsFloatViewClose;//悬浮球动画标识

    /**
     * Set by received(): true only when the activity status is 1 and isContent() is false. It
     * makes the ball show a fixed image and open a fixed H5 page instead of mBallInfo's content.
     */
    private boolean result;
    /**
     * Jump target of the newcomer-welfare ball, taken from the latest floatBall callback.
     */
    private String mJumpUrl;
    private SuspensionBallInfo mBallInfo;
    private UserSignInfo mSignInfo;
    private TaskReceiveInfo mReceiveInfo;
    /**
     * Set by handleExcption for states 3 and 6; the next updateProgress whose state is not 4 sends
     * report 4 and clears it.
     */
    private boolean inRetry;

    /**
     * Receives an estimated scroll offset from getScrollYDistance; assigned by the host through
     * setOnScrollListener and may stay null.
     */
    BmHomeTabFragment.OnScrollListener mScrollListener;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_recommend;

    }

    @Override
    protected void initView(View parentView) {
        // The presenter is created first because refresh and the EventBus handlers below all go
        // through it.
        mPresenter = new BmHomeRecommendPresenter(getActivity(), this);
        mRefreshLayout = parentView.findViewById(R.id.refresh_layout);
        mRecyclerView = parentView.findViewById(R.id.recycler_view);
        mWelfareContainer = parentView.findViewById(R.id.id_rl_activity_main_welfare_container);
        mMainWelfare = parentView.findViewById(R.id.id_iv_main_welfare);
        mWelfareClose = parentView.findViewById(R.id.id_iv_welfare_main_close);
        mTvCountDown =  parentView.findViewById(R.id.tv_count_down);
        mWelfareNewComers =  parentView.findViewById(R.id.welfare_new_comers);
        mWelfareNewComersIcon =  parentView.findViewById(R.id.welfare_new_comers_icon);
        mWelfareNewComersClose =  parentView.findViewById(R.id.welfare_new_comers_close);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        initAdapter();
            // listSave is only created when checkContext returns false; updateProgress and
            // handleAppDelete read it to remember which app ids already sent a download-start
            // report.
            if (!BmGlideUtils.checkContext(getActivity())) {
                listSave = new ListDataSaveUtils(getActivity(), "downloadAppId");
            }
        // On every scroll the host listener gets the estimated offset, for example to fade a
        // toolbar; this is separate from the top-detection listener added in initAdapter.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(getScrollYDistance());
                }
            }
        });
        setOnClick();
        // Data cached by LoadingActivity is shown at once so the page is not blank; the network
        // request itself waits for onFragmentFirstVisible.
        if (null != LoadingActivity.homeCache && mAdapter != null) {
            List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeCache);
            mAdapter.setNewData(list);
        } else {
            showLoadingView();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // First load is deferred until the lazy fragment first becomes visible; it resets all
        // paging state like a pull-to-refresh.
        refresh();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // On each return to visibility the host is resynced with the current offset; when the list
        // is still empty a fixed 500 is reported right after, replacing the value of 0 that an
        // empty list yields.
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
     * 初始化recycler view的adapter
     */
    private void initAdapter() {
        // Load-more is driven by the adapter's load-more module: reaching the list end calls
        // loadMore, and setPreLoadNumber(6) makes it fire a few items before the last one is
        // reached.
        mAdapter = new HomeMultipleItemRvAdapter(100, null);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the latest scroll state so onScrolled can tell a finger drag from a fling
            // or settle; the floating-ball animation only reacts to drags.
            int stateScroll = RecyclerView.SCROLL_STATE_IDLE;//默认情况为闲置状态

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                stateScroll = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //不能再向上滚动，说明列表在顶部
                boolean top = !recyclerView.canScrollVertically(-1);
                // HomeScollEvent 2 is posted when the list reaches the top and 1 when it leaves
                // it, only on a change, so other screens get one event per transition.
                if (top != isLocationTop) {
                    isLocationTop = top;
                    if (isLocationTop) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }
                doFloatingViewAnimation(stateScroll, dy);
            }
        });
    }

    //上拉加载
    private void loadMore() {
        // Chooses the source from the last adapter item. Example: the last item has
        // getHasEndModule() == 1 and app data whose first dataId is 12, so 12 is saved and the
        // next app-list page of module 12 is requested; any other last item asks for the next
        // template page. An empty list or a null last item requests nothing.
        List<HomeMultipleTypeModel> homeDatas = mAdapter.getData();
        if (homeDatas.size() > 0) {
            HomeMultipleTypeModel multipleItem = homeDatas.get(homeDatas.size() - 1);
            if (multipleItem != null) {
                if (1 == multipleItem.getHasEndModule()) {
                    List<BmHomeAppInfoEntity> list = multipleItem.getHomeAppInfoDatas();
                    if (list != null && list.size() > 0) {
                        mAppListDataId = list.get(0).getDataId();
                        loadMoreAppList(mAppListDataId);
                    } else {
                        // The last item is an end module without app data, so the id saved by an
                        // earlier call is reused; with no saved id (-1) nothing is requested.
                        if (mAppListDataId != -1) {
                            loadMoreAppList(mAppListDataId);
                        }
                    }
                } else {
                    loadMoreTemplates();
                }
            }
        }
    }

    /**
     * 加载更多模板数据列表
     */
    private void loadMoreTemplates() {
        // Example: page 2 fails, loadMoreTemplatesFail sets the flag, and this call leaves the
        // counter at 2 so the same page is retried. Each template page request also re-requests
        // the ball info through requestRecommendData.
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates = mPageNumTemplates + 1;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestRecommendData();
    }

    /**
     * 加载更多应用列表数据
     */
    private void loadMoreAppList(int pageLabel) {
        // Same retry rule as templates: the page number only advances when the previous app-list
        // page did not fail.
        if (!isLoadMoreAppListFail) {
            mPageNumAppList = mPageNumAppList + 1;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestAppListData(pageLabel);
    }

    /**
     * 重新加载数据
     */
    private void refresh() {
        // Restores the initial paging state of both sources and forgets the saved module id, so
        // after a refresh loadMore starts again from template page 2 and app-list page 1.
        mPageNumTemplates = 1;
        mPageNumAppList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;
        mAppListDataId = -1;
        if (mAdapter != null) {
            // Load-more is switched off while a refresh is running; setEmptyView and the loadMore
            // helpers switch it on again. Clearing the page map resets every category module back
            // to its first page.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getAnotherDataPageMap().clear();
        }
        requestRecommendData();
    }

    /**
     * 请求应用列表数据
     */
    private void requestAppListData(int pageLabel) {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            // Each app-list page asks for 10 entries of the module given by pageLabel, numbered by
            // mPageNumAppList.
            params.put("pageNum", mPageNumAppList);
            params.put("pageSize", 10);
            params.put("dataId", pageLabel);
            mPresenter.getInfiniteAppList(params);
        }
    }

    /**
     * 请求模板数据列表
     */
    private void requestRecommendData() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            // The app version code goes with every template request, so the server can pick
            // templates for this build.
            params.put("appVersion", String.valueOf(CheckVersionUtil.getVersionCode(getActivity())));
            params.put("pageNum", mPageNumTemplates);

            mPresenter.getHomeRecommendData(params);
            // Besides templates, each call triggers the ball info: directly, or for isDxCps builds
            // only after the received() callback, which first sets result and then requests the
            // ball info.
            if (CheckVersionUtil.isDxCps(getActivity())) {
                Map<String, Object> params2 = MD5Util.getPublicParams(getContext());
                params2.put("activityCode", "2018-CSUST");
                params2.put("terminal", "android");
                mPresenter.received(params2);
            } else {
                Map<String, Object> params3 = MD5Util.getPublicParams(getContext());
                mPresenter.getBallInfo(params3);
            }
        }

    }

    //详情推荐数据
    private void requestAnotherData(int position, Map<String, Object> params) {
        // Calls with null params or before a presenter exists are dropped; the reply arrives in
        // getAnotherAppDataList with the same position.
        if (params != null) {
            if (mPresenter != null) {
                mPresenter.getAnotherAppDataList(position, params);
            }
        }
    }

    /**
     * 显示加载中的view
     */
    @Override
    public void showLoadingView() {
        // Goes through setEmptyView, so showing the loader also clears any items already in the
        // list.
        if (mRecyclerView != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(), false));
        }

    }

    /**
     * 显示加载错误的view
     */
    @Override
    public void showErrorView(String message) {
        if (mRefreshLayout != null) {
            // The refresh indicator is stopped as failed first, even when the method then returns
            // early.
            mRefreshLayout.finishRefresh(false);
        }
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null && getLayoutInflater() != null) {
            // With cached home data available the cached list is shown instead of an error page,
            // and no retry button is offered.
            if (null != LoadingActivity.homeCache && mAdapter != null) {
                List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeCache);
                mAdapter.setNewData(list);
                return;
            }
            View errorView;
            // Without a connection the network-error layout is used and no toast is shown; with a
            // connection the server message, if any, is toasted over the generic failure layout.
            // Both retry buttons show the loader and run a full refresh.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error,
                        (ViewGroup) mRecyclerView.getParent(), false);
                TextView reLoading = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reLoading != null) {
                    reLoading.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }

            } else {
                if (!TextUtils.isEmpty(message)) {
                    BMToast.show(getActivity(), message);
                }
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure,
                        (ViewGroup) mRecyclerView.getParent(), false);
                TextView reLoading = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reLoading != null) {
                    reLoading.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(errorView);
        }
    }

    /**
     * 显示无数据的view
     */
    @Override
    public void showNoDataView() {
        // Treated as a successful, empty result: failure flags are cleared and the refresh
        // finishes as successful.
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null && getLayoutInflater() != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data,
                    (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            // Items are cleared and the adapter notified before the empty view is set, because the
            // empty view only displays while the data list is empty.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    //悬浮球
    @Override
    public void floatBall(SuspensionBallInfo suspensionBallInfo) {
        // The newcomer ball is shown only when the info exists and has an icon; otherwise it is
        // hidden, but mJumpUrl keeps its previous value.
        if (!(ObjectUtils.isEmpty(suspensionBallInfo) || TextUtils.isEmpty(suspensionBallInfo.getIcon()))) {
            mJumpUrl = suspensionBallInfo.getJumpUrl();
            mWelfareNewComers.setVisibility(View.VISIBLE);
            mWelfareNewComersClose.setVisibility(View.VISIBLE);
            BmImageLoader.displayImageErrorCallback(this, suspensionBallInfo.getIcon(), mWelfareNewComersIcon, mWelfareNewComers);
        }else{
            mWelfareNewComers.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void getCountDownTime(long countdown) {
        // Only one countdown runs at a time; while one is active, later calls keep the first
        // duration.
        if (timer == null) {

            timer = new CountDownTimer(countdown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into h:mm:ss with only minutes and seconds
                    // zero-padded. Example: 3,725,000 ms gives hour 1, minute 2, second 5, shown
                    // as "1:02:05".
                    long hour = millisUntilFinished / (1000 * 60 * 60);
                    long minute = (millisUntilFinished - hour * (1000 * 60 * 60))
                            / (1000 * 60);
                    long second = (millisUntilFinished - hour * (1000 * 60 * 60)
                            - minute * (1000 * 60)) / 1000;

                    String minStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                    String secStr = second < 10 ? "0" + second : String.valueOf(second);

                    mTvCountDown.setText(hour + ":" + minStr + ":" + secStr);
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets a later ball info start a new countdown; the ball
                    // then switches from the countdown image to the regular icon of the stored
                    // info.
                    timer = null;
                    if(ObjectUtils.isNotEmpty(mBallInfo)){
                        setBallIcon(mBallInfo.getIcon());
                    }
                    mTvCountDown.setVisibility(View.GONE);
                }
            }.start();
        }

    }

    /**
     * Held so onDestroy can cancel the countdown; it is null whenever no countdown is running.
     */
    CountDownTimer timer;

    //设置悬浮球
    @SuppressLint("CheckResult")
    private void setBallIcon(String iconUrl) {
        // An empty icon hides the whole activity ball. Otherwise the ball appears after 1.5
        // seconds on the main thread; while result is true a fixed animated image is shown and
        // iconUrl is ignored.
        if (TextUtils.isEmpty(iconUrl)) {
            mWelfareContainer.setVisibility(View.GONE);
        } else {
            Flowable.timer(1500, TimeUnit.MILLISECONDS).onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((c) -> {
                        mWelfareContainer.setVisibility(View.VISIBLE);
                        mWelfareClose.setVisibility(View.VISIBLE);
                        if (result) {
                            BmImageLoader.displayCircleImage(this,
                                    "https://assets.example/backstage/uploadFile/20190130135109_282882.gif", mMainWelfare);
                        } else {
                            BmImageLoader.displayImageErrorCallback(this, iconUrl, mMainWelfare,
                                    mWelfareContainer);
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void showActivityView(SuspensionBallInfo ballInfo) {
        // mBallInfo is stored before any view work because the click handler and the countdown's
        // onFinish read it later. A positive countdown shows the countdown image with the timer;
        // zero or less shows the regular icon and hides the timer text.
        if (!ObjectUtils.isEmpty(ballInfo)) {
            mBallInfo = ballInfo;
            if (ballInfo.getCountdown() > 0) {
                setBallIcon(ballInfo.getCountdownUrl());
                getCountDownTime(ballInfo.getCountdown());
                mTvCountDown.setVisibility(View.VISIBLE);
            } else {
                setBallIcon(ballInfo.getIcon());
                mTvCountDown.setVisibility(View.GONE);
            }

        } else {
            mWelfareContainer.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void setOnClick() {
        // Each click stream keeps only the first click within AtConstants.COMMON_TWO seconds, so
        // double taps do not open a page twice.
        RxView.clicks(mMainWelfare)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    //统计悬浮球点击事件
                    TCAgent.onEvent(getContext(), "首页-悬浮球点击");
                    // With result true the web view opens a fixed activity path on the configured
                    // H5 domain with a share info built here; otherwise the stored ball info
                    // supplies both the URL and the share data.
                    if (result) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", Provider.getProperty("BAMEN_H5_DOMAIN") + "activity/csust");
                        SuspensionBallInfo shareInfo = new SuspensionBallInfo();
                        shareInfo.setTitle("红包领的好，游戏没烦恼");
                        shareInfo.setIntroduction(ChannelUtils.getAppName(getContext()) + "百万个红包大放送");
                        shareInfo.setIcon("https://assets.example/backstage/uploadFile/20190130135109_282882.gif");
                        shareInfo.setLinkUrl(Provider.getProperty("BAMEN_H5_DOMAIN") + "activity/csust");
                        bundle.putSerializable("shareinfo", shareInfo);
                        PageJumpUtil.goNewWebView(getActivity(), bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mBallInfo.getJumpUrl());
                        bundle.putSerializable("shareinfo", mBallInfo);
                        PageJumpUtil.goNewWebView(getActivity(), bundle);
                    }

                });

        // Closing only hides the views for now; a later ball info or countdown finish can show
        // them again.
        RxView.clicks(mWelfareClose)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> mWelfareContainer.setVisibility(View.GONE));
        //新人福利事件添加
        RxView.clicks(mWelfareNewComersIcon)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    PageJumpUtil.jumpToPage(getActivity(), mJumpUrl, null);
                });
        //新人福利关闭事件添加
        RxView.clicks(mWelfareNewComersClose)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mWelfareNewComers.setVisibility(View.GONE);
                });

    }

    /**
     * 添加滚动监听
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(BmHomeTabFragment.OnScrollListener onScrollListener) {
        mScrollListener = onScrollListener;
    }

    /**
     * 获取recycler view的滚动距离
     *
     * @return
     */
    public int getScrollYDistance() {
        // Estimates the offset by assuming every row above the first visible one is as tall as it.
        // Example: first visible position 3, row height 200, top -50 gives 3*200 - (-50) = 650.
        // Returns 0 without a layout manager or a laid-out first row.
        int l = 0;
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View childAt = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (childAt != null) {
                    l = childAt.getHeight() * firstVisibleItemPosition;
                    l = l - childAt.getTop();
                }
            }
        }
        return l;
    }

    //根据滚动状态以及滚动方向做出相应悬浮窗动画
    private void doFloatingViewAnimation(int stateScroll, int dy) {
        // Only finger drags move the balls: dy > 0 (content moving up) slides both 40dp to the
        // right, any other dy slides them back to 0. Both balls are animated whether visible or
        // not, and the flag is set for each so they stay in step.
        switch (stateScroll) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                ObjectAnimator oa;

                //正值向上滑动，负值向下滑动
                boolean isClose = dy > 0;
                if (mIsFloatViewClose != isClose) {
                    if (getActivity() != null && mWelfareContainer != null) {
                        mIsFloatViewClose = isClose;
                        if (isClose) {
                            oa = ObjectAnimator.ofFloat(mWelfareContainer, "translationX", 0, DisplayUtils.dp2px(getActivity(), 40));
                        } else {
                            oa = ObjectAnimator.ofFloat(mWelfareContainer, "translationX", DisplayUtils.dp2px(getActivity(), 40), 0);
                        }
                        oa.setDuration(200);
                        oa.start();
                    }
                    if (getActivity() != null && mWelfareNewComers != null) {
                        mIsFloatViewClose = isClose;
                        if (isClose) {
                            oa = ObjectAnimator.ofFloat(mWelfareNewComers, "translationX", 0, DisplayUtils.dp2px(getActivity(), 40));
                        } else {
                            oa = ObjectAnimator.ofFloat(mWelfareNewComers, "translationX", DisplayUtils.dp2px(getActivity(), 40), 0);
                        }
                        oa.setDuration(200);
                        oa.start();
                    }

                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getHomeRecommendData(boolean isFirstPage, int arrLength, List<BmHomeNewTemplates> dataBeans) {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            // The first page is both cached through the presenter under "homeOneData" and used to
            // replace the whole list; later pages are appended only when non-empty. Either way the
            // load-more footer is reset to complete.
            if (isFirstPage) {
                if (getActivity() != null) {
                    if (mPresenter != null) {
                        mPresenter.saveCacheData(getActivity().getApplication(), "homeOneData", dataBeans);
                    }
                }
                // 模块数据请求成功，初始化热推数据
                List<HomeMultipleTypeModel> templatesDatas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), dataBeans);
                mAdapter.setNewData(templatesDatas);
            } else {
                if (dataBeans.size() > 0) {
                    List<HomeMultipleTypeModel> templatesDatas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), dataBeans);
                    mAdapter.addData(templatesDatas);
                }
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getInfiniteAppList(List<AppInfoEntity> dataBeans) {
        // The failure flag is cleared on any reply, but an empty or null list does not call
        // loadMoreComplete, so the footer keeps its current state.
        isLoadMoreAppListFail = false;
        if (mAdapter != null && dataBeans != null && dataBeans.size() > 0) {
            List<HomeMultipleTypeModel> templatesDatas = HomeMultipleTypeModel.transformAppInfoDatas(getContext(), dataBeans);
            mAdapter.addData(templatesDatas);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        // Marks the template source as failed so the next loadMoreTemplates repeats the page, and
        // stops a pending refresh as failed.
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
        // The last template page was reached; the footer shows the end state and the refresh ends
        // as successful.
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Same as the template failure, for the app-list page counter.
        isLoadMoreAppListFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        // The app list has no more pages; the footer shows the end state.
        isLoadMoreAppListFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public boolean isLocationTop() {
        return isLocationTop;
    }

    public void scrollToTop() {
        // isLocationTop is set directly instead of waiting for the scroll listener. Passing a drag
        // with dy -1 brings the floating balls back if they were slid out.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            isLocationTop = true;
        }
        doFloatingViewAnimation(RecyclerView.SCROLL_STATE_DRAGGING, -1);
    }

    @SuppressLint("CheckResult")
    public void getApkPageName (AppInfo appInfo){
        // Checks 140 seconds after the install notice, on RxJava's timer thread. If the package
        // name is set and neither the system check nor the MOD check finds the app, report 5 is
        // sent; an empty package name sends nothing.
        Flowable.timer(140, TimeUnit.SECONDS).subscribe((t) -> {
            //安装，有两种方式，第一种自己安装，第二种，后台下载安装
            String pkgName = appInfo.getApppackagename();
            // 根据包名判断程序是否安装
            if (!TextUtils.isEmpty(pkgName)) {
                boolean isInstalled = AppUtil.isInstalled(getActivity(), pkgName);
                boolean modInstalled = MODInstalledAppUtils.isAppInstalled(pkgName);
                if (!isInstalled) {
                    // 程序没有安装，安装失败
                    if (!modInstalled) {
                        BmLogUtils.aTag("lxy_download", "下载安装失败上报--" + appInfo.getAppid() + ":" + appInfo.getApppackagename() + ":" + pkgName);
                        getMap(appInfo, 5);
                    }
                }
            }
        });

    }
    @Override
    public int updateProgress(final Object object) {
        AppInfo appInfo = (AppInfo) object;
        // A retry was armed by handleExcption; the first later update whose state is not 4 sends
        // report 4 once and disarms it.
        if (inRetry) {
            if (appInfo.getState() != 4){
                BmLogUtils.aTag("lxy_download", "下载重试网络断开上报--" + appInfo.getAppid());
                getMap(appInfo,4);
                inRetry = false;
            }
        }
        if (TextUtils.equals("1", appInfo.getSign())) {
            mSign = "1";
        } else {
            mSign = "0";
        }
        // 应用列表的进度更新
        if (AppCache.isContainId(appInfo.getAppid())) {
            if (mAdapter != null) {
                mAdapter.updateProgress(appInfo);
            }
        }
        //下载开始上报
        if (((appInfo.getState() == 0) || appInfo.getState() == 1) && (appInfo.getAppstatus() == 0 || appInfo.getAppstatus() == 3)){
            // Download start (state 0 or 1, appstatus 0 or 3) is reported only while listSave has
            // no entry for the id, where "-1" means none. The entry is stored with the download
            // URL, so later progress for the same app sends nothing until handleAppDelete removes
            // it.
            if (listSave.getId((int) appInfo.getAppid()).equals("-1")) {
                listSave.putId(String.valueOf(appInfo.getAppid()), appInfo.getDownloadUrl());
                BmLogUtils.aTag("lxy_download", "下载上报--" + appInfo.getAppid());
                getMap(appInfo, 1);
            }
        }
        // isFlag is shared by all apps and starts true; it is re-armed by any state-2 update and
        // consumed by the next success report, so repeated state-5 updates send report 2 only once
        // per arming.
        if (appInfo.getState() == 2){
            isFlag = true;
        }
        //下载成功上报
        if (appInfo.getState() == 5 && ( appInfo.getAppstatus() == 0 ||  appInfo.getAppstatus() == 3 || appInfo.getAppstatus() == 1) && isFlag) {
            isFlag = false;
            BmLogUtils.aTag("lxy_download", "下载成功上报--" + appInfo.getAppid());

            getMap(appInfo, 2);

        }
        //安装成功上报
        if (appInfo.getState() == 5  && appInfo.getAppstatus() == 2){
            BmLogUtils.aTag("lxy_download", "下载安装成功上报--" + appInfo.getAppid());
            if (appInfo.getTimeseconds() == 6){
                getMap(appInfo,6);
            }else {
                getMap(appInfo,3);
            }
        }
        return 0;
    }
    boolean isFlag = true;
    @Override
    public void handleAppDelete(Object object) {
        // Deletion refreshes the row and removes the app id from listSave, so a new download of
        // the same app sends its start report again.
        AppInfo appInfo = (AppInfo) object;
        if (mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
        BmLogUtils.aTag("lxy_download", appInfo.getAppname() + appInfo.getState());
        listSave.removeId(String.valueOf(appInfo.getAppid()));

    }

    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // States 3 and 6 arm the one-shot retry report in updateProgress; the exception is shown
        // only for apps known to AppCache.
        if(appInfo.getState() == 3 ||   appInfo.getState() == 6){
            inRetry = true;
        }

        //    详情列表item正在下载提示服务不可用
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {

        // Only flag 3 is handled; flags 1 and 2 are the ones this fragment posts itself. Runs on
        // the main thread because it moves views.
        if (event.flag == 3) {
            scrollToTop();
        }
    }


    @Subscribe
    public void onRecommendCategoryRockerEvent(RecommendCategoryRockerEvent event) {
        // Both category events build the same request from the event's page, size and data id; the
        // reply returns to getAnotherAppDataList with the event's position.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    @Subscribe
    public void onRecommendCategoryTitleEvent(RecommendCategoryTitleChangeEvent event) {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    //   新人福利悬浮球
    @Subscribe
    public void getFloatBall(NewbiesWelfareEvent event) {
        // Asks for the newcomer-welfare ball; the presenter answers through floatBall.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("activityCode", "newUser-Welfare");
        mPresenter.floatBall(params);
    }

    public void startBannerScroll() {
        // Both banner methods expect the banner at adapter position 0 and do nothing when that row
        // has no bound banner view.
        if (mAdapter != null) {
            CycleViewPager viewByPosition = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.banner);
            if (viewByPosition != null) {
                viewByPosition.startAutoScroll(true);
            }
        }
    }

    public void stopBannerScroll() {
        if (mAdapter != null) {
            CycleViewPager viewByPosition = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.banner);
            if (viewByPosition != null) {
                viewByPosition.stopAutoScroll();
            }
        }
    }

    //详情推荐数据
    @SuppressLint("CheckResult")
    @Override
    public void getAnotherAppDataList(int position, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> objectDataObject) {
        if (mAdapter == null) {
            return;
        }
        // An empty reply for a page other than 1 means the module ran out, so its entry in the
        // page map goes back to 0 and page 1 is requested again. Example: position 5, page 3 empty
        // gives map[5]=0, then page 1 for the same data id. An empty page 1 is left as is. pageNum
        // is cast to int, so it must be an Integer.
        if (ObjectUtils.isEmpty(objectDataObject) || ObjectUtils.isEmpty(objectDataObject.getContent())) {
            if (((int) pageNum) != 1) {//不是第一页说明列表结束了
                SparseIntArray anotherDataPageMap = mAdapter.getAnotherDataPageMap();
                if (anotherDataPageMap != null) {
                    anotherDataPageMap.put(position, 0);
                }
                Map<String, Object> params = MD5Util.getPublicParams(getActivity());
                params.put("pageNum", 1);
                params.put("pageSize", pageSize);
                params.put("dataId", dataId);
                requestAnotherData(position, params);
            }
        } else {
            mAdapter.notifyAnotherDataChanged(position, objectDataObject);

        }
    }

    @Subscribe
    public void onInstallApp(InstallAppEvent event) {
        // Installs posted with an AppInfo payload send report 10; other payloads are ignored.
        if (event != null && event.object != null && event.object instanceof AppInfo) {
            getMap((AppInfo) event.object, 10);
        }
    }

    @Subscribe
    public void onEvent(NotifyAppInstallEvent event) {
        // Install notices only schedule the delayed check in getApkPageName.
        AppInfo appInfo = (AppInfo) event.object;
        getApkPageName(appInfo);

    }

    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent event) {

    }
    public void getMap(AppInfo object, int i){
        // App id -10 is never reported. Every report carries the public params, the current user
        // id and the reportFlag given by the caller; featureFlag comes from the latest mSign.
        if (object.getAppid() == -10){
            return;
        }
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", object.getAppid());
        params.put("reportFlag", i);
        params.put("userId", SystemUserCache.getSystemUserCache().id);
        params.put("featureFlag", mSign);
        if (mPresenter != null) {
            mPresenter.getDownloadReport(params);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apkUnInstallEvent(ApkUninstallReportEvent event){
        // Uninstall reports need both an app id and a package name. They use report 7 with this
        // app's own package name, or a fixed package string when detached, and go through
        // getNewDownloadReport. The package's entry in the download cache at
        // AppCache.strACachePath is removed first.
        if (TextUtils.isEmpty(event.getAppId())||TextUtils.isEmpty(event.getPkg())){
            return;
        }
        if (mPresenter == null) {
            return;
        }
        Log.i("lxy_download",event.getAppId()+"-"+event.getPkg());

        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", event.getAppId());
        params.put("reportFlag", 7);
        params.put("userId", SystemUserCache.getSystemUserCache().id);
        params.put("packageName", getActivity() != null ? getActivity().getPackageName() : "com.zhangkongapp.joke.pellanix");
        params.put("featureFlag", mSign);
        File filePath = new File(AppCache.strACachePath);
        if (filePath.exists()&&!TextUtils.isEmpty(event.getPkg())){
            ACache.get(filePath).remove(event.getPkg());
        }
        if (mPresenter != null) {
            mPresenter.getNewDownloadReport(params);
        }
    }
    @Subscribe
    public void playingReport(PlayingEvent event) {
        // Play reports use flag 8 and, unlike getMap, carry no featureFlag.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", event.getAppId());
        params.put("reportFlag", 8);
        params.put("userId", SystemUserCache.getSystemUserCache().id);
        if (mPresenter != null) {
            mPresenter.getDownloadReport(params);
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(sticky = true)
    public void getBallInfo(SuspensionBallInfo ballInfo) {
        showActivityView(ballInfo);

    }

    @Override
    public void received(BmHomeActivityInfo bmHomeActivityInfo) {
        if (bmHomeActivityInfo != null) {
            // result is set before the ball info is requested, so the image choice in setBallIcon
            // sees the new value.
            if (bmHomeActivityInfo.getStatus() == 1 && !bmHomeActivityInfo.isContent()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        Map<String, Object> params3 = MD5Util.getPublicParams(getContext());
        mPresenter.getBallInfo(params3);

    }

    @Override
    public void userSignInfo(UserSignInfo info) {
        mSignInfo = info;
        // A positive point amount stores sign status false and posts SignSuccessEvent(false).
        // Otherwise the status is true, and the event is posted only when there is no receive info
        // or its isReceive is 1 or 2.
        if (info != null && info.getPointAmount() > 0) {
            SystemUserCache.putSignStatus(false);
            EventBus.getDefault().post(new SignSuccessEvent(false));
        } else {
            SystemUserCache.putSignStatus(true);
            if (ObjectUtils.isEmpty(mReceiveInfo) || (mReceiveInfo.getIsReceive() == 1 || mReceiveInfo.getIsReceive() == 2)) {
                EventBus.getDefault().post(new SignSuccessEvent(true));
            }
        }
    }

    @Override
    public void getReceiveInfo(TaskReceiveInfo receiveInfo) {
        // isReceive 0 caches the info under "receive_info" and posts SignSuccessEvent(false); any
        // other value is only kept in mReceiveInfo. A null reply removes the cached entry.
        if (receiveInfo != null) {
            mReceiveInfo = receiveInfo;
            if (mReceiveInfo.getIsReceive() == 0) {
                if (!ObjectUtils.isEmpty(getContext()))
                    ACache.get(getContext()).put("receive_info", mReceiveInfo);
                EventBus.getDefault().post(new SignSuccessEvent(false));
            }
        } else {
            if (!ObjectUtils.isEmpty(getContext()))
                ACache.get(getContext()).remove("receive_info");
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        // Sticky, so a login finished before registration is still handled. A presenter is created
        // when none exists yet. It then requests sign info, receive info with its activity code,
        // the activity status for isDxCps builds, and the newcomer ball. result is reset first so
        // a stale value is not used until received() answers.
        if (complete.complete) {
            // 获取签到信息
            if (mPresenter == null) {
                mPresenter = new BmHomeRecommendPresenter(getActivity(), this);
            }
            Map<String, Object> param = MD5Util.getPublicParams(getContext());
            mPresenter.userSignInfo(param);
            param.put("activityCode", "2019-WeeklyMonthly-Card");
            mPresenter.getReceiveInfo(param);
            result = false;
            if (CheckVersionUtil.isDxCps(getActivity())) {
                Map<String, Object> params2 = MD5Util.getPublicParams(getContext());
                params2.put("activityCode", "2018-CSUST");
                params2.put("terminal", "android");
                mPresenter.received(params2);
            }
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("activityCode", "newUser-Welfare");
            mPresenter.floatBall(params);
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Presenter streams bound through this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is tied to the view: every subscriber here touches views or the adapter,
        // and onDestroyView unregisters it before the views go away.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick from writing to the countdown text after the fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
