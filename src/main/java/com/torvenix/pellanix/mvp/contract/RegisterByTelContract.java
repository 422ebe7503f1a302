/*
 * Declares the contract with eight Model requests, and the Presenter has one action for each. Four
 * requests are Flowables built from parameter maps. The other four are Retrofit Calls, three of
 * which take plain strings instead of a map. The View's only callback, registerCallBack, takes a
 * DataObjectEvent.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of RegisterByTel: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RegisterByTelContract {

    interface Model {

        Call<DataObject> bindPhone(String username, String password);

        Call<DataObject> checkIdentifyingCode(String phone, String code);

        Flowable<DataObject> checkPhone(Map<String, Object> paramMap);

        Flowable<DataObject> moreBinding(Map<String, Object> paramMap);

        Flowable<DataObject> registerName(Map<String, Object> paramMap);

        Flowable<DataObject> registerPhone(Map<String, Object> paramMap);

        /**
         * Orders phone, password, code, so callers must not pass the Presenter's mobile, code,
         * password order through unchanged.
         */
        Call<DataObject> resetPassword(String phone, String password, String code, String eventFrom);

        Call<DataObject> send2Mobile(Map<String, Object> map);

    }

    interface View {

        void registerCallBack(DataObjectEvent dataObjectEvent);

    }

    interface Presenter {

        void bindPhone(String mobile, String code);

        void checkIdentifyingCode(String mobile, String code);

        void checkPhone(Map<String, Object> params);

        void moreBinding(Map<String, Object> params);

        void registerName(Map<String, Object> params);

        void registerPhone(Map<String, Object> params);

        /**
         * Takes a repeatPassword besides mobile, code and password, while the Model's
         * resetPassword takes an eventFrom string instead.
         */
        void resetPassword(String mobile, String code, String password, String repeatPassword);

        void send2Mobile(Map<String, Object> params);

    }
}
