/*
 * Shows a paged list of apps for one column id through OneYuanTagAdapter. BasePageLoadFragment
 * drives paging and refresh: it calls requestData, which sends the data id, the current page and a
 * fixed page size of 10 to the presenter. The presenter's result arrives in getAppColumnList and
 * is handed straight to loadSuccess. The id is read from arguments in initView, after the base
 * setup.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.os.Bundle;
import android.view.View;

import com.pellanix.basecommonlib.utils.MD5Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;
import com.torvenix.pellanix.mvp.presenter.AppColumnListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.OneYuanTagAdapter;
import com.torvenix.basecommonres.base.BasePageLoadFragment;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

public class OneYuanTagFragment extends BasePageLoadFragment<AppInfoEntity> implements AppColumnListContract.View {

    /**
     * Bundle key for the column id written by newInstance.
     */
    private static final String DATA_ID = "data_id";

    /**
     * Stays 0 when no arguments were supplied.
     */
    private int mDataId;
    private AppColumnListContract.Presenter mPresenter;


    public static OneYuanTagFragment newInstance(int dataId) {
        OneYuanTagFragment fragment = new OneYuanTagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA_ID, dataId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_zero_yuan_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void requestData() {
        // Created on the first request and reused for every later page.
        if (mPresenter == null) {
            mPresenter = new AppColumnListPresenter(getContext(), this);
        }
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("dataId", mDataId);
        // Page values are sent as strings, with the page number taken from the base class.
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(10));
        mPresenter.getAppColumnList(params);
    }

    @Override
    protected BaseQuickAdapter<AppInfoEntity, BaseViewHolder> getAdapter() {
        return new OneYuanTagAdapter(null);
    }

    @Override
    public void getAppColumnList(boolean isRefresh, List<AppInfoEntity> appInfoEntityList) {
        loadSuccess(isRefresh, appInfoEntityList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            // Read after super.initView, so the base setup runs before the id is known.
            mDataId = getArguments().getInt(DATA_ID, 0);
        }
    }

}
