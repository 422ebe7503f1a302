/*
 * Drives a login-by-SMS-code screen: each of the three methods sends its parameter map through the
 * model and turns the reply into a call on the view. checkPhone and smsCaptcha use RxJava streams
 * subscribed on the io scheduler and observed on the Android main thread, while send2Mobile uses
 * an enqueued Retrofit call. A status of 1 counts as success. Other statuses and stream errors
 * show any non-empty message as a toast and report failure to the view. The context and view are
 * shared by every callback and kept for the presenter's lifetime.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.VerificationCodeLoginContract;
import com.torvenix.pellanix.mvp.model.VerificationCodeLoginModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationCodeLoginPresenter implements VerificationCodeLoginContract.Presenter {
    private VerificationCodeLoginContract.Model mModel;
    private Context mContext;
    private VerificationCodeLoginContract.View mView;

    /**
     * The model is created here, so each presenter owns its own model instance.
     */
    public VerificationCodeLoginPresenter(Context mContext, VerificationCodeLoginContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new VerificationCodeLoginModel();
    }
    @Override
    public void checkPhone(Map<String, Object> params) {
        // Subscribing on io keeps the request off the main thread, and observing on mainThread
        // lets the callbacks touch the view and show toasts.
        mModel.checkPhone(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            BMToast.show(mContext, e.getMessage());
                        }
                        if (null != mView) {
                            mView.fail();
                        }
                    }

                    @Override
                    public void onNext(DataObject o) {
                        // When ObjectUtils reports the reply as empty, neither branch runs and the
                        // view gets no callback.
                        if(!ObjectUtils.isEmpty(o)) {
                            // A non-1 status, or a missing view, is routed through onError with
                            // the server message, so both paths share the toast-and-fail handling;
                            // with a null view the toast still shows and fail is skipped.
                            if ((o).getStatus() == 1 && null != mView) {
                                mView.checkPhone();
                            }  else {
                                onError(new Throwable(o.getMsg()));
                            }
                        }
                    }
                });
    }

    @Override
    public void send2Mobile(Map<String, Object> params) {
        mModel.send2Mobile(params).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // A null body, as Retrofit gives for a non-2xx response, ends the callback with no
                // view call, so neither send2Mobile nor fail reaches the view.
                if(response.body()!=null) {
                    if ((response.body()).getStatus() == 1 && null != mView) {
                        mView.send2Mobile();
                    } else {
                        if (!TextUtils.isEmpty(response.body().getMsg())) {
                            BMToast.show(mContext, response.body().getMsg());
                        }
                        if (null != mView) {
                            mView.fail();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                if (null != mView) {
                    mView.fail();
                }
            }
        });
    }

    @Override
    public void smsCaptcha(Map<String, Object> params) {
        mModel.smsCaptcha(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            BMToast.show(mContext, e.getMessage());
                        }
                        // For this flow, smsCaptcha(null) is the failure signal, rather than fail
                        // as in the other two methods.
                        mView.smsCaptcha(null);
                    }

                    @Override
                    public void onNext(DataObject<BmUserInfo> o) {
                        if(!ObjectUtils.isEmpty(o)){
                            // Success here also needs non-empty content, the user info handed to
                            // the view. Status 1 with empty content is treated as an error
                            // carrying the server message.
                            if (!ObjectUtils.isEmpty(o.getContent()) && (o).getStatus() == 1 && null != mView) {
                                mView.smsCaptcha(o.getContent());
                            } else {
                                onError(new Throwable(o.getMsg()));
                            }
                        }
                    }
                });
    }

}
