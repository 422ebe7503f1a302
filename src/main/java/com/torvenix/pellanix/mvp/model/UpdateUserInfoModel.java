/*
 * Groups profile edits, password change, login and user lookup on the BamenNewLoginModule
 * singleton. The edit methods build Retrofit Calls from typed arguments, while login and lookup
 * take parameter maps and return Flowables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class UpdateUserInfoModel implements UpdateUserInfoContract.Model {
    @Override
    public Call<DataObject> updateUserInfo(int type, String value) {
        return BamenNewLoginModule.getInstance().updateUserInfo(type, value);
    }

    @Override
    public Call<DataObject> updatePassword(String oldPassword, String newPassword) {
        return BamenNewLoginModule.getInstance().updatePassword(oldPassword, newPassword);
    }

    @Override
    public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> params) {
        // Same request as SetAccountPwModel.newLogin: the map goes to the module's login method.
        return BamenNewLoginModule.getInstance().login(params);
    }

    @Override
    public Call<DataObject> updateUserName(String userName) {
        // Named updateUserName but routed to the module's setUsername with the single string.
        return BamenNewLoginModule.getInstance().setUsername(userName);
    }

    @Override
    public Flowable<DataObject<BmNewUserInfo>> getUserInfoByNameOrTel(Map<String, Object> params) {
        return BamenNewLoginModule.getInstance().getUserInfoByNameOrTel(params);
    }
}
