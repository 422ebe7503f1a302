/*
 * Shows a paged list of apps for one column id. BasePageLoadFragment runs the refresh and paging,
 * and it calls requestData, which sends dataId, the current page number and a fixed page size of
 * 10 through AppColumnListPresenter. The presenter answers through getAppColumnList, which passes
 * the result back to the base class.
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
import com.torvenix.pellanix.mvp.ui.adapter.ZeroYuanColumnAdapter;
import com.torvenix.basecommonres.base.BasePageLoadFragment;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

/**
 * @describe 0元专区
 */
public class ZeroYuanColumnFragment extends BasePageLoadFragment<AppInfoEntity> implements AppColumnListContract.View {

    /**
     * Argument key that must be shared by newInstance and initView.
     */
    private static final String DATA_ID = "data_id";
    private int mDataId;
    private AppColumnListContract.Presenter mPresenter;

    public ZeroYuanColumnFragment() {
    }

    public static ZeroYuanColumnFragment newInstance(int dataId) {
        ZeroYuanColumnFragment fragment = new ZeroYuanColumnFragment();
        Bundle args = new Bundle();
        args.putInt(DATA_ID, dataId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_zero_yuan_list;
    }

    @Override
    protected BaseQuickAdapter<AppInfoEntity, BaseViewHolder> getAdapter() {
        return new ZeroYuanColumnAdapter(null);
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
    protected void initView(View rootView) {
        super.initView(rootView);
        if (getArguments() != null) {
            // Falls back to 0 when the argument is missing.
            mDataId = getArguments().getInt(DATA_ID, 0);
        }
    }

    @Override
    protected void requestData() {
        // Created on the first request and reused for later pages.
        if (mPresenter == null) {
            mPresenter = new AppColumnListPresenter(getContext(), this);
        }
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("dataId", mDataId);
        // mPageNum is kept by the base class; page number and size are sent as strings.
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(10));
        mPresenter.getAppColumnList(params);
    }

    @Override
    public void getAppColumnList(boolean status, List<AppInfoEntity> data) {
        // The status and data go unchanged to the base class, which handles appending, the end of
        // the list and failure.
        loadSuccess(status, data);
    }
}
