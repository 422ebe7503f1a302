/*
 * Fetches one voucher's details through the model with an enqueued Retrofit call and answers the
 * view on every path with a CashCouponDetailsBean. A non-null body with content and status 1 is
 * passed on with its request-success flag set to true. Any other reply, or a network failure,
 * sends a new bean built with false, so the view reads the flag instead of checking for null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.mvp.contract.VoucherDetailsContract;
import com.torvenix.pellanix.mvp.model.VoucherDetailsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherDetailsPresenter extends BasePresenter implements VoucherDetailsContract.Presenter {
    private VoucherDetailsContract.View mView;
    private VoucherDetailsContract.Model mModel;
    public VoucherDetailsPresenter(VoucherDetailsContract.View view) {
        mView = view;
        mModel = new VoucherDetailsModel();
    }

    @Override
    public void voucherDetails(Map<String, String> params) {
        mModel.voucherDetails(params).enqueue(new Callback<DataObject<CashCouponDetailsBean>>() {
            @Override
            public void onResponse(Call<DataObject<CashCouponDetailsBean>> call, Response<DataObject<CashCouponDetailsBean>> response) {
                if(response.body()!=null&&response.body().getContent()!=null&&response.body().getStatus()==1){
                    CashCouponDetailsBean cashCouponDetailsBean=response.body().getContent();
                    // Setting the flag here marks the bean as server data, which tells it apart
                    // from the false placeholders below.
                    cashCouponDetailsBean.setRequestSuccess(true);
                     mView.voucherDetails(cashCouponDetailsBean);
                }else{
                    mView.voucherDetails(new CashCouponDetailsBean(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CashCouponDetailsBean>> call, Throwable t) {
                mView.voucherDetails(new CashCouponDetailsBean(false));
            }
        });
    }
}
