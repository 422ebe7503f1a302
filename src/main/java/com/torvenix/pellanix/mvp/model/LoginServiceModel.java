/*
 * Backs the login service contract with pass-through calls to three shared singletons. The login
 * module takes the token, user check, login, registration, token refresh, push-id and device-info
 * requests. The task-center module takes the vow switch, and the home-layout module takes the
 * launch advert. No state is held, so the methods are independent, and each one fetches its module
 * through getInstance() at call time. Arguments reach the modules unchanged; the maps are neither
 * copied nor checked here.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.LoginServiceContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public class LoginServiceModel implements LoginServiceContract.Model {

    /**
     * 通过token获取用户信息
     */
    @Override
    public Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().byTokenGetUserInfo(map);
    }

    @Override
    public Flowable<DataObject<Integer>> checkUser(Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().checkUser(map);
    }

    @Override
    public Observable<DataObject<CommonSwitchContent>> getVowSwitch(String configKey) {
        // The configKey string is forwarded unchanged, and unlike the login calls this one returns
        // an Observable rather than a Flowable.
        return BmTaskCenterModule.getInstance().getVowSwitch(configKey);
    }

    /**
     * 获取启动广告
     */
    @Override
    public Flowable<DataObject<AdvContentData>> advOpen() {
        // Takes no parameters, so any request details are left to the home-layout module.
        return HomeLayoutApiModule.getInstance().advOpen();
    }

    /**
     * 发送推送id服务器
     */
    @Override
    public Call<DataObject> sendPushClientId(Map<String, Object> map) {
        // The caller must execute or enqueue the returned Call, choosing whether the push id is
        // sent synchronously or in the background.
        return BamenNewLoginModule.getInstance().sendPushClientId(map);
    }

    /**
     * 收集设备信息
     */
    @Override
    public Flowable<DataObject> collectDeviceInfo(Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().collectDeviceInfo(map);
    }

    //登录接口
    @Override
    public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> paramMap) {
        return BamenNewLoginModule.getInstance().login(paramMap);
    }

    /**
     * 一键注册接口
     */
    @Override
    public Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().oneKeyRegister(map);
    }

    /**
     * 刷新新的token
     */
    @Override
    public Flowable<DataObject<BmUserToken>> refreshToken(Map<String, Object> param) {
        return BamenNewLoginModule.getInstance().refreshToken(param);
    }
}
