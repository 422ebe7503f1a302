/*
 * Loads the rebate application list on the IO scheduler and delivers it on the main thread. From
 * the response it chooses between the data, empty and error views.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;
import com.torvenix.pellanix.mvp.model.RebateApplyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @Describe 返利申请页面P
 */
public class RebateApplyPresenter implements RebateApplyContract.Presenter {

    private RebateApplyContract.View mView;
    private RebateApplyContract.Model mModel;

    public RebateApplyPresenter(RebateApplyContract.View view) {
        mView = view;
        mModel = new RebateApplyModel();
    }

    @Override
    public void getRebateApplyData(Map<String, Object> paramsMap) {
        mModel.getRebateApplyData(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateApplyBean>(){
                    // This is reached both from a stream error and from onNext when the response
                    // is null or its status is not 1, and either way the view shows its error
                    // state.
                    @Override
                    public void onError(Throwable e) {
                        if(mView != null) {
                            mView.showErrorView();
                        }
                    }

                    @Override
                    public void onNext(RebateApplyBean rebateApplyBean) {
                        super.onNext(rebateApplyBean);
                        if(rebateApplyBean != null && 1 == rebateApplyBean.getStatus()){
                            // A status of 1 with a null or empty content list counts as no data
                            // rather than an error, so showNoDataView is called instead of
                            // showErrorView.
                            if (rebateApplyBean.getContent() != null && rebateApplyBean.getContent().size() > 0) {
                                if(mView != null) {
                                    mView.showData(rebateApplyBean.getContent());
                                }
                            } else {
                                if(mView != null) {
                                    mView.showNoDataView();
                                }
                            }
                        }else {
                            onError(new Throwable());
                        }
                    }
                });
    }
}
