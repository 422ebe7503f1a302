/*
 * Loads a paged list of apps and claims gift bags. In getAppColumnList the "pageNum" entry of the
 * same parameter map decides whether results fill the first page or show an empty or error page,
 * or act as a load-more step. receiveGiftBag hands a claimed gift to the view, or toasts the
 * server's or the error's message through the stored Context. Both requests run on an IO thread
 * and report on the main thread through plain RxJava Observers.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import com.torvenix.pellanix.mvp.contract.GameExchangeCodeContract;
import com.torvenix.pellanix.mvp.model.GameExchangeCodeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GameExchangeCodePresenter implements GameExchangeCodeContract.Presenter {
    private GameExchangeCodeContract.View mView;
    private GameExchangeCodeContract.Model mModel;
    private Context mContext;

    public GameExchangeCodePresenter(Context context, GameExchangeCodeContract.View view) {
        mContext = context;
        mView = view;
        mModel = new GameExchangeCodeModel();
    }

    @SuppressWarnings({"rawtypes"})

    @Override
    public void getAppColumnList(Map<String, Object> params) {
        mModel.getAppColumnList(params)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    // 1. 首先回调方法
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // 2. 回调获得的数据
                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        // A null response or any status other than 1 becomes a failure by calling
                        // this observer's own onError directly, so it takes the same page-aware
                        // error path as a network failure. The message is the server's msg, or an
                        // empty string when the response is null.
                        if (dataObject == null || dataObject.getStatus() != 1) {
                            String msg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            onError(new Throwable(msg));
                            return;
                        }
                        // Both sides go through String.valueOf, so pageNum given as the Integer 1
                        // or the String "1" counts as the first page, while a missing key becomes
                        // "null" and is handled as a later page. On the first page content goes to
                        // the view with the true flag, or the no-data view is shown. On later
                        // pages content goes with the false flag, or loading is marked as ended.
                        if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                            if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {
                                if (mView != null) {
                                    mView.getAppColumnList(true, dataObject.getContent());
                                }
                            } else {
                                if (mView != null) {
                                    mView.showNoDataView();
                                }
                            }
                        } else {
                            if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {
                                if (mView != null) {
                                    mView.getAppColumnList(false, dataObject.getContent());
                                }
                            } else {
                                if (mView != null) {
                                    mView.loadMoreEnd();
                                }
                            }
                        }
                    }

                    // 3. 错误回调
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The same first-page test picks the error view with the message for
                            // page 1, and the load-more failure for any other page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    //  4. 完成回调
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void receiveGiftBag(Map<String, Object> param) {
        mModel.receiveGiftBag(param)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new Observer<DataObject<GiftInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<GiftInfoEntity> dataObject) {
                        // An empty response does nothing. Success needs non-empty content and
                        // status 1. Otherwise the server's message is toasted only if it has text,
                        // so a failure without a message passes silently.
                        if (ObjectUtils.isNotEmpty(dataObject)) {
                            if (ObjectUtils.isNotEmpty(dataObject.getContent()) && dataObject.getStatus() == 1) {
                                mView.receiveGiftBag(dataObject.getContent());
                            } else {
                                if (!TextUtils.isEmpty(dataObject.getMsg())) {
                                    BMToast.show(mContext, dataObject.getMsg());
                                }
                            }
                        }
                    }

                    // When the request fails, its message is toasted if it is non-empty.
                    @Override
                    public void onError(Throwable e) {
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            BMToast.show(mContext, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
