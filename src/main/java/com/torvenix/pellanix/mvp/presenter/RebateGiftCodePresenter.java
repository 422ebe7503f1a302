/*
 * Drives the rebate gift screens with two requests, one paging through rebate gift bags and one
 * paging through rebate gift codes. Each request runs on the IO scheduler and is observed on the
 * main thread by a hand-written RxJava Observer. In both success and error handling, the "pageNum"
 * entry of the caller's map decides between the first-page views (data, empty, error with message)
 * and the load-more views (append, end, fail). A failed server status is routed into the same
 * onError as a network error, carrying the server message. The view therefore sees a single error
 * path for both kinds of failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeListBean;
import com.torvenix.pellanix.mvp.contract.RebateGiftCodeContract;
import com.torvenix.pellanix.mvp.model.RebateGiftCodeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @Describe 返利礼包码P
 */
public class RebateGiftCodePresenter implements RebateGiftCodeContract.Presenter {

    private Context mContext;
    private RebateGiftCodeContract.View mView;
    private RebateGiftCodeContract.Model mModel;

    public RebateGiftCodePresenter(Context context, RebateGiftCodeContract.View view) {
        this.mContext = context;
        this.mView = view;
        mModel = new RebateGiftCodeModel();
    }

    @Override
    public void getRebateGiftBagList(Map<String, Object> params) {
        mModel.getRebateGiftBag(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<RebateGiftCodeListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<RebateGiftCodeListBean> rebateGiftCodeBean) {
                        // Success needs a non-null response with status 1. Data is passed on only
                        // when the content holds a non-empty rebatePropsInfo list, so a content
                        // object whose list is empty counts as no data.
                        if (rebateGiftCodeBean != null && rebateGiftCodeBean.getStatus() == 1) {
                            // pageNum is compared as text, so 1 and "1" both select the first
                            // page. On the first page, data goes to the view with true and no
                            // items shows the empty view. On later pages, data goes with false and
                            // no items calls loadMoreEnd.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                if (rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent().getRebatePropsInfo() != null
                                        && rebateGiftCodeBean.getContent().getRebatePropsInfo().size() > 0) {
                                    if (mView != null) {
                                        mView.getRebateGiftBagList(true, rebateGiftCodeBean.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            } else {
                                if (rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent().getRebatePropsInfo() != null
                                        && rebateGiftCodeBean.getContent().getRebatePropsInfo().size() > 0) {
                                    if (mView != null) {
                                        mView.getRebateGiftBagList(false, rebateGiftCodeBean.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        }else{
                            // The server message is wrapped in a Throwable so onError can display
                            // it. For example, status 0 with message "m" on page 1 ends in
                            // showErrorView("m"). A response that ObjectUtils reports as empty
                            // keeps the empty message.
                            String message = "";
                            if (!ObjectUtils.isEmpty(rebateGiftCodeBean)) {
                                message = rebateGiftCodeBean.getMsg();
                            }
                            onError(new Throwable(message));
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                // Only the first page shows the error text. On later pages the
                                // message is dropped and loadMoreFail is called.
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreFail();
                            }
                        }

                    }

                    // Completion needs no handling, because every outcome is settled in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getRebateGiftCodeData(Map<String, Object> params) {
        mModel.getRebateGiftCodeData(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<RebateGiftCodeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<RebateGiftCodeBean>> rebateGiftCodeBean) {
                        // This is the same flow as the gift-bag list, except that the content
                        // itself is the list of codes, and its size decides between the data
                        // handling and the empty handling.
                        if (rebateGiftCodeBean != null && rebateGiftCodeBean.getStatus() == 1) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                if (rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getRebateGiftCodeData(true, rebateGiftCodeBean.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            } else {
                                if (rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent() != null
                                        && rebateGiftCodeBean.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getRebateGiftCodeData(false, rebateGiftCodeBean.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            // A failed status or a null response becomes an error carrying the
                            // server message. When ObjectUtils reports the response as empty, the
                            // message stays empty.
                            String message = "";
                            if (!ObjectUtils.isEmpty(rebateGiftCodeBean)) {
                                message = rebateGiftCodeBean.getMsg();
                            }
                            onError(new Throwable(message));
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                // Network errors arrive here as well, so on the first page the
                                // error view shows whatever message the Throwable carries, not
                                // only server text.
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
