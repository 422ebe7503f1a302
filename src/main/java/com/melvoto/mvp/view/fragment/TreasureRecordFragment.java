/*
 * Shows a paged list of treasure records on top of BasePageLoadFragment, which supplies mPageNum
 * and the refresh and recycler views named by the id methods. requestData builds common parameters
 * with MD5Util, adds the page number and a page size of 10, and asks the presenter.
 * getTreasureRecordList hands the rows back to the base class and, on the first page only, posts
 * TreasureEvent(2). Tapping a row opens the detail screen for its goodsNo.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.melvoto.mvp.adapter.TreasureRecordAdapter;
import com.melvoto.mvp.bean.TreasureEvent;
import com.melvoto.mvp.bean.TreasureRecordBean;
import com.melvoto.mvp.contract.TreasureRecordContract;
import com.melvoto.mvp.presenter.TreasureRecordPresenter;
import com.melvoto.mvp.view.activity.TakeTreasureDetailActivity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.basecommonres.base.BasePageLoadFragment;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TreasureRecordFragment extends BasePageLoadFragment<TreasureRecordBean> implements TreasureRecordContract.View {

    private TreasureRecordPresenter mPresenter;
    private TreasureRecordAdapter mAdapter;
    @Override
    protected BaseQuickAdapter<TreasureRecordBean, BaseViewHolder> getAdapter() {
        mAdapter = new TreasureRecordAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TreasureRecordBean treasureRecordBean = mAdapter.getData().get(position);
                // A null row or a null goodsNo makes the tap do nothing.
                if (treasureRecordBean == null) { return; }
                String goodsNo = treasureRecordBean.getGoodsNo();
                if (goodsNo == null)return;
                Intent intent = new Intent(requireContext(), TakeTreasureDetailActivity.class);
                // The record's goodsNo is sent under the "id" key.
                intent.putExtra("id", goodsNo);
                startActivity(intent);
            }
        });
        return mAdapter;

    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_treasure_record;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.srl_treasure_record;
    }


    @Override
    public void getTreasureRecordList(List<TreasureRecordBean> data) {
        // mPageNum == 1 tells the base class to replace the list instead of appending; the event
        // below is posted only for that first page.
        loadSuccess(mPageNum == 1, data);
        if(mPageNum == 1){
            EventBus.getDefault().post(new TreasureEvent(2));
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.treasure_record_list_fragment;
    }

    @Override
    protected void requestData() {
        // The presenter is created lazily on the first request and reused after that.
        if (mPresenter == null) { mPresenter = new TreasureRecordPresenter(this); }
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", String.valueOf(mPageNum));
        // Page number and size are sent as strings, with a fixed size of 10.
        params.put("pageSize", String.valueOf(10));
        mPresenter.getTreasureRecord(params);
    }



}
