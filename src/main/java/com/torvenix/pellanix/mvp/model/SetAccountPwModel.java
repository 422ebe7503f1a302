/*
 * Supplies the account-password screen's model by passing each request map to the singleton
 * BamenNewLoginModule and returning its Flowable; nothing here keeps state, changes parameters or
 * subscribes.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.SetAccountPwContract;

import io.reactivex.Flowable;

import java.util.Map;

public class SetAccountPwModel implements SetAccountPwContract.Model {

    @Override
    public Flowable<DataObject> modifyUsernamePassword(Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().modifyUsernamePassword(map);
    }

    @Override
    public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> params) {
        // Named newLogin here but routed to the module's login method with the same map.
        return BamenNewLoginModule.getInstance().login(params);
    }
}
