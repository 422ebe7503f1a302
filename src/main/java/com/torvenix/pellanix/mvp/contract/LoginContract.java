/*
 * Declares login roles. The Model has account, token, registration, configuration, push-id and
 * device-info requests, and the View receives their payloads or a requestFail message.
 * SmsLoginView is a second view, and the Presenter has one action per request plus login. newLogin
 * and thirdPartyLogin take Maps, as their Model requests returning BmUserInfo do, while login
 * takes separate strings and has no Model request of its name. sendPushClientId is a retrofit
 * Call; the rest are Flowables of DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.UserEntity;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of Login: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface LoginContract {

    interface Model {

        Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> map);

        Flowable<DataObject<Integer>> checkUser(Map<String, Object> map);

        /**
         * Takes an appId String next to the map, as thirdPartyLogin takes a loginType String.
         */
        Flowable<DataObject<ConfigurationInformationInfo>> configuration(String appId, Map<String, Object> map);

        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> paramMap);

        Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> map);

        Call<DataObject> sendPushClientId(Map<String, Object> map);

        Flowable<DataObject<BmUserInfo>> thirdPartyLogin(String loginType, Map<String, Object> map);

        Flowable<DataObject> collectDeviceInfo(Map<String, Object> map);

    }

    interface View {

        /**
         * Takes the whole DataObject rather than its Integer payload, so the View sees the wrapper
         * too.
         */
        void checkUser(DataObject<Integer> dataObject);

        void configuration(ConfigurationInformationInfo configurationInformationInfo);

        void getUserInfoByToken(BmNewUserInfo bmNewUserInfo);

        void newLogin(BmUserInfo userInfo);

        void oneKeyRegister(OnekeyRegisterEntity onekeyRegisterEntity);

        void requestFail(String errorValue);

    }

    /**
     * A screen that signs in by phone and SMS code or by user name and password, and takes the answer as a UserEntity.
     */
    interface SmsLoginView {

        void onLoginResult(String type, UserEntity userEntity);

    }

    interface Presenter {

        /**
         * Has no same-named Model request; SmsLoginView.onLoginResult takes a type string as this
         * action does.
         */
        void login(String type, String account, String passwordOrCode, String captcha);

        void byTokenGetUserInfo(Map<String, Object> map);

        /**
         * Takes a Context as well as the map; the Model's checkUser takes only the map.
         */
        void checkUser(final Context mcontext, Map<String, Object> map);

        /**
         * No View callback is declared for collectDeviceInfo or for sendPushClientId.
         */
        void collectDeviceInfo(Map<String, Object> params);

        void configuration(String gid, Map<String, Object> map);

        void newLogin(Map<String, Object> map);

        void oneKeyRegister(Map<String,Object> map);

        void sendPushClientId(Map<String, Object> param);

        void thirdPartyLogin(String platform, Map<String, Object> map);

    }
}
