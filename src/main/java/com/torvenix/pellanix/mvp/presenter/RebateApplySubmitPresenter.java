/*
 * Backs the rebate submission screen with four requests: game info for a new application, game
 * info for an existing record, submitting a new application and resubmitting an existing one. Each
 * request runs the model's stream on the IO scheduler and handles its result on the main thread.
 * Every success path and every error path dismisses the view's loading dialog, so the dialog
 * closes whatever the outcome. The two submit requests pass their raw result, or null, to the view
 * and leave it to interpret that result.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;
import com.torvenix.pellanix.mvp.model.RebateApplySubmitModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @Describe 返利申请提交页面P
 */
public class RebateApplySubmitPresenter implements RebateApplySubmitContract.Presenter {

    private RebateApplySubmitContract.View mView;
    private RebateApplySubmitContract.Model mModel;

    public RebateApplySubmitPresenter(RebateApplySubmitContract.View view) {
        this.mView = view;
        mModel = new RebateApplySubmitModel();
    }

    @Override
    public void getRebateApplyGameInfo(Map<String, Object> paramsApplyMap) {
        mModel.getRebateApplyGameInfo(paramsApplyMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateApplyGameInfosBean>(){
                    // After the superclass handling, an error only closes the dialog, and the view
                    // gets no game-info callback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView != null) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(RebateApplyGameInfosBean rebateApplyGameInfosBean) {
                        super.onNext(rebateApplyGameInfosBean);
                        if(mView != null) {
                            mView.dismissLoadingDialog();
                        }
                        // Only the presence of the response and its content is checked, not the
                        // response status. A response without content closes the dialog but
                        // delivers nothing, which looks the same to the view as an error.
                        if(rebateApplyGameInfosBean != null && rebateApplyGameInfosBean.getContent() != null){
                            if(mView != null) {
                                mView.getRebateApplyGameInfo(rebateApplyGameInfosBean.getContent());
                            }
                        }
                    }
                });
    }

    @Override
    public void getRebateRecordGameInfo(Map<String, Object> paramsRecordMap) {
        mModel.getRebateRecordGameInfo(paramsRecordMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateRecordGameInfosBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(RebateRecordGameInfosBean rebateRecordGameInfosBean) {
                        super.onNext(rebateRecordGameInfosBean);
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                        }
                        // This follows the same order as the new-application load: the dialog
                        // closes first, and content is delivered only when both the response and
                        // its content are non-null.
                        if (rebateRecordGameInfosBean != null && rebateRecordGameInfosBean.getContent() != null) {
                            if (mView != null) {
                                mView.getRebateRecordGameInfo(rebateRecordGameInfosBean.getContent());
                            }
                        }
                    }
                });
    }

    @Override
    public void requestApplySubmit(Map<String, Object> paramsApplyMap) {
        mModel.requestApplySubmit(paramsApplyMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Message>() {
                    // On error the view receives null in place of a Message, so
                    // getApplySubmitResult has to handle null. On success the Message is passed
                    // through without any status check.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            mView.getApplySubmitResult(null);
                        }
                    }

                    @Override
                    public void onNext(Message message) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            mView.getApplySubmitResult(message);
                        }
                    }
                });
    }

    @Override
    public void requestReApplySubmit(Map<String, Object> paramsRecordMap) {
        mModel.requestReApplySubmit(paramsRecordMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Message>() {
                    // This mirrors the new-application submit: the view gets null on error and the
                    // unchecked Message on success, in both cases after the dialog is dismissed.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            mView.getReApplySubmitResult(null);
                        }
                    }

                    @Override
                    public void onNext(Message message) {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            mView.getReApplySubmitResult(message);
                        }
                    }
                });
    }
}
