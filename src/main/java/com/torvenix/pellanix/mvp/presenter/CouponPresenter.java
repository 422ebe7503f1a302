package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.CouponContract;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's coupons a page at a time for one flag (1 usable, 2 used, 3 expired); the view gets the page with
 * the flag it was asked for, or null when the request failed.
 */
public class CouponPresenter implements CouponContract.Presenter {

    private CouponContract.CouponView mView;

    public CouponPresenter(CouponContract.CouponView view) {
        this.mView = view;
    }

    @Override
    public void getCoupons(Map<String, String> dataMap) {
        final String flag = dataMap.get("flag");
        BamenCashFlowModule.getInstance().voucherList(dataMap).enqueue(new Callback<DataObject<ModelPageInfo<CashCouponBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Response<DataObject<ModelPageInfo<CashCouponBean>>> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    mView.onCouponsLoaded(response.body().getContent(), flag);
                } else {
                    mView.onCouponsLoaded(null, flag);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Throwable t) {
                mView.onCouponsLoaded(null, flag);
            }
        });
    }
}
