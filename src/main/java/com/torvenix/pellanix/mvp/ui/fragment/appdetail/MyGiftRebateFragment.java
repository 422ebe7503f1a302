/*
 * Shows the user's rebate gift bags as a paged list with a copy button on each row. The inherited
 * page-load class drives paging: onViewCreated shows the loading view and calls refresh, and
 * requestData sends the public parameters plus the current page number to RebateGiftCodePresenter.
 * The presenter answers through getRebateGiftBagList, which fills or extends the adapter. Each
 * answer also broadcasts its total on EventBus as a ReceiveEvent with first argument 2, beside the
 * 1 that MyGiftReceivedFragment posts.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.utils.BMToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.eventbus.ReceiveEvent;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeListBean;
import com.torvenix.pellanix.mvp.contract.RebateGiftCodeContract;
import com.torvenix.pellanix.mvp.presenter.RebateGiftCodePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.RebateGiftCodeAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.base.BasePageLoadFragment;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 返利礼包
 */
public class MyGiftRebateFragment extends BasePageLoadFragment<RebateGiftCodeBean> implements RebateGiftCodeContract.View, OnItemChildClickListener {

    private RebateGiftCodeContract.Presenter mPresenter;
    public static Fragment newInstance(){
        return new MyGiftRebateFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_rebate_gift_code;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> getAdapter() {
        return new RebateGiftCodeAdapter(null);
    }


    @Override
    public void getRebateGiftCodeData(boolean isRefresh, List<RebateGiftCodeBean> rebateGiftCodeBeanList) {

    }

    @Override
    public void getRebateGiftBagList(boolean isRefresh, RebateGiftCodeListBean rebateGiftList) {
        // Resets the inherited load-more failure flag, because this page arrived.
        isLoadMoreFail = false;
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh(true);
        }
        // A null total posts no event.
        if(rebateGiftList.getTotal()!=null){
            EventBus.getDefault().post(new ReceiveEvent(2,rebateGiftList.getTotal()));
        }
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces the whole list with this page, and a later page is appended. An empty
        // later page adds nothing but still completes the load-more below; for example, page 3
        // with zero items leaves the list as it was.
        if (isRefresh) {
            mAdapter.setNewData(rebateGiftList.getRebatePropsInfo());
        } else {
            if (rebateGiftList.getRebatePropsInfo().size() > 0) {
                mAdapter.addData(rebateGiftList.getRebatePropsInfo());
            }
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The presenter is built once the view exists, and requestData also builds one if it runs
        // while this field is still null.
        mPresenter = new RebateGiftCodePresenter(requireContext(),this);
        // Only the tv_copy view of each row reports child clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tv_copy);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the bean is the row that was tapped.
        RebateGiftCodeBean bean = (RebateGiftCodeBean) adapter.getData().get(position);
        if(view.getId() == R.id.tv_copy){
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the row's card number on the clipboard as plain text labelled "text", then
            // shows a confirmation toast.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", bean.getCardNo()));
            BMToast.show(requireContext(),"复制成功~");

        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView();
        refresh();
    }


    @Override
    protected void requestData() {
        if(mPresenter ==null){
            mPresenter = new RebateGiftCodePresenter(requireContext(),this);
        }
        // Each request starts from the shared public parameters and adds the inherited mPageNum,
        // so the page asked for follows the base class's paging counter.
        Map<String, Object> params = MD5Util.getPublicParams(requireContext());
        params.put("pageNum", mPageNum);
        mPresenter.getRebateGiftBagList(params);
    }
}
