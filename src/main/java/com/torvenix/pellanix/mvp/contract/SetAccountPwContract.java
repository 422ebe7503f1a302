/*
 * modifyUsernamePassword returns a bare DataObject, which the View learns of as success or as a
 * failure message. newLogin returns a DataObject of BmUserInfo, which is handed to the View's
 * newLogin. Both are Flowables built from parameter maps.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Contract of SetAccountPw: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface SetAccountPwContract {

    interface Model {

        Flowable<DataObject> modifyUsernamePassword(Map<String, Object> map);

        Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> params);

    }

    interface View {

        void newLogin(BmUserInfo userInfo);

        void setAccountPasswordFail(String arg0);

        void setAccountPasswordSuccess();

    }

    interface Presenter {

        void modifyUsernamePassword(Map<String, Object> params);

        void newLogin(Map<String, Object> params);

    }
}
