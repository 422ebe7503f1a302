/*
 * Contract for account edits. The lookup and login calls use Flowable with Object-valued maps,
 * while the three update calls return Retrofit Call objects built from plain arguments. Update
 * results reach the View as DataObjectEvent and SimpleSysUserEvent objects rather than as
 * DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of UpdateUserInfo: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface UpdateUserInfoContract {

    interface Model {

        Flowable<DataObject<BmNewUserInfo>> getUserInfoByNameOrTel(Map<String, Object> params);

        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> params);

        /**
         * Both passwords are passed as plain String arguments, not as map entries, and the raw
         * DataObject result carries no typed payload.
         */
        Call<DataObject> updatePassword(String oldPassword, String newPassword);

        Call<DataObject> updateUserInfo(int type, String value);

        Call<DataObject> updateUserName(String userName);

    }

    interface View {

        void getUserInfoByNameOrTel(BmNewUserInfo newUserInfo);

        void newLogin(BmUserInfo userInfo);

        void updatePassword(DataObjectEvent event);

        void updateUserInfo(SimpleSysUserEvent event);

    }

    interface Presenter {

        void getUserInfoByNameOrTel(Map<String, Object> map);

        void newLogin(Map<String, Object> map);

        void updatePassword(String oldPassword, String newPassword);

        /**
         * The parameter is named username here but value in the Model's updateUserInfo, which
         * pairs it with the same int type.
         */
        void updateUserInfo(int type, String username);

        void updateUserName(String userName);

    }
}
