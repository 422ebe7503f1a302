/*
 * Shows a paged history of rebate applications and lets the user act on each record according to
 * its status. Paging state is held in mPageNum and isLoadMoreFail: refresh goes back to page 1,
 * loadMore moves forward, and request sends pageNum and pageSize with the common MD5Util
 * parameters to the presenter. The presenter answers through showData, showNoDataView,
 * showErrorView, loadMoreFail or loadMoreEnd. A tap on a record's button opens the resubmit
 * screen, shows its gift codes, or asks for the customer-service QQ config, which comes back in
 * getCustomerService and opens a chat. An OK result from the resubmit screen reloads from page 1.
 */
package com.torvenix.pellanix.mvp.ui.fragment.rebate;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.torvenix.pellanix.data.model.rebate.QQContactBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.mvp.contract.RebateApplyRecordContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplyRecordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateApplyReSubmitActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateGiftCodeActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyRecordAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请记录界面
 */
public class RebateApplyRecordFragment extends BaseLazyFragment implements RebateApplyRecordContract.View  {

    /**
     * Request code for the resubmit screen; onActivityResult reloads only for this value.
     */
    public static int REBATE_APPLY_RECORD_REQUEST_CODE = 3002;
    /**
     * Sent with every request, and also the count showData uses to decide whether a first page is
     * the only page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 1-based page to request next; only refresh resets it and only loadMore moves it forward.
     */
    private int mPageNum = 1;

    private RebateApplyRecordContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RebateApplyRecordAdapter mAdapter;
    private TextView mTvGiftCode;
    /**
     * Set by loadMoreFail and cleared by showData, showNoDataView and loadMoreEnd; while it is
     * set, the next loadMore asks for the same page again instead of the next one.
     */
    private boolean isLoadMoreFail;

    @Override
    protected int layoutId() {
        return R.layout.fragment_rebate_apply_record;
    }

    @Override
    protected void initView(View view) {

        mTvGiftCode = view.findViewById(R.id.tv_gift_code);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Created here ahead of any request; request still guards against null and creates one if
        // needed.
        mPresenter = new RebateApplyRecordPresenter(this);


        initAdapter();

        mRecyclerView.setAdapter(mAdapter);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });


        // The gift-code entry opens the gift code screen with no extras and not for a result.
        mTvGiftCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RebateGiftCodeActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new RebateApplyRecordAdapter(getActivity(), R.layout.item_rebate_apply_record, null);
        mAdapter.addChildClickViewIds(R.id.bt_apply);
        // Reaching the end of the list calls loadMore; CustomLoadMoreView draws the footer states
        // set by loadMoreComplete, loadMoreEnd and loadMoreFail.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if(view.getId() == R.id.bt_apply) {
                    if(mAdapter != null) {
                        if(mAdapter.getData().get(position) != null) {
                            RebateApplyRecordBean.ContentBean contentBean = mAdapter.getData().get(position);
                            if(contentBean.getRebateApplication() != null) {

                                // A rejected record opens the resubmit screen with its application
                                // id, for a result, so that an OK return reloads the history.
                                if(mAdapter.getData().get(position).getRebateApplication().getStatus() == 4) {  //  4 不通过， 2 通过
                                    int rebateApplicationID = mAdapter.getData().get(position).getRebateApplication().getId();
                                    Intent intent = new Intent(getActivity(), RebateApplyReSubmitActivity.class);
                                    intent.putExtra("rebate_application_id", rebateApplicationID);
                                    startActivityForResult(intent, REBATE_APPLY_RECORD_REQUEST_CODE);
                                } else if(2 == mAdapter.getData().get(position).getRebateApplication().getStatus()) {
                                    // An approved record with at least one code shows all its
                                    // codes in a dialog. An approved record without codes, like
                                    // any status other than 2 or 4, fetches the customer-service
                                    // config instead.
                                    if(contentBean.getRebateApplication().getCdks() != null && contentBean.getRebateApplication().getCdks().size() >0){
                                        List<String> giftCodes = new ArrayList<>();
                                        // Keeps only the code strings, in the order the record
                                        // lists them; for example, two cdks give a two-item list.
                                        for (RebateApplyRecordBean.ContentBean.CdksBean cdks:contentBean.getRebateApplication().getCdks()) {
                                            giftCodes.add(cdks.getCdk());
                                        }
                                        new BmSeeGiftCodesDialog(getContext(),giftCodes).show();
                                    }else {
                                        if(mPresenter != null) {
                                            mPresenter.getCustomerService("customer_service_qq");
                                        }
                                    }
                                }  else {

                                    if(mPresenter != null) {
                                        mPresenter.getCustomerService("customer_service_qq");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public static RebateApplyRecordFragment newInstance() {
        RebateApplyRecordFragment fragment = new RebateApplyRecordFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REBATE_APPLY_RECORD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (mRefreshLayout != null) {
                    // autoRefresh fires the refresh listener, so the reload starts again from page
                    // 1.
                    mRefreshLayout.autoRefresh();
                }
            }
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The loading placeholder is shown first, then page 1 is requested.
        showLoadingView();
        refresh();
    }

    private void refresh() {
        mPageNum = 1;
        if(mAdapter != null) {
            // Load-more is switched off while page 1 is loading, so a scroll cannot start a second
            // request for a later page during the refresh.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    private void loadMore() {
        // After a failure the number stays the same, so the retry asks for that page again. For
        // example, if page 3 failed the next call still sends pageNum 3, while after a success
        // page 2 becomes page 3.
        if(!isLoadMoreFail) {
            mPageNum++;
        }
        if(mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    private void request() {
        if (mPresenter == null) {
            mPresenter = new RebateApplyRecordPresenter(this);
        }
        Map<String, Object> paramMap = MD5Util.getPublicParams(getActivity());
        // Both values are sent as strings; for example, the third page goes out as pageNum "3"
        // with pageSize "10".
        paramMap.put("pageNum", String.valueOf(mPageNum));
        paramMap.put("pageSize", String.valueOf(PAGE_SIZE));
        mPresenter.getRebateRecordData(paramMap);


    }

    @Override
    public void showData(boolean isRefresh, List<RebateApplyRecordBean.ContentBean> mData) {
        isLoadMoreFail = false;

        // Marks any running pull as successful whether this was page 1 or a later page.
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }


        // isRefresh decides between replacing all rows and appending; an empty later page adds
        // nothing.
        if(isRefresh) {
            mAdapter.setNewData(mData);
        } else {
            if(mData.size() >0) {
                mAdapter.addData(mData);
            }
        }

        // Null data counts as zero items here.
        int num = mData != null ?  mData.size():0;
        // Only a first page can end paging at this point. A refresh that returns 7 of 10 items
        // ends load-more, while 10 items complete it so a scroll loads page 2. A later page always
        // completes even when short, and ending after a later page is left to loadMoreEnd.
        if (isRefresh && num < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    /**
     * Clears the rows so the adapter is empty and shows the given placeholder; the loading, error
     * and no-data states all use it.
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
            // both must hold the retry TextView used below.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errorView);

            TextView reTryTv = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows loading again and restarts from page 1 rather than repeating the failed
            // page.
            reTryTv.setOnClickListener((v)->{
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;

        mRefreshLayout.finishRefresh(true);

        // When checkContext returns true, nothing is inflated, though the fail flag and the
        // spinner are already reset.
        if (BmGlideUtils.checkContext(getActivity()))
            return;
        if (mRefreshLayout != null) {
            // This empty layout has no click handling, unlike the empty view of the apply list.
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_page_rebate_record_empty, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }

    }




    @Override
    public void getCustomerService(DataObject<CommonSingleConfig> customerService) {
        QQContactBean qqContactBean;
        if(customerService != null && customerService.getContent() != null && customerService.getContent().getValue() != null) {
            try {
                String result = URLDecoder.decode(customerService.getContent().getValue(), "UTF-8");
                Gson gson = new Gson();
                qqContactBean = gson.fromJson(result, QQContactBean.class);


                // Returning here after parsing leaves both the shared field and the chat
                // untouched.
                if (BmGlideUtils.checkContext(getActivity())) {
                    return;
                } else {
                    BmConstants.CustomerServiceQQ = qqContactBean.getCustomerServiceQQ();
                    TecentUtil.QQEnterpriseNumber(getActivity(), qqContactBean.getCustomerServiceQQ());
                }

            } catch (UnsupportedEncodingException | RuntimeException e) {
                // A bad escape, bad JSON or a value that parses to nothing opens no chat.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void loadMoreFail() {

        // The flag makes the next loadMore retry the same page; the footer shows its failed state
        // and any running pull stops as failed.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        // Clears the fail flag and switches the footer to its end state, so no further pages are
        // requested from scrolling.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
