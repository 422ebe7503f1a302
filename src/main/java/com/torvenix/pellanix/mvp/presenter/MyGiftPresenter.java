/*
 * Drives the gift screens: the list of gift bags for getCanDrawList, claiming a gift, and paged
 * claim records from userCdkList and userNoCdkList. Each request comes from MyGiftModel as an
 * RxJava stream run on the io scheduler and observed on the main thread. The paged methods share
 * one rule keyed on the pageNum entry of the request map. Page 1 fills the screen or shows it
 * empty, while later pages append or end loading. A non-success response is turned into an error
 * inside onNext, so it takes the same error path as a failed request.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.model.MyGiftModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MyGiftPresenter implements MyGiftContract.Presenter {
    private MyGiftContract.View mView;
    private MyGiftContract.Model mModel;

    public MyGiftPresenter(MyGiftContract.View view) {
        mView = view;
        mModel = new MyGiftModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCanDrawList(Map<String, Object> param) {
        mModel.getCanDrawList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppGiftBagListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppGiftBagListEntity>> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            // pageNum is compared as text, so a value stored as an Integer, a Long
                            // or a String works alike: 1, 1L and "1" all become "1". A missing key
                            // gives "null" and is treated as a later page.
                            if (TextUtils.equals("1", String.valueOf(param.get("pageNum")))) {
                                // On the first page, a null content means an empty screen, not an
                                // error. The early return skips the size check below.
                                if (dataObject.getContent() == null){
                                    mView.showNoDataView();
                                    return;
                                }
                                // For example, 3 entries on page 1 call getCanDrawList(true,
                                // list), and true is passed only for page 1. An empty list shows
                                // the no-data view instead.
                                if (dataObject.getContent()!= null&&dataObject.getContent().size() > 0) {
                                    mView.getCanDrawList(true, dataObject.getContent());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                // On later pages, an empty or null list means there is nothing
                                // more to append, so the view ends load-more rather than showing
                                // an empty screen.
                                if (dataObject.getContent() != null &&dataObject.getContent().size() > 0) {
                                    mView.getCanDrawList(false, dataObject.getContent());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Calling this.onError sends a status other than 1 through the same
                            // handling as a failed request. The message is the server's msg, or a
                            // fixed text when ObjectUtils.isEmpty reports the response empty.
                            this.onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "response state != 1" : dataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are split by page as well. Page 1 shows the error view with the
                        // message. A later page reports a network error when BmNetWorkUtils says
                        // there is no connection, and otherwise marks load-more as failed.
                        if (TextUtils.equals("1", String.valueOf(param.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            }else{
                                mView.loadMoreFail();
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void receiveGift(final Context context, Map<String, Object> map) {
        mModel.receiveGift(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<RechargeGiftDetailsEntity>>() {
                    @Override
                    public void onNext(DataObject<RechargeGiftDetailsEntity> dataObject) {
                        // Only success reaches the view. A status other than 1, or an error, is
                        // shown as a toast with the server or error message. A response that
                        // ObjectUtils.isEmpty reports empty produces no feedback at all.
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                mView.receiveGiftSuccess();
                            } else {
                                BMToast.show(context,dataObject.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BMToast.show(context, throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void userCdkList(Map<String, Object> map) {
        // as(mView.bindAutoDispose()) applies the AutoDispose converter supplied by the view. The
        // subscription is disposed when that scope ends, and callbacks stop reaching the view
        // after that.
        mModel.userCdkList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataObject<CollectionRecordsInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            }else{
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(DataObject<CollectionRecordsInfo> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                                if (dataObject.getContent() != null){
                                    // Only page 1 reports the totals from getTotal and
                                    // getNoCdkTotal. It does so whenever content is present, even
                                    // when the list is empty and the no-data view follows.
                                    mView.recordCount(dataObject.getContent().getTotal(),dataObject.getContent().getNoCdkTotal());
                                }
                                // The list needs content, a non-null getUserGiftBags and at least
                                // one entry. Failing any of these on page 1 shows the no-data
                                // view.
                                if (dataObject.getContent() != null && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0) {
                                    mView.myGiftRecord(true, dataObject.getContent().getUserGiftBags());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (dataObject.getContent() != null  && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0) {
                                    mView.myGiftRecord(false, dataObject.getContent().getUserGiftBags());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Same conversion of a non-success status into an error as in
                            // getCanDrawList.
                            this.onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "response state != 1" : dataObject.getMsg()));
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void userNoCdkList(Map<String, Object> map) {
        // Follows userCdkList step for step, except that page 1 does not report record totals.
        mModel.userNoCdkList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataObject<CollectionRecordsInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            }else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(DataObject<CollectionRecordsInfo> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                                if (dataObject.getContent() != null && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0) {
                                    mView.myGiftRecord(true, dataObject.getContent().getUserGiftBags());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (dataObject.getContent() != null  && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0) {
                                    mView.myGiftRecord(false, dataObject.getContent().getUserGiftBags());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            this.onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "response state != 1" : dataObject.getMsg()));
                        }
                    }
                });
    }
}
