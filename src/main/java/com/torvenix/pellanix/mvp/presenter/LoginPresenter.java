/*
 * Drives the login screens' network calls. Each method builds or takes a parameter map, runs a
 * request from LoginContract.Model or a module singleton on the RxJava io scheduler, and handles
 * the answer on the Android main thread, so view callbacks can touch widgets directly. Status 1 in
 * a DataObject marks success. Other statuses mostly reach the view as requestFail with the server
 * message, while a null answer or a transport error mostly reaches it as a null result. The two
 * constructors fill different view fields: login needs the SmsLoginView one, and every other
 * view-facing method needs the View one. Push id, device and collection reports only log or write
 * preferences.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.datacollect.bean.BigCollectionSuccess;
import com.datacollect.datahttp.DataCollectApiModule;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.model.appinfo.UserEntity;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.model.LoginModel;
import com.torvenix.downframework.utils.PreferencesUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    /**
     * Set only by the (Context, View) constructor and used by every view-facing method except
     * login.
     */
    private LoginContract.View mView;
    /**
     * Set only by the SmsLoginView constructor and read only by login.
     */
    private LoginContract.SmsLoginView mSmsLoginView;
    /**
     * A fresh LoginModel per presenter; it supplies the Flowables and the Retrofit Call used
     * below.
     */
    private LoginContract.Model mModel;
    /**
     * Used for the common request parameters in login and for the toast in oneKeyRegister;
     * checkUser toasts with the context passed to it instead.
     */
    private Context mContext;


    /**
     * Binds the presenter to a LoginContract.View and leaves mSmsLoginView null, so an instance
     * built this way serves every method except login.
     */
    public LoginPresenter(Context context, LoginContract.View view) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new LoginModel();
    }

    /**
     * For the screens that sign in through {@link #login} and take the answer as a UserEntity.
     */
    public LoginPresenter(LoginContract.SmsLoginView view) {
        this.mSmsLoginView = view;
        // The view carries no context, so the application instance supplies one for
        // MD5Util.getPublicNewParams and toasts.
        this.mContext = BamenApplication.getInstance();
        this.mModel = new LoginModel();
    }

    /**
     * Signs in by phone and SMS code (type "smsCaptcha": account is the phone, passwordOrCode the code) or by user
     * name and password (any other type). The view gets the answer's status, message and user; status 2 when the
     * request failed. captcha is not sent: no screen passes one.
     */
    @Override
    public void login(String type, String account, String passwordOrCode, String captcha) {
        // Both branches add their own fields to the map returned by MD5Util.getPublicNewParams, so
        // the common parameters are built once per call.
        Map<String, Object> map = MD5Util.getPublicNewParams(mContext);
        Flowable<DataObject<BmUserInfo>> request;
        if ("smsCaptcha".equals(type)) {
            // The SMS branch goes to BamenNewLoginModule rather than the model and sends
            // autogenerationUsername true alongside the phone and code.
            map.put("autogenerationUsername", true);
            map.put("phone", account);
            map.put("smsCaptcha", passwordOrCode);
            request = BamenNewLoginModule.getInstance().smsCaptcha(map);
        } else {
            map.put("accountNumber", account);
            map.put("password", passwordOrCode);
            request = mModel.newLogin(map);
        }
        // Network work runs on the io scheduler and the subscriber on the main thread; the same
        // pairing is used by every Rx request in this class.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmUserInfo> o) {
                        // Status, message and content are copied into the UserEntity as they are,
                        // with no test for status 1, so the view decides success. A null answer
                        // gives it a null entity instead. type is echoed back so one callback can
                        // tell SMS results from password results.
                        mSmsLoginView.onLoginResult(type, o == null ? null : new UserEntity(o.getStatus(), o.getMsg(), o.getContent()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error becomes status 2 with no message and no user, which the view
                        // must read as a failed request.
                        mSmsLoginView.onLoginResult(type, new UserEntity(2, null, null));
                    }
                });
    }

    @Override
    public void byTokenGetUserInfo(Map<String, Object> map) {
        mModel.byTokenGetUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmNewUserInfo> o) {
                        // Success needs non-empty content and status 1 together. A non-empty
                        // answer without both goes to requestFail with the server message. An
                        // empty answer and an error both give getUserInfoByToken(null), so the
                        // view cannot tell those two apart.
                        if (!ObjectUtils.isEmpty(o)) {
                            if (!ObjectUtils.isEmpty(o.getContent()) && o.getStatus() == 1) {
                                mView.getUserInfoByToken(o.getContent());
                            } else {
                                mView.requestFail(o.getMsg());
                            }
                        } else {
                            mView.getUserInfoByToken(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getUserInfoByToken(null);
                    }

                });
    }

    @Override
    public void checkUser(final Context mcontext, Map<String, Object> map) {
        mModel.checkUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<Integer>>() {
                    @Override
                    public void onNext(DataObject<Integer> o) {
                        // Only a status-1 answer reaches the view. Another status only toasts the
                        // server message with the passed context. An empty answer does nothing,
                        // and an error is left to MySubscriber.
                        if (!ObjectUtils.isEmpty(o)) {
                            if (o.getStatus() == 1) {
                                mView.checkUser(o);
                            } else {
                                BMToast.show(mcontext, o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    @Override
    public void collectDeviceInfo(Map<String, Object> params) {
        mModel.collectDeviceInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject o) {
                        // The outcome only goes to the log under the devlog tag: a null answer or
                        // a status other than 1 logs the failure line, and status 1 logs the
                        // success line.
                        if (o == null || o.getStatus() != 1) {
                            BmLogUtils.i("devlog", "设备信息上报失败");
                        } else {
                            BmLogUtils.i("devlog", "设备信息上报成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.i("devlog", "设备信息上报失败");
                    }

                });
    }

    /**
     * On success it sets isReported true, stores the current time as reportedDate and appends the
     * cached system user's id to the UserList preference list. On error it only sets isReported
     * false, leaving the date and the list as they were.
     */
    public void collectionSuccess(Map<String, String> params) {

        DataCollectApiModule.getInstance().collectionSuccess(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<BigCollectionSuccess>() {
                    @Override
                    public void onNext(BigCollectionSuccess bean) {
                        BmLogUtils.i("用户手机信息上报成功");
                        //上报状态存储
                        PreferencesUtil.putBoolean("isReported", true);
                        //上报时间存储
                        PreferencesUtil.putLong("reportedDate", System.currentTimeMillis());
                        //存储上报过的userID
                        String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
                        // Read, append, write back under the UserList, ListSize and userId keys;
                        // the id is appended without looking for an existing entry, so a repeated
                        // report for one user adds it again.
                        List<String> liveDataList = PreferencesUtil.getList("UserList", "ListSize", "userId");
                        liveDataList.add(userId);
                        PreferencesUtil.putList("UserList", "ListSize", "userId", liveDataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.i("用户手机信息上报失败");
                        PreferencesUtil.putBoolean("isReported", false);
                    }
                });
    }

    @Override
    public void configuration(String gid, Map<String, Object> map) {
        mModel.configuration(gid, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>() {
                    @Override
                    public void onNext(DataObject<ConfigurationInformationInfo> object) {
                        // A null answer, null content or a status other than 1 gives
                        // configuration(null), as does an error, so the view receives either
                        // usable content or null.
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            mView.configuration(object.getContent());
                        } else {
                            mView.configuration(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.configuration(null);
                    }

                });
    }


    @Override
    public void newLogin(Map<String, Object> map) {
        // Unlike login, this path itself requires content and status 1 for success and routes
        // other answers to requestFail. A null answer or an error gives newLogin(null).
        mModel.newLogin(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmUserInfo>>(){
                    @Override
                    public void onNext(DataObject<BmUserInfo> o) {
                        if(o != null){
                            if (o.getContent() != null && o.getStatus() == 1) {
                                mView.newLogin(o.getContent());
                            } else {
                                mView.requestFail(o.getMsg());
                            }
                        }else{
                            mView.newLogin(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.newLogin(null);
                    }

                });
    }

    @Override
    public void oneKeyRegister(Map<String,Object> map) {
        mModel.oneKeyRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<OnekeyRegisterEntity>>(){
                    @Override
                    public void onNext(DataObject<OnekeyRegisterEntity> o) {
                        if(!ObjectUtils.isEmpty(o)){
                            // mView is checked only on the first branch. A status other than 1
                            // toasts the server message and then passes null, the same result as
                            // an empty answer or an error.
                            if(o.getStatus() == 1 && mView != null){
                                mView.oneKeyRegister(o.getContent());
                            }else{
                                BMToast.show(mContext,o.getMsg());
                                mView.oneKeyRegister(null);
                            }
                        }else{
                            mView.oneKeyRegister(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.oneKeyRegister(null);
                    }

                });
    }

    @Override
    public void sendPushClientId(Map<String, Object> param) {
        // A Retrofit Call run with enqueue instead of RxJava. Retrofit calls onResponse for any
        // HTTP answer, error codes included, so the success line only means a response arrived.
        mModel.sendPushClientId(param).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                BmLogUtils.i("pushClientId fail");
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                BmLogUtils.i("pushClientId success");

            }
        });
    }

    @Override
    public void thirdPartyLogin(String platform, Map<String, Object> map) {
        // Handled like newLogin, with platform passed through to the model. Results come back
        // through the view's newLogin callback, so that callback alone does not show whether the
        // sign-in was third-party or by password.
        mModel.thirdPartyLogin(platform,map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmUserInfo>>(){
            @Override
            public void onNext(DataObject<BmUserInfo> o) {
                if(o != null){
                    if (o.getContent() != null && o.getStatus() == 1) {
                        mView.newLogin(o.getContent());
                    } else {
                        mView.requestFail(o.getMsg());
                    }
                }else{
                    mView.newLogin(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.newLogin(null);
            }

        });
    }

}
