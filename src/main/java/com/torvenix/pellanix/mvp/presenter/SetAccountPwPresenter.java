/*
 * Submits a new username and password and performs a login, both through SetAccountPwModel as
 * RxJava Observables run on the io scheduler and observed on the main thread. It does not extend
 * BasePresenter and makes no token check, so every answer reaches the view. Rejections from either
 * request go to setAccountPasswordFail, while a login error or a login answer with no body gives
 * newLogin null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.SetAccountPwContract;
import com.torvenix.pellanix.mvp.model.SetAccountPwModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SetAccountPwPresenter implements SetAccountPwContract.Presenter {

    private SetAccountPwContract.Model mModel;
    private SetAccountPwContract.View mView;

    public SetAccountPwPresenter(SetAccountPwContract.View view) {
        mView = view;
        mModel = new SetAccountPwModel();
    }

    @Override
    public void modifyUsernamePassword(Map<String, Object> params) {
        mModel.modifyUsernamePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every view call here is guarded by a null check; a network error reports
                        // a fixed message rather than one from the server.
                        if (mView != null) {
                            mView.setAccountPasswordFail("提交失败");
                        }
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // Status 1 means success; any other status passes the server's message on,
                        // and a missing body reports a second fixed message.
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                if (mView != null) {
                                    mView.setAccountPasswordSuccess(); // 设置账号成功
                                }
                            } else {
                                if (mView != null) {
                                    mView.setAccountPasswordFail(dataObject.getMsg());
                                }
                            }
                        } else {
                            if (mView != null) {
                                mView.setAccountPasswordFail("设置失败");
                            }
                        }
                    }
                });
    }

    @Override
    public void newLogin(Map<String, Object> params) {
        mModel.newLogin(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.newLogin(null);
                    }

                    @Override
                    public void onNext(DataObject<BmUserInfo> dataObject) {
                        // A login the server rejects, or one with status 1 but no user, goes to
                        // setAccountPasswordFail with the server message, the same callback the
                        // username change uses. Only a missing body or an error gives newLogin
                        // null.
                        if (dataObject != null) {
                            if (dataObject.getContent() != null && dataObject.getStatus() == 1) {
                                mView.newLogin(dataObject.getContent());
                            } else {
                                mView.setAccountPasswordFail(dataObject.getMsg());
                            }
                        } else {
                            mView.newLogin(null);
                        }
                    }
                });
    }
}
