package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.SetPasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets, changes or resets the user's password, and signs in with the new one.
 */
public class SetPasswordPresenter implements SetPasswordContract.Presenter {

    /** Event type of setting a password. */
    private static final int TYPE_SET = 11;
    /** Event type of changing or resetting a password. */
    private static final int TYPE_UPDATE = 6;

    private SetPasswordContract.SetPasswordView mView;
    private LoginPresenter loginPresenter;

    public SetPasswordPresenter(SetPasswordContract.SetPasswordView view) {
        this.mView = view;
        this.loginPresenter = new LoginPresenter(view);
    }

    private static DataObjectEvent toEvent(DataObject res, int type) {
        if (res == null) {
            return new DataObjectEvent(-1, null, type);
        }
        if (res.getStatus() == 1) {
            return new DataObjectEvent(1, null, type);
        }
        return new DataObjectEvent(0, res.getMsg(), type);
    }

    @Override
    public void setPassword(String token, String password) {
        Map<String, Object> params = MD5Util.getPublicParams(BamenApplication.getInstance());
        params.put("token", token);
        params.put("password", password);
        BamenNewLoginModule.getInstance().setPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        mView.onSetPasswordResult(toEvent(dataObject, TYPE_SET));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onSetPasswordResult(new DataObjectEvent(2, null, TYPE_SET));
                    }
                });
    }

    /**
     * Changes the signed-in user's password from the old one. isBmq is not sent: the server tells the app from the
     * public parameters.
     */
    @Override
    public void updatePassword(int isBmq, String oldPassword, String newPassword, String username) {
        BamenNewLoginModule.getInstance().updatePassword(oldPassword, newPassword).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                mView.onUpdatePasswordResult(toEvent(response.body(), TYPE_UPDATE), newPassword, username);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                mView.onUpdatePasswordResult(new DataObjectEvent(2, null, TYPE_UPDATE), newPassword, username);
            }
        });
    }

    @Override
    public void resetPassword(String tel, String code, String newPassword) {
        BamenNewLoginModule.getInstance().resetPasswordByPhoneWithSmsCaptcha(tel, code, newPassword).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                mView.onResetPasswordResult(toEvent(response.body(), TYPE_UPDATE));
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                mView.onResetPasswordResult(new DataObjectEvent(2, null, TYPE_UPDATE));
            }
        });
    }

    @Override
    public void login(String type, String account, String password, String captcha) {
        loginPresenter.login(type, account, password, captcha);
    }
}
