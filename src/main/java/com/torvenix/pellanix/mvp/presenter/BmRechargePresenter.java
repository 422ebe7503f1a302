/*
 * Handles a recharge screen's requests: a seasonal promotion lookup, the payment-channel switch,
 * and order creation, each sending its result to the contract view. The model built in the
 * constructor supplies either Retrofit calls run with enqueue or RxJava observables moved to the
 * io scheduler and observed on the main thread. A status of 1 is the only success value, and the
 * three methods differ in what the view receives when a request fails.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.mvp.contract.BmRechargeContract;
import com.torvenix.pellanix.mvp.model.BmRechargeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmRechargePresenter extends BasePresenter implements BmRechargeContract.Presenter {

    private BmRechargeContract.View mView;
    private BmRechargeContract.Model mModel;

    public BmRechargePresenter(BmRechargeContract.View view) {
        this.mView = view;
        mModel = new BmRechargeModel();
    }

    @Override
    public void newYear() {
        // The view always receives a NewYearBean whose request-success flag tells whether its data
        // is valid; null is never passed.
        mModel.newYear().enqueue(new Callback<NewYearBean>() {
            @Override
            public void onResponse(Call<NewYearBean> call, Response<NewYearBean> response) {
                NewYearBean dataObject = response.body();
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The server's own body is marked successful and forwarded as it stands.
                    dataObject.setRequestSuccess(true);
                    mView.newYearBean(dataObject);
                } else {
                    // Bad responses and failures both build a fresh bean flagged false in place of
                    // passing null.
                    NewYearBean information = new NewYearBean(false);
                    mView.newYearBean(information);
                }
            }

            @Override
            public void onFailure(Call<NewYearBean> call, Throwable t) {
                NewYearBean information = new NewYearBean(false);
                mView.newYearBean(information);
            }
        });
    }

    @Override
    public void getPayChannelSwitch(HashMap<String, String> params) {
        // Only a status-1 response reaches the view; any other status yields no callback, and
        // errors go to MySubscriber's default handling.
        mModel.getPayChannelSwitch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<PayAisleInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PayAisleInfoBean dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            mView.getPayChannelSwitch(dataObject);
                        }
                    }
                });
    }

    /**
     * 生成订单
     *
     * @param params 参数
     */
    @Override
    public void orderNo(Map<String, String> params) {
        // Forwards the order content only for a status-1 response; the content is passed as
        // returned, so it may be null.
        mModel.orderNo(params).enqueue(new Callback<DataObject<OrderBean>>() {
            @Override
            public void onResponse(Call<DataObject<OrderBean>> call, Response<DataObject<OrderBean>> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    OrderBean orderNoBean = response.body().getContent();
                    mView.orderNoBean(orderNoBean);
                }
            }

            // Failures reach the view by no callback, so the caller cannot tell a failed request
            // from one still in flight.
            @Override
            public void onFailure(Call<DataObject<OrderBean>> call, Throwable t) {

            }
        });
    }

}
