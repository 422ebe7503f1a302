/*
 * Requests the VIP privilege list through an asynchronous Retrofit call. While a view is attached
 * it always answers the view with a privilege bean, whose request-success flag tells a usable
 * reply from a failed one.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.mvp.contract.OneYuanVipContract;
import com.torvenix.pellanix.mvp.model.OneYuanVipModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneYuanVipPresenter implements OneYuanVipContract.Presenter {

    private OneYuanVipContract.View mView;
    private OneYuanVipContract.Model mModel;

    public OneYuanVipPresenter(OneYuanVipContract.View view) {
        this.mView = view;
        mModel = new OneYuanVipModel();
    }

    @Override
    public void allPrivilege(Map<String, String> params) {
        mModel.allPrivilege(params).enqueue(new Callback<DataObject<VipPricilegeBean>>() {
            @Override
            public void onResponse(Call<DataObject<VipPricilegeBean>> call, Response<DataObject<VipPricilegeBean>> response) {
                // Success needs a body, its content and a status of 1. The content is marked
                // successful before it is handed on.
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    VipPricilegeBean vipPricilegeBean = response.body().getContent();
                    vipPricilegeBean.setRequestSuccess(true);
                    if (mView != null) {
                        mView.allPrivilege(vipPricilegeBean);
                    }
                } else {
                    if (mView != null) {
                        // A bad reply and a network failure both produce a fresh bean built with
                        // false, so the view never receives null.
                        mView.allPrivilege(new VipPricilegeBean(false));
                    }
                }
            }
            @Override
            public void onFailure(Call<DataObject<VipPricilegeBean>> call, Throwable t) {
                if (mView != null) {
                    mView.allPrivilege(new VipPricilegeBean(false));
                }
            }
        });
    }
}
