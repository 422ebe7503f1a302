/*
 * Drives a real-name verification screen by loading the user's stored ID-card info, submitting
 * verification data and asking for a code to be sent to a mobile number, then reporting each
 * result to the view given to the constructor. The first two requests run the model's RxJava
 * streams on the IO scheduler and deliver results on the Android main thread. send2Mobile instead
 * uses an asynchronous Retrofit call whose outcome goes through postResponse and reaches the view
 * as a DataObjectEvent. The stored context is used for showing toasts.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.mvp.contract.RealNameContract;
import com.torvenix.pellanix.mvp.model.RealNameModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealNamePresenter extends BasePresenter implements RealNameContract.Presenter {

    private Context mContext;
    private RealNameContract.View mView;
    private RealNameContract.Model mModel;

    public RealNamePresenter(Context context, RealNameContract.View view) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new RealNameModel();
    }


    /**
     * Converts a request outcome into a DataObjectEvent code for the view. A body with status 1
     * gives code 1, and a body with any other status gives code 0 plus the server message. A
     * missing body gives code -1, and a false status flag gives code 2. status_code is copied
     * unchanged into every event.
     */
    private void postResponse(boolean status, DataObject dataObject, int status_code) {
        if (status) {
            if (dataObject != null) {
                if (dataObject.getStatus() == 1) {
                    mView.registerCallBack(new DataObjectEvent(1, null, status_code));
                } else {
                    mView.registerCallBack(new DataObjectEvent(0, dataObject.getMsg(), status_code));
                }
            } else {
                mView.registerCallBack(new DataObjectEvent(-1, null, status_code));
            }
        } else {
            //没用
            mView.registerCallBack(new DataObjectEvent(2, null, status_code));
        }
    }


    /**
     * 获取用户身份证信息
     */
    @Override
    public void getIDCardNumber(Map<String, Object> map) {
        // The view receives either the ID info or null. Null covers a stream error, a missing
        // response, missing content and any status other than 1, so the view handles all of these
        // through one empty-data path.
        mModel.getIDCardNumber(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserIDInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        // 获取出错; 显示为空数据
                        mView.getIDCardNumber(null);
                    }

                    @Override
                    public void onNext(DataObject<BmUserIDInfo> bmUserIDInfoDataObject) {
                        if (bmUserIDInfoDataObject == null
                                || bmUserIDInfoDataObject.getContent() == null
                                || bmUserIDInfoDataObject.getStatus() != 1) {
                            // 获取出错; 显示为空数据
                            mView.getIDCardNumber(null);
                            return;
                        }
                        mView.getIDCardNumber(bmUserIDInfoDataObject.getContent());
                    }
                });

    }

    @Override
    public void realName(Map<String, Object> map) {
        mModel.realName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.success(false);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // When ObjectUtils reports the response as empty, nothing reaches the
                        // view, so neither success(true) nor success(false) is called in that
                        // case.
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                mView.success(true);
                                return;
                            } else {
                                mView.success(false);
                                // On a status other than 1 the view is told of the failure first,
                                // and then the server's message is shown as a toast using the
                                // stored context.
                                BMToast.show(mContext, dataObject.getMsg());
                            }

                        }
                    }
                });
    }
    @Override
    public void send2Mobile(Map<String, Object> map) {
        mModel.send2Mobile(map).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A network failure is reported as a missing body. For example, postResponse(true,
                // null, 1) produces an event with code -1 and status_code 1.
                postResponse(true, null, 1);
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // The body is checked for null before checkTokenFail reads its status and message.
                // When that check returns true, the callback ends without any event reaching the
                // view.
                if ((response.body() != null) && checkTokenFail(response.body().getStatus(), response.body().getMsg())) return;
                postResponse(true, response.body(), 1);
            }
        });
    }


}
