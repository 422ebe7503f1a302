/*
 * Feeds the rebate application record screen by fetching a customer-service config and pages of
 * application records from the model. Both requests run on the IO scheduler and deliver results on
 * the main thread. Paging depends on the "pageNum" entry of the caller's map. Both the success and
 * the error handling read that entry again to decide between first-page views and load-more views.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.mvp.contract.RebateApplyRecordContract;
import com.torvenix.pellanix.mvp.model.RebateApplyRecordModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @Describe 返利申请记录（申请页面）P
 */
public class RebateApplyRecordPresenter implements RebateApplyRecordContract.Presenter {

    private RebateApplyRecordContract.View mView;
    private RebateApplyRecordContract.Model mModel;

    public RebateApplyRecordPresenter(RebateApplyRecordContract.View view) {
        mView = view;
        mModel = new RebateApplyRecordModel();
    }

    @Override
    public void getCustomerService(String commonService) {
        // Only a non-null response with status 1 reaches the view. Other statuses are dropped, and
        // errors are dropped too because onError is empty.
        mModel.getCustomerService(commonService).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> t) {
                        if(t != null && t.getStatus() == 1){
                            if(mView != null) {
                                mView.getCustomerService(t);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getRebateRecordData(Map<String, Object> paramsMap) {
        mModel.getRebateRecordData(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateApplyRecordBean>(){
                    @Override
                    public void onError(Throwable e) {
                        // The page number is compared as text, so an Integer 1 and a String "1"
                        // both count as the first page, while a missing entry becomes "null" and
                        // counts as a later page. An error on the first page shows the error view;
                        // an error on a later page only marks load-more as failed.
                        if(TextUtils.equals(String.valueOf(1), String.valueOf(paramsMap.get("pageNum")))) {
                            if (mView != null) {
                                mView.showErrorView();
                            }
                        }else {
                            if(mView != null) {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(RebateApplyRecordBean rebateApplyBean) {
                        if(rebateApplyBean != null && 1 == rebateApplyBean.getStatus()){
                            // On the first page, records go to showData with true, and an empty
                            // list shows the empty view. On any other page, records go to showData
                            // with false, and an empty list calls loadMoreEnd instead.
                            if(TextUtils.equals(String.valueOf(1), String.valueOf(paramsMap.get("pageNum")))){
                                if (rebateApplyBean.getContent() != null && rebateApplyBean.getContent().size() > 0) {
                                    if(mView != null) {
                                        mView.showData(true,rebateApplyBean.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            }else {
                                if (rebateApplyBean.getContent() != null && rebateApplyBean.getContent().size() > 0) {
                                    if(mView != null) {
                                        mView.showData(false,rebateApplyBean.getContent());
                                    }
                                } else {
                                    if(mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        }else {
                            // A null response or a status other than 1 reuses onError, so the same
                            // page-dependent choice between the error view and loadMoreFail
                            // applies.
                            onError(new Throwable());
                        }
                    }
                });
    }
}
