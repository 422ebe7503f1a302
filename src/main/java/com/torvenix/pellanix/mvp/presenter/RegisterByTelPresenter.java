/*
 * Sends phone-number account requests through RegisterByTelModel (sending to a mobile, checking a
 * code, binding, password reset, registration and a phone check) and reports each outcome to the
 * view as a DataObjectEvent tagged with a request-type number. Some requests use a Retrofit Call
 * with a Callback, others an RxJava Observable subscribed on the io scheduler and observed on the
 * Android main thread. All but checkPhone first let checkTokenFail inspect a non-null body, drop
 * the result when it returns true, and otherwise send the outcome through postResponse.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.model.RegisterByTelModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机注册 绑定手机共用的一个presenter
 */
public class RegisterByTelPresenter extends BasePresenter implements RegisterByTelContract.Presenter {
    private  RegisterByTelContract.View mView;
    private  RegisterByTelContract.Model mModel;

    public RegisterByTelPresenter(RegisterByTelContract.View view) {
        mView = view;
        mModel = new RegisterByTelModel();
    }

    @Override
    public void send2Mobile(Map<String, Object> params) {
        // Request type 1: the view gets 1 when the server status is 1, 0 with the server message
        // for any other status, and -1 when Retrofit hands back no body, which includes non-2xx
        // HTTP responses.
        mModel.send2Mobile(params).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A network failure here reaches the view as 2, the same as the other requests
                // report.
                postResponse(false,null,1);
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // A null body skips the token check and falls through to postResponse as -1; when
                // checkTokenFail returns true the callback ends here and the view hears nothing
                // for this request.
                if (response.body() != null && checkTokenFail(response.body().getStatus(),response.body().getMsg())) {
                    return;
                }
                postResponse(true,response.body(),1);
            }
        });
    }

    @Override
    public void checkIdentifyingCode(String mobile, String code) {
        // Request type 2 sends the mobile and code together; results map through postResponse the
        // same way as type 1.
        mModel.checkIdentifyingCode(mobile, code).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false,null,2);
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(),response.body().getMsg())) {
                    return;
                }
                    postResponse(true,response.body(),2);
            }
        });
    }

    @Override
    public void bindPhone(String mobile, String code) {
        // Binding reports as request type 12, the same number moreBinding uses, so the view cannot
        // tell these two requests apart by type.
        mModel.bindPhone(mobile, code).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false,null, 12);
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(),response.body().getMsg())) {
                    return;
                }
                    postResponse(true,response.body(), 12);
            }
        });
    }

    @Override
    public void moreBinding(Map<String, Object> params) {
        // Network work runs on the io scheduler and onNext or onError arrive on the main thread,
        // where the view callbacks are made.
        mModel.moreBinding(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        postResponse(false,null, 12);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(),dataObject.getMsg())) {
                            return;
                        }
                        postResponse(true,dataObject, 12);
                    }
                });
    }

    @Override
    public void resetPassword(String mobile, String code, String password, String repeatPassword) {
        // Request type 6; both passwords go to the model unchanged, and this presenter does no
        // comparison of them.
        mModel.resetPassword(mobile, code, password, repeatPassword).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false,null,6);
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(),response.body().getMsg())) {
                    return;
                }
                postResponse(true,response.body(),6);
            }
        });
    }

    @Override
    public void registerName(Map<String, Object> params) {
        // registerName and registerPhone both report as request type 3.
        mModel.registerName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        postResponse(false,null, 3);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(),dataObject.getMsg())) {
                            return;
                        }
                        postResponse(true,dataObject, 3);
                    }
                });
    }

    @Override
    public void registerPhone(Map<String, Object> params) {
        mModel.registerPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        postResponse(false,null, 3);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(),dataObject.getMsg())) {
                            return;
                        }
                        postResponse(true,dataObject, 3);
                    }
                });
    }

    @Override
    public void checkPhone(Map<String, Object> params) {
        // checkPhone skips checkTokenFail and postResponse on success: the server status and
        // message reach the view as they arrive. For example, status 0 with message m becomes
        // event (0, m, 4), and a null body produces no event.
        mModel.checkPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures still go through postResponse, so a network error yields status
                        // 2 with type 4.
                        postResponse(false,null,4);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (mView != null && dataObject != null) {
                            mView.registerCallBack(new DataObjectEvent(dataObject.getStatus(), dataObject.getMsg(), 4));
                        }
                    }
                });
    }

    /**
     * Maps one outcome to a DataObjectEvent of (status, message, requestType). Success with body
     * status 1 gives (1, null, type), any other body status gives (0, server message, type), no
     * body gives (-1, null, type), and failure gives (2, null, type). For example, resetPassword
     * answered with status 3 and message m yields (0, m, 6); only the 0 case carries a message.
     */
    private void postResponse(boolean isSuccess, DataObject dataObject, int requestType) {
        if (isSuccess) {
            if (dataObject != null) {
                if (dataObject.getStatus() == 1) {
                    mView.registerCallBack(new DataObjectEvent(1,null,requestType));
                } else {
                    mView.registerCallBack(new DataObjectEvent(0,dataObject.getMsg(),requestType));
                }
            } else {
                mView.registerCallBack(new DataObjectEvent(-1,null,requestType));
            }
        } else {
            mView.registerCallBack(new DataObjectEvent(2,null,requestType));
        }
    }
}
