/*
 * Asks the model for user lookup, login, password change, profile update and user name change, and
 * turns each reply into a call on the view. The lookup and login calls are Rx streams that run on
 * an IO thread and are observed on the Android main thread. The other calls are Retrofit calls
 * queued with enqueue. Replies to the password and user name calls both go through postResponse,
 * which maps them to a coded DataObjectEvent. The profile update builds its own SimpleSysUserEvent
 * with the same codes.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.greendaolib.bean.SimpleSysUser;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.model.UpdateUserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserInfoPresenter extends BasePresenter implements UpdateUserInfoContract.Presenter {

    private Context mContext;
    private UpdateUserInfoContract.Model mModel;
    private UpdateUserInfoContract.View mView;

    public UpdateUserInfoPresenter(Context context,UpdateUserInfoContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new UpdateUserInfoModel();
    }

    /**
     * Maps one reply to a DataObjectEvent code and sends it to the view's updatePassword callback,
     * tagged with the request code so the view can tell the callers apart: 5 for the password call
     * and 7 for the user name call. A transport failure gives 2, a missing body gives -1, status 1
     * gives 1 with no message, and any other status gives 0 with the server message. For example,
     * a body with status 3 and msg "bad" yields the event (0, "bad", request).
     */
    private void postResponse(boolean isSuccess, DataObject res, int request) {
        if (isSuccess) {
            if (res != null) {
                if (res.getStatus() == 1) {
                    mView.updatePassword(new DataObjectEvent(1, null,request));
                } else {
                    mView.updatePassword(new DataObjectEvent(0, res.getMsg(),request));
                }
            } else {
                mView.updatePassword(new DataObjectEvent(-1, null,request));
            }
        } else {
            mView.updatePassword(new DataObjectEvent(2, null,request));
        }
    }


    @Override
    public void getUserInfoByNameOrTel(Map<String, Object> map) {
        // The reply is observed on the main thread, so the view and toast calls below run on the
        // UI thread.
        mModel.getUserInfoByNameOrTel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to MySubscriber's default handling, and the view is not
                        // called.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject<BmNewUserInfo> bmNewUserInfoDataObject) {
                        // A null reply is dropped silently. A reply with empty content or a status
                        // other than 1 shows the server message as a toast instead of reaching the
                        // view.
                        if (ObjectUtils.isNotEmpty(bmNewUserInfoDataObject)){
                            if (ObjectUtils.isNotEmpty(bmNewUserInfoDataObject.getContent()) && bmNewUserInfoDataObject.getStatus() == 1){
                                mView.getUserInfoByNameOrTel(bmNewUserInfoDataObject.getContent());
                            }else {
                                BMToast.show(mContext, bmNewUserInfoDataObject.getMsg());
                            }

                        }

                    }
                });
    }

    @Override
    public void newLogin(Map<String, Object> map) {
        mModel.newLogin(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse errors reach the view as a null user, the same signal
                        // that a null reply gives.
                        mView.newLogin(null);
                    }

                    @Override
                    public void onNext(DataObject<BmUserInfo> bmUserInfoDataObject) {
                        if (bmUserInfoDataObject != null) {
                            // Only status 1 with content passes the user on. A non-null reply that
                            // fails this check makes no view call.
                            if (bmUserInfoDataObject.getContent() != null && bmUserInfoDataObject.getStatus() == 1) {
                                mView.newLogin(bmUserInfoDataObject.getContent());
                            }
                        } else {
                            mView.newLogin(null);
                        }
                    }
                });
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) {
        mModel.updatePassword(oldPassword, newPassword).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // If the base class's token check flags this status and message, handling stops
                // here and no event is posted. A null body skips the check and goes on to post
                // code -1.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                postResponse(true, response.body(), 5);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A network or conversion failure posts code 2 with request code 5.
                postResponse(false, null, 5);
            }
        });
    }


    @Override
    public void updateUserInfo(int type, String username) {
        mModel.updateUserInfo(type, username).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                mView.updateUserInfo(new SimpleSysUserEvent(2, null,null));
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // The raw body is read as a DataObject of SimpleSysUser, so on success its content
                // is passed to the view as the updated user.
                DataObject<SimpleSysUser> simpleSysUserDataObject = response.body();
                // As in updatePassword, a flagged token failure ends handling before any event is
                // built.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (simpleSysUserDataObject != null) {
                    if (simpleSysUserDataObject.getStatus() == 1) {
                        // Each branch here skips the event when no view is set.
                        if (mView != null) {
                            mView.updateUserInfo(new SimpleSysUserEvent(1, simpleSysUserDataObject.getContent(),null));
                        }
                    } else {//请求结果不对
                        if (mView != null) {
                            mView.updateUserInfo(new SimpleSysUserEvent(0, null,simpleSysUserDataObject.getMsg()));
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.updateUserInfo(new SimpleSysUserEvent(-1, null,null));
                    }
                }


            }
        });
    }

    @Override
    public void updateUserName(String userName) {
        mModel.updateUserName(userName).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // This shares postResponse with updatePassword, so the result arrives through the
                // view's updatePassword callback with request code 7.
                postResponse(true, response.body(), 7);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false, null, 7);
            }
        });
    }
}
