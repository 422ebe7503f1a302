/*
 * Shows the games a user can apply a rebate for and sends each apply tap to the submit screen. On
 * first visibility it shows a loading placeholder and asks the presenter for the list, which
 * requestData creates on first use, passing the common parameters from MD5Util. The presenter
 * answers through showData, showNoDataView or showErrorView, and each placeholder state first
 * clears the rows and then becomes the adapter's empty view. A pull-to-refresh, a retry tap or an
 * OK result from the submit screen each lead to another requestData call.
 */
package com.torvenix.pellanix.mvp.ui.fragment.rebate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplyPresenter;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateApplySubmitActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyAdapter;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RebateApplyFragment extends BaseLazyFragment implements RebateApplyContract.View {


    /**
     * Request code for the submit screen; onActivityResult reacts only to results that carry this
     * same value.
     */
    public static int REBATE_APPLY_REQUEST_CODE = 3001;

    private RebateApplyContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RebateApplyAdapter mAdapter;
    private TextView tv_see_use_case;

    @Override
    protected int layoutId() {
        return R.layout.fragment_rebate_apply;
    }

    @Override
    protected void initView(View view) {

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // The adapter has to exist before setAdapter below, or the list would be attached to null.
        initAdapter();

        mRecyclerView.setAdapter(mAdapter);


        // A pull only re-requests; the spinner is stopped by finishRefresh in showData,
        // showErrorView or showNoDataView.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());

    }
    private void initAdapter() {
        // Starts with no data; rows arrive later through setNewData in showData.
        mAdapter = new RebateApplyAdapter(getActivity(), R.layout.item_rebate_apply, null);
        // Only bt_apply is registered, so the child-click listener below can fire for that view
        // alone.
        mAdapter.addChildClickViewIds(R.id.bt_apply);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId() == R.id.bt_apply) {
                    if(mAdapter != null) {
                        // The whole list is sent along with the tapped index, so the submit screen
                        // gets every game and knows which one was chosen;
                        // putParcelableArrayListExtra needs an ArrayList, hence the cast.
                        ArrayList<RebateApplyBean.ContentBean> rebateGames = (ArrayList<RebateApplyBean.ContentBean>) mAdapter.getData();
                        Intent intent = new Intent(getActivity(), RebateApplySubmitActivity.class);
                        intent.putParcelableArrayListExtra("rebate_games", rebateGames);
                        intent.putExtra("rebate_games_position", position);
                        // Started for a result so that an OK answer can reload the list in
                        // onActivityResult.
                        startActivityForResult(intent, REBATE_APPLY_REQUEST_CODE);
                    }
                }
            }
        });
    }


    public static RebateApplyFragment newInstance() {
        RebateApplyFragment fragment = new RebateApplyFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this request code reloads; autoRefresh plays the pull animation
        // and fires the listener set in initView, which calls requestData.
        if (requestCode == REBATE_APPLY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }


    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The loading placeholder goes up before the request, so the list shows it until one of
        // the view callbacks replaces it.
        showLoadingView();
        requestData();
    }

    private void requestData() {
        // The presenter is created on the first request and reused for every request after that.
        if (mPresenter == null) {
            mPresenter = new RebateApplyPresenter(this);
        }
        // Each call builds a fresh map of the common parameters; no paging keys are added, so the
        // whole list comes back in one response.
        Map<String, Object> paramMap = MD5Util.getPublicParams(getActivity());
        mPresenter.getRebateApplyData(paramMap);
    }

    @Override
    public void showData(List<RebateApplyBean.ContentBean> mData) {
        // Marks any running pull as successful; setNewData then replaces all rows at once.
        mRefreshLayout.finishRefresh(true);
        if(mAdapter != null) {
            mAdapter.setNewData(mData);
        }
    }

    /**
     * Clears the rows first so the adapter holds no data and shows the given placeholder; the
     * loading, error and no-data states all use it.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView() {
        mRefreshLayout.finishRefresh(false);

        // When checkContext returns true, the method stops after ending the refresh and inflates
        // no placeholder.
        if (BmGlideUtils.checkContext(getActivity()))
            return;
        if (mRecyclerView != null) {
            View errorView;
            // Offline shows the network-error layout and otherwise the generic failure layout;
            // both must contain the retry TextView looked up below.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errorView);

            TextView reTryTv = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry puts the loading placeholder back, then requests again.
            reTryTv.setOnClickListener((v)->{
                showLoadingView();
                requestData();
            });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showNoDataView() {
        mRefreshLayout.finishRefresh(true);

        if (mRefreshLayout != null) {

            if (BmGlideUtils.checkContext(getActivity()))
                return;
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_rebate_apply
                    ,(ViewGroup) mRecyclerView.getParent(), false);
            tv_see_use_case = noDataView.findViewById(R.id.tv_see_use_case);
            // throttleFirst keeps only the first click in each two-second window, so quick
            // repeated taps open one screen.
            RxView.clicks(tv_see_use_case)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        Intent intent = new Intent(getActivity(), RebateApplySubmitActivity.class);
                        // Opened with only the isGuild flag, with no game list, and not for a
                        // result, so coming back from it does not reload.
                        intent.putExtra("isGuild",true);
                        startActivity(intent);
            });
            setEmptyView(noDataView);
        }

    }

    /**
     * Shows or hides the hint view of the parent RebateActivity; it does nothing under any other
     * host or when that view is null.
     */
    private void showHintbar(boolean isShow){

        if(getActivity() != null && getActivity() instanceof RebateActivity) {
            RebateActivity parentActivity=	(RebateActivity) getActivity();
            if(parentActivity.getTvHint() != null) {
                if(isShow) {
                    parentActivity.getTvHint().setVisibility(View.VISIBLE);
                } else {
                    parentActivity.getTvHint().setVisibility(View.GONE);
                }
            }

        }
    }
}
