/*
 * Handles a balance summary, recharge results and usage records through TransactionDetailsModel,
 * using two request styles. myMine and userecords run Retrofit Call objects with enqueue, while
 * rechargeSucceed uses an RxJava stream on the io scheduler observed on the Android main thread.
 * Recharge results and usage records always reach the view as a non-null object, with a
 * request-success flag set to true only on success. The token-failure check inherited from
 * BasePresenter is applied only in myMine.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.TransactionDetailsContract;
import com.torvenix.pellanix.mvp.model.TransactionDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionDetailsPresenter extends BasePresenter implements TransactionDetailsContract.Presenter{

    private TransactionDetailsContract.Model mModel;
    private TransactionDetailsContract.View mView;

    /**
     * The view is stored without a null check, and the callbacks below call it directly.
     */
    public TransactionDetailsPresenter(TransactionDetailsContract.View mView) {
        this.mView = mView;
        mModel = new TransactionDetailsModel();
    }

    @Override
    public void myMine(Map<String, String> params) {
        mModel.myMine(params).enqueue(new Callback<DataObject<SwitchMineBean>>() {
            @Override
            public void onResponse(Call<DataObject<SwitchMineBean>> call, Response<DataObject<SwitchMineBean>> response) {

                // When checkTokenFail, inherited from BasePresenter, returns true for the body's
                // status and msg, the response is dropped before the status check below.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // Only status 1 reaches the view, and the content is passed as returned, so it may
                // itself be null.
                if (response.body() != null && response.body().getStatus() == 1) {
                     SwitchMineBean bean = response.body().getContent();
                    mView.myMine(bean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SwitchMineBean>> call, Throwable t) {

            }
        });

    }

    @Override
    public void rechargeSucceed(Map<String, Object> params) {
        mModel.rechargeSucceed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmRechargeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        BmRechargeBean bean = new BmRechargeBean(false);
                        mView.rechargeSucceed(bean);
                    }

                    @Override
                    public void onNext(DataObject<BmRechargeBean> bmRechargeBeanDataObject) {
                        // On success the server's bean is marked with setRequestSuccess(true).
                        // Otherwise a new bean constructed with false is sent, so rechargeSucceed
                        // never receives null.
                        if (bmRechargeBeanDataObject != null && bmRechargeBeanDataObject.getContent() != null&&bmRechargeBeanDataObject.getStatus()==1) {
                            BmRechargeBean bmRechargeBean = bmRechargeBeanDataObject.getContent();
                            bmRechargeBean.setRequestSuccess(true);
                            mView.rechargeSucceed(bmRechargeBean);
                        }else{
                            BmRechargeBean bean = new BmRechargeBean(false);
                            mView.rechargeSucceed(bean);
                        }
                    }
                });

    }

    @Override
    public void userecords(Map<String, String> params) {
        mModel.userecords(params).enqueue(new Callback<DataObject<ModelPageInfo<UseRecordsBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<UseRecordsBean>>> call, Response<DataObject<ModelPageInfo<UseRecordsBean>>> response) {
                // Status 1 with content yields the server's page marked as successful. A missing
                // body, another status or missing content all send a new ModelPageInfo constructed
                // with false.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getContent() != null) {
                    ModelPageInfo<UseRecordsBean> bean = response.body().getContent();
                    bean.setRequestSuccess(true);
                    mView.userecords(bean);
                }else{
                    ModelPageInfo<UseRecordsBean> bean = new ModelPageInfo<>(false);
                    mView.userecords(bean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<UseRecordsBean>>> call, Throwable t) {
                // A transport failure sends the same kind of failure object as a rejected
                // response, so the view handles both in one place.
                ModelPageInfo<UseRecordsBean> bean = new ModelPageInfo<>(false);
                mView.userecords(bean);
            }
        });
    }
}
