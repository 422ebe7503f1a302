/*
 * Lists the gift bags the user can still receive, grouped by app, and lets the user open or
 * receive one. onViewCreated sets up the list and EventBus and asks for page 1 of 10 entries. The
 * presenter reports back through getCanDrawList, loadMoreEnd, loadMoreFail or one of the error and
 * empty views. pageNum and isLoadMoreFail are shared by these callbacks and decide which page is
 * asked for next. Receiving a bag or a matching sticky event reloads from page 1, and successes
 * and counts are broadcast to other screens over EventBus.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.eventbus.GiftSuccessEvent;
import com.torvenix.pellanix.data.eventbus.ReceiveEvent;
import com.torvenix.pellanix.data.eventbus.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.gift.GiftReceiveSection;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.presenter.MyGiftPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyGiftCanReceiveAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的礼包，可领取礼包
 */
public class MyGiftCanReceiveFragment extends BamenFragment implements MyGiftContract.View,
        OnRefreshListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Page requested next; reset to 1 by refresh and moved forward only by a successful loadMore.
     */
    private int pageNum = 1;
    private MyGiftCanReceiveAdapter mAdapter;
    /**
     * Set when a load-more fails so the next loadMore asks for the same page instead of skipping
     * it.
     */
    private boolean isLoadMoreFail;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MyGiftContract.Presenter mPresenter;

    public MyGiftCanReceiveFragment() {
    }

    public static MyGiftCanReceiveFragment newInstance() {
        return new MyGiftCanReceiveFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_gift_can_receive;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onViewCreated; EventBus throws if the same subscriber is
        // registered twice, so a recreated view needs this unregister first.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mPresenter = new MyGiftPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Two row layouts are passed, one for gift rows and one for app header rows; the list
        // starts with no data.
        mAdapter = new MyGiftCanReceiveAdapter(R.layout.item_gift_content, R.layout.item_gift_head, null);
        // Makes the receive button report through onItemChildClick instead of a plain row click.
        mAdapter.addChildClickViewIds(R.id.item_btn_gift_receive);
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Paging comes from the adapter's load-more module; the refresh layout only does
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        showLoadingView();
        refresh();
    }

    private void loadMore() {
        // Example: page 2 fails, loadMoreFail sets the flag, so the next call keeps pageNum at 2
        // and asks for it again; any successful answer clears the flag.
        if (!isLoadMoreFail) {
            pageNum++;
        }
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    public void refresh() {
        pageNum = 1;
        request();
    }

    public void request() {
        // Public parameters from MD5Util plus the page; the page size of 10 matches the short-page
        // check in getCanDrawList.
        Map<String, Object> params = com.pellanix.basecommonlib.utils.MD5Util.getPublicParams(getContext());
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        mPresenter.getCanDrawList(params);
    }

    @Override
    public void recordCount(int nums, int myCheckCode) {
    }

    @Override
    public void receiveGiftSuccess() {
        dismissLoadingDialog();
        BMToast.show(getActivity(), "领取成功，可在已领取查看~");
        //成功后，需要刷新页面
        refresh();
        //发送，告诉其他页面
        EventBus.getDefault().post(new GiftSuccessEvent());
    }

    @Override
    public void myGiftRecord(boolean currentTimeMillis, List<UserGiftBagInfo> list) {
        //已领取列表
    }

    /**
     * When append is true the returned entries replace the list and the total from the first
     * entry's other data (or 0) is posted; when false they are added to the end. lessCount counts
     * app entries, not the flattened rows. For example, a replacing answer with 7 entries ends
     * paging with loadMoreEnd(true); a full 10 only completes this load.
     */
    @Override
    public void getCanDrawList(boolean append, List<AppGiftBagListEntity> list) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null)
            return;
        if (append) {
            mAdapter.setList(transformData(list));
            EventBus.getDefault().post(new ReceiveEvent(0, !ObjectUtils.isEmpty(list.get(0).getOtherData()) ? list.get(0).getOtherData().getGiftBagTotal() : 0));
        } else {
            if (list.size() > 0)
                mAdapter.addData(transformData(list));
        }
        int lessCount = list.size();
        if (append && lessCount < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so loadMore retries the same page, and ends the pull-to-refresh as
        // unsuccessful.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * 处理数据，可领取礼包有头部数据
     */
    private List<GiftReceiveSection> transformData(List<AppGiftBagListEntity> data) {
        // Flattens each app into one header row with its name and icon, followed by one row per
        // gift bag. For example, an app with 3 bags gives 4 rows, and only the third bag row gets
        // the underline. An app with no bags gives just its header.
        List<GiftReceiveSection> list = new ArrayList<>();
        for (AppGiftBagListEntity appGiftBagListEntity : data) {
            list.add(new GiftReceiveSection(true, appGiftBagListEntity.getAppInfo().getName(), appGiftBagListEntity.getAppInfo().getIcon()));
            int size = appGiftBagListEntity.getGiftBagList().size();
            for (int i = 0; i < size; i++) {
                GiftReceiveSection giftReceiveSection = new GiftReceiveSection(appGiftBagListEntity.getGiftBagList().get(i));
                if (i == size - 1) {
                    giftReceiveSection.setShowUnderLine(true);
                }
                list.add(giftReceiveSection);
            }
        }
        return list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftReceiveSection item = (GiftReceiveSection) adapter.getData().get(position);
        // Only rows carrying a gift bag entity open the detail screen; the rest ignore the tap.
        if (!ObjectUtils.isEmpty(item.getGiftBagEntity())) {
            startActivity(
                new Intent(getActivity(), GiftDetailActivity.class)
                .putExtra("appId", String.valueOf(item.getGiftBagEntity().getAppId()))
                .putExtra("giftBagId", String.valueOf(item.getGiftBagEntity().getId()))
                .putExtra("mH5GameFlag", "h5_game_page"));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GiftReceiveSection item = (GiftReceiveSection) adapter.getData().get(position);
        if (ObjectUtils.isEmpty(item.getGiftBagEntity())) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_btn_gift_receive:
                // Bags of type COMMON_THREE open a web page through PageJumpUtil; any other type
                // is received through the presenter, which answers in receiveGiftSuccess.
                if (item.getGiftBagEntity().getType() == AtConstants.COMMON_THREE) {
                    PageJumpUtil.applyRebateWebview(view.getContext(), 1, item.getGiftBagEntity().getId(), item.getGiftBagEntity().getAppId());
                } else {
                    Map<String, Object> params = MD5Util.getPublicParams(getContext());
                    params.put("appId", item.getGiftBagEntity().getAppId());
                    params.put("giftBagId", item.getGiftBagEntity().getId());
                    mPresenter.receiveGift(getContext(), params);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingView() {
        // The loading layout is used as the adapter's empty view, so it shows only while the list
        // is empty.
        if (mRecyclerView != null) {
            View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView(String msg) {
        mRefreshLayout.finishRefresh(false);
        // When checkContext reports true for the activity, no view is inflated.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(errorView);
            TextView mBtnReTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading view again and reloads from page 1.
            mBtnReTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        // Posts a zero count, the same event type getCanDrawList posts with the real total.
        EventBus.getDefault().post(new ReceiveEvent(0, 0));
        if (mRecyclerView != null) {
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    public void showNetWorkError() {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(errorView);
            TextView mBtnReTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            mBtnReTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    private void setEmptyView(View view) {
        if (mAdapter != null) {
            // Clears the adapter's own list in place and redraws so the empty view is actually
            // shown.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveGiftEvent event) {
        // Removed at once so the same event is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Only a type 2 event that is marked received reloads the list.
        if (event.getType() == 2 && event.isReceived()) {
            refresh();
        }
    }
}
