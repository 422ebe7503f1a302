/*
 * checkPhone and smsCaptcha are Flowable requests, while send2Mobile is a Retrofit Call. The View
 * learns of each outcome through argument-free callbacks, except smsCaptcha, which receives the
 * BmUserInfo. A shared fail callback covers failures.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of VerificationCodeLogin: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface VerificationCodeLoginContract {

    interface Model {

        Flowable<DataObject> checkPhone(Map<String, Object> params);

        Call<DataObject> send2Mobile(Map<String, Object> params);

        Flowable<DataObject<BmUserInfo>> smsCaptcha(Map<String, Object> params);

    }

    interface View {

        void checkPhone();

        /**
         * fail carries no message or reason, so the View cannot tell which request failed.
         */
        void fail();

        void send2Mobile();

        void smsCaptcha(BmUserInfo object);

    }

    interface Presenter {

        void checkPhone(Map<String, Object> params);

        void send2Mobile(Map<String, Object> params);

        void smsCaptcha(Map<String, Object> params);

    }
}
