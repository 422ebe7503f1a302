/*
 * Sends account-binding, configuration and user-authentication requests through
 * AccountAndSafeModel and reports the outcomes to the view. Each method takes the model's
 * observable, runs the network call on the RxJava io scheduler and delivers the result on the
 * Android main thread, so view calls and toasts happen on the UI thread. A response with status 1
 * counts as success. For the bind and authentication calls any other status shows the server
 * message as a toast instead of calling the view, while configuration always answers the view and
 * passes null for any failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;
import com.torvenix.pellanix.mvp.model.AccountAndSafeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AccountAndSafePresenter implements AccountAndSafeContract.Presenter {

    private Context mContext;
    private AccountAndSafeContract.Model mModel;
    private AccountAndSafeContract.View mView;

    public AccountAndSafePresenter(Context mContext, AccountAndSafeContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // The model is created here rather than passed in, so each presenter owns its own
        // AccountAndSafeModel.
        this.mModel = new AccountAndSafeModel();
    }

    @Override
    public void bindQQ(final String ver, Map<String, Object> testMap) {
        mModel.bindQQ(testMap).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to MySubscriber's default handling; the view gets no
                        // callback and no toast is shown here.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // A response that ObjectUtils.isEmpty reports as empty is ignored
                        // entirely, with no view call and no toast.
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                if (mView != null) {
                                    mView.bindSuccess(ver);
                                }
                            } else {
                                // Any status other than 1 shows the server's message, so the
                                // message text decides what the user sees.
                                BMToast.show(mContext, dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void bindSINA(final String ver, Map<String, Object> testMap) {
        mModel.bindSINA(testMap).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                if (mView != null) {
                                    mView.bindSuccess(ver);
                                }
                            } else {
                                BMToast.show(mContext, dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void configuration(String ver, Map<String, Object> testMap) {
        mModel.configuration(ver, testMap).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A network failure reaches the view as null rather than as a toast.
                        mView.configuration(null);
                    }

                    @Override
                    public void onNext(DataObject<ConfigurationInformationInfo> configurationInformationInfoDataObject) {
                        // All three conditions must hold, and they are checked in this order so a
                        // null response is never dereferenced; for example, status 1 with null
                        // content still yields null.
                        if (configurationInformationInfoDataObject != null &&
                                configurationInformationInfoDataObject.getContent() != null &&
                                configurationInformationInfoDataObject.getStatus() == 1) {
                            mView.configuration(configurationInformationInfoDataObject.getContent());
                        } else {
                            mView.configuration(null);
                        }
                    }
                });
    }

    @Override
    public void userAuthentication(Map<String, Object> testMap) {
        mModel.userAuthentication(testMap).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                mView.success();

                            } else {
                                BMToast.show(mContext, dataObject.getMsg());

                            }
                        }
                    }
                });
    }
}
