/*
 * Shows the user's gift codes as a paged list with pull-to-refresh and load-more, and copies a
 * code to the clipboard on tap. A refresh resets the page to 1 and turns load-more off.
 * requestData sends the page number to the presenter. The presenter answers through
 * getRebateGiftCodeData, which either replaces or appends rows, or through loadMoreFail,
 * loadMoreEnd, showNoDataView or showErrorView. The flag isLoadMoreFail links these paths: after a
 * failed page, the next load-more asks for the same page again instead of the next one.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeListBean;
import com.torvenix.pellanix.mvp.contract.RebateGiftCodeContract;
import com.torvenix.pellanix.mvp.presenter.RebateGiftCodePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RebateGiftCodeAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

/**
 * 礼品码
 */
public class RebateGiftCodeActivity extends BamenActivity implements RebateGiftCodeContract.View, OnItemChildClickListener {
    private BamenActionBar actionBar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RebateGiftCodeAdapter mAdapter;
    private RebateGiftCodeContract.Presenter mPresenter;
    /**
     * 1-based page index sent as "pageNum". refresh sets it back to 1, and loadMore advances it.
     */
    private int mPageNum = 1;
    /**
     * Example: if loading page 3 fails, the flag stops loadMore from advancing, so the retry asks
     * for page 3 again instead of page 4.
     */
    private boolean isLoadMoreFail; //加载更多是否失败

    @Override
    public int layoutId() {
        return R.layout.activity_rebate_gift_code;
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        actionBar = findViewById(R.id.actionBar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        initAdapter();
        initActionBar();
        // Created before refresh below, because requestData hands its parameters to this
        // presenter.
        mPresenter = new RebateGiftCodePresenter(this, this);
        // The loading layout fills the list's empty view until the first answer arrives.
        showLoadingView();
        refresh();
    }

    private void initAdapter() {
        mAdapter = new RebateGiftCodeAdapter(null);
        // Only taps on tv_copy inside a row reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tv_copy);//设置开启监听事件
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

    }

    /**
     * A successful load moves page 2 to 3. After loadMoreFail, the page number is left alone and
     * the same page is fetched again.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void refresh() {
        mPageNum = 1;
        isLoadMoreFail = false;
        if (mAdapter != null) {
            // Load-more is turned off while page 1 is being fetched. setEmptyView and loadMore
            // turn it back on.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void requestData() {
        if (mPresenter == null) {
            mPresenter = new RebateGiftCodePresenter(this, this);
        }
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("pageNum", mPageNum);
        mPresenter.getRebateGiftCodeData(publicParams);
    }

    @Override
    public void showLoadingView() {
        /*显示正在加载*/
        if (mRecyclerView != null) {
            // Inflated against the list's parent for layout parameters but not attached (false);
            // the adapter shows it as its empty view.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showErrorView(String msg) {
        /*加载页面失败显示*/
        if(null!=mRefreshLayout){
            // finishRefresh(false) ends the pull-to-refresh animation and marks it as failed.
            mRefreshLayout.finishRefresh(false);
        }
        View view;
        // Stops here when BmGlideUtils.checkContext reports true for this activity, before any
        // layout is inflated.
        if (BmGlideUtils.checkContext(RebateGiftCodeActivity.this)) return;
        if (mRecyclerView != null) {
            // With no connection, the network-error layout is used without a toast. Otherwise the
            // message is toasted and the general failure layout is used. Both retry buttons show
            // the loading view and restart from page 1.
            if (!BmNetWorkUtils.isConnected()) {
                view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView mTvReTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (mTvReTry != null) {
                    mTvReTry.setOnClickListener(retryView -> {
                        showLoadingView();
                        refresh();
                    });
                }
            } else {
                BMToast.show(this, msg);
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView mTvReTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (mTvReTry != null) {
                    mTvReTry.setOnClickListener(retryView -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(view);
        }
    }

    @Override
    public void showNoDataView() {
        /*没数据时显示*/
        isLoadMoreFail = false;
        if(null!=mRefreshLayout){
            mRefreshLayout.finishRefresh(true);
        }
        View view;
        if (mRecyclerView != null) {
            view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void getRebateGiftBagList(boolean isRefresh, RebateGiftCodeListBean listBean) {

    }

    @Override
    public void getRebateGiftCodeData(boolean isRefresh, List<RebateGiftCodeBean> giftCodeList) {
        isLoadMoreFail = false;

        if(null!=mRefreshLayout){
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // A refresh replaces the whole list. A later page is appended only when it has rows,
            // so an empty page leaves the list as it is.
            if (isRefresh){
                mAdapter.setNewData(giftCodeList);
            }else {
                if (giftCodeList.size() > 0){
                    mAdapter.addData(giftCodeList);
                }
            }
            // Tells the load-more module this page is finished, so it can request the next one
            // when the list scrolls to the end.
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }


    @Override
    public void loadMoreFail() {
        // Set before the adapter shows its failure footer, so the next loadMore keeps the same
        // page number.
        isLoadMoreFail = true;
        if(null!=mRefreshLayout){
            mRefreshLayout.finishRefresh(false);
        }

        if (null != mAdapter) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if(null!=mRefreshLayout){
            mRefreshLayout.finishRefresh(true);
        }

        if (null != mAdapter) {
            // Shows the end footer; the load-more module then stops requesting further pages.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void setEmptyView(View view) {
        if (mAdapter != null) {
            // Clears the adapter's list in place and redraws before the empty view is set, so the
            // placeholder replaces any old rows.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true); //置空以后重新开启加载更多
        }
    }


    @Override
    public String getClassName() {
        return getString(R.string.rebate_gift_code);
    }


    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.rebate_gift_code));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        /*条目内点击*/
        RebateGiftCodeBean bean = (RebateGiftCodeBean) adapter.getData().get(position);
        if (view.getId() == R.id.tv_copy) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Puts the card number on the clipboard as plain text labelled "text", replacing
            // whatever was there.
            cmb.setPrimaryClip(ClipData.newPlainText("text", bean.getCardNo()));
            BMToast.show(this, "复制成功~");
        }
    }
}
