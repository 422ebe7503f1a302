/*
 * Shows the games of one topic, identified by the dataId argument, as a list that loads ten items
 * per page and reflects download progress. getInstance stores dataId in the arguments.
 * onViewCreated reads it, builds the adapter and ThematicGamePresenter, shows the loading
 * placeholder and requests page 1. The presenter answers through specialGame, loadMoreEnd,
 * loadMoreFail or one of the placeholder views. Download events from EventBus become Handler
 * messages, whose AppInfo the Handler passes to the adapter. pageNum and isLoadMoreFail together
 * decide which page the next request asks for.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.ThematicGameContract;
import com.torvenix.pellanix.mvp.presenter.ThematicGamePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.forum.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThematicGameFragment extends BamenFragment implements ThematicGameContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * This is the page to request next. It starts at 1, refresh resets it to 1, and loadMore
     * increments it only when the previous load-more did not fail.
     */
    private int pageNum = 1;
    private int dataId;

    /**
     * loadMoreFail sets this flag, and a successful, empty or final answer clears it. While it is
     * set, loadMore retries the same page number.
     */
    private boolean isLoadMoreFail;
    private ThematicGameContract.Presenter mPresenter;
    public AppCommonAdapter mAdapter;

    /**
     * These message codes are shared by the onEvent methods and the Handler callback.
     */
    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;

    public static ThematicGameFragment getInstance(int dataId) {

        ThematicGameFragment thematicGameFragment = new ThematicGameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataId", dataId);
        thematicGameFragment.setArguments(bundle);
        return thematicGameFragment;
    }

    /**
     * This Handler is built in a field initializer, so it uses the Looper of the thread that
     * constructs the fragment. Each message with a non-null obj goes to the matching adapter
     * update, and returning false lets Handler.handleMessage run afterwards.
     */
    private Handler handler = new Handler(msg -> {

        switch (msg.what) {
            case PROGRESS_UPDATE:
                if (msg.obj != null) {
                    updateProgress(msg.obj);
                }
                break;

            case PROGRESS_EXCEPTION:
                if (msg.obj != null) {
                    handleExcption(msg.obj);
                }
                break;
            case APP_DELETE:
                if (msg.obj != null) {
                    handleAppDelete(msg.obj);
                }
                break;
            default:
                break;
        }
        return false;
    });

    private void onClick() {
        // Paging is left to the adapter's load-more module, so the refresh layout's own load-more
        // is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppInfoEntity appInfoEntity = (AppInfoEntity) adapter.getData().get(position);
            // Rows without an app do nothing. Otherwise the app id, as a string, is passed along
            // to the page named by the jump URL.
            if (appInfoEntity.getApp() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appInfoEntity.getApp().getId()));
                PageJumpUtil.jumpToPage(getContext(), appInfoEntity.getApp().getJumpUrl(), bundle);
            }
        });
    }

    private void loadMore() {
        // For example, if page 2 fails, loadMoreFail sets the flag and the next loadMore sends
        // pageNum 2 again. After a success, it moves on to 3.
        if (!isLoadMoreFail) {
            pageNum += 1;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * Placeholder views take the list's place. The data is cleared first so the empty view can
     * show, and load more is then enabled again.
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
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY
                )
        );
    }

    public void handleAppDelete(Object entity) {
        AppInfo appInfo = (AppInfo) entity;
        mAdapter.showException(appInfo);
    }

    public void handleExcption(Object entity) {
        AppInfo appInfo = (AppInfo) entity;
        mAdapter.showException(appInfo);
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        Object entity = event.object;
        // EventBus delivers on the posting thread by default, so progress is relayed through the
        // Handler to reach the adapter on the Handler's Looper thread.
        Message msg = new Message();
        msg.what = PROGRESS_UPDATE;
        msg.obj = entity;
        handler.sendMessage(msg);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MessageManage is initialised and EventBus is registered before any request, so download
        // events are received. The isRegistered check keeps a recreated view from registering
        // twice.
        MessageManage.getInstance().init(getContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        // This relies on the arguments Bundle that getInstance sets.
        dataId = bundle.getInt("dataId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new AppCommonAdapter(new ArrayList<>());
        mAdapter.setTdTitle("专题详情");
        // The load-more module starts the next page once six items from the end are reached.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableRefresh(false);
        mPresenter = new ThematicGamePresenter(this);
        showLoadingView();
        request();
        onClick();

    }

    @Override
    public int layoutId() {
        return R.layout.thematic_game_fragment;
    }

    public void refresh() {
        pageNum = 1;
        request();
    }

    public void request() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("dataId", dataId);
        params.put("pageNum", pageNum);
        // Every page asks for ten items. dataId and pageNum select the topic and the page on top
        // of the shared public parameters.
        params.put("pageSize", 10);
        mPresenter.specialGame(params);
    }

    @Override
    public void showErrorView(String message) {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(
                    R.layout.view_default_page_load_failure,
                    (ViewGroup) mRecyclerView.getParent(),
                    false
            );
            setEmptyView(view);
            // Retry shows the loading placeholder and restarts from page 1.
            view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(
                    R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(),
                    false
            );
            setEmptyView(view);
        }

    }

    @Override
    public void showNetWorkError() {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(
                    R.layout.view_default_page_net_work_error,
                    (ViewGroup) mRecyclerView.getParent(),
                    false
            );
            setEmptyView(view);
            view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }

    }

    @Override
    public void showNoDataView() {
        // A no-data answer is not a failure, so the retry flag is cleared.
        isLoadMoreFail = false;
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(
                    R.layout.view_default_page_no_data,
                    (ViewGroup) mRecyclerView.getParent(),
                    false
            );
            setEmptyView(view);
        }
    }

    @Override
    public void specialGame(boolean isRefresh, List<AppInfoEntity> appInfoEntities) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces the list, and later pages are appended only when non-empty.
        // loadMoreComplete runs in both cases so the module can ask for the next page.
        if (isRefresh) {
            mAdapter.setNewData(appInfoEntities);
        } else {
            if (appInfoEntities.size() > 0) {
                mAdapter.addData(appInfoEntities);
            }
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    public int updateProgress(@Nullable Object entity) {

        AppInfo appInfo = (AppInfo) entity;
        // Casts the message object to AppInfo and hands it to the adapter. The return value is
        // always 0.
        mAdapter.updateProgress(appInfo);
        return 0;
    }

    @Override
    public void setPresenter(ThematicGameContract.Presenter presenter) {
        // Replaces the presenter built in onViewCreated, passing it through
        // CheckUtils.checkNotNull first.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        // Exception and delete events follow the same Handler relay as progress events.
        Message msg = new Message();
        msg.what = PROGRESS_EXCEPTION;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        Message msg = new Message();
        msg.what = APP_DELETE;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

}
