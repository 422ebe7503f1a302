/*
 * Loads two paged lists from MyBillModel, one of BillBean and one of FlowingInfo, and passes each
 * page to the matching view callback. Both methods enqueue a Retrofit call and apply the same
 * rule. Only a body whose status equals 1 yields a ModelPageInfo for the view. A failure, a
 * missing body or any other status yields null, so the view has a single path for the no-data
 * case.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.MyBillContract;
import com.torvenix.pellanix.mvp.model.MyBillModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBillPresenter extends BasePresenter implements MyBillContract.Presenter {
    private MyBillContract.View mView;
    private MyBillContract.Model mModel;

    public MyBillPresenter(MyBillContract.View mView) {
        this.mView = mView;
        // The model is created here rather than passed in, so each presenter instance works with
        // its own MyBillModel.
        this.mModel = new MyBillModel();
    }

    @Override
    public void billList(Map<String, String> map) {
        mModel.billList(map).enqueue(new Callback<DataObject<ModelPageInfo<BillBean>>>() {
            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<BillBean>>> call, Throwable t) {
                mView.getbillList(null);
            }

            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<BillBean>>> call, Response<DataObject<ModelPageInfo<BillBean>>> response) {
                // Status 1 is the only accepted success value. The content itself is not checked,
                // so a successful body with no content also reaches the view as null.
                if(response.body() != null && response.body().getStatus() == 1){
                    ModelPageInfo<BillBean> pageInfo = response.body().getContent();
                    mView.getbillList(pageInfo);
                }else {
                    mView.getbillList(null);
                }
            }
        });
    }

    @Override
    public void flowingList(Map<String, String> map) {
        mModel.flowingList(map).enqueue(new Callback<DataObject<ModelPageInfo<FlowingInfo>>>() {
            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<FlowingInfo>>> call, Throwable t) {
                mView.flowingList(null);
            }

            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<FlowingInfo>>> call,
                                   Response<DataObject<ModelPageInfo<FlowingInfo>>> response) {
                // Same rule as billList: status 1 forwards the page, anything else forwards null.
                if(response.body() != null && response.body().getStatus() == 1){
                    ModelPageInfo<FlowingInfo> pageInfo = response.body().getContent();
                    mView.flowingList(pageInfo);
                }else {
                    mView.flowingList(null);
                }
            }
        });
    }
}
