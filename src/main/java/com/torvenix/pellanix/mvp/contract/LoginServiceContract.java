/*
 * Declares a login-service set of roles. It shares several request names and reply types with
 * LoginContract and adds token refresh, the opening advert and a switch lookup. getVowSwitch is
 * the one Observable and sendPushClientId the one retrofit Call; the rest are Flowables of
 * DataObject. The View's refreshToken and requestFail both take an extra int type that no Model
 * reply carries in its signature.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of LoginService: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface LoginServiceContract {

    interface Model {

        Flowable<DataObject<AdvContentData>> advOpen();

        Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> map);

        Flowable<DataObject<Integer>> checkUser(Map<String, Object> map);

        Flowable<DataObject> collectDeviceInfo(Map<String, Object> map);

        Observable<DataObject<CommonSwitchContent>> getVowSwitch(String configKey);

        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> paramMap);

        Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> map);

        /**
         * The reply wraps a BmUserToken, the same type the View's refreshToken receives next to
         * its int type.
         */
        Flowable<DataObject<BmUserToken>> refreshToken(Map<String, Object> param);

        Call<DataObject> sendPushClientId(Map<String, Object> map);

    }

    interface View {

        void checkUser(DataObject<Integer> obj);

        void getUserInfoByToken(BmNewUserInfo userInfo);

        void newLogin(BmUserInfo userInfo);

        void oneKeyRegister(OnekeyRegisterEntity registerEntity);

        void refreshToken(BmUserToken userToken, int type);

        /**
         * Unlike LoginContract's requestFail, this one takes an int type with the message.
         */
        void requestFail(String errorMsg, int type);

    }

    interface Presenter {

        void advOpen();

        void byTokenGetUserInfo(Map<String, Object> map);

        void checkUser(Map<String, Object> map);

        void collectDeviceInfo(Map<String, Object> params);

        /**
         * Named gid here and configKey in the Model's getVowSwitch; both are one String.
         */
        void getVowSwitch(String gid);

        void newLogin(Map<String, Object> map);

        void oneKeyRegister(Map<String,Object> map);

        void refreshToken(Map<String, Object> params);

        void sendPushClientId(Map<String, Object> param);

    }
}
