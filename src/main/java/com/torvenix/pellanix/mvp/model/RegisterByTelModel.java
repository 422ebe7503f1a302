package com.torvenix.pellanix.mvp.model;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

/**
 * Data source for phone registration and passwords. SMS and code checks use BmTaskCenterModule;
 * account calls use BamenNewLoginModule.
 */
public class RegisterByTelModel implements RegisterByTelContract.Model {

    @Override
    public Call<DataObject> send2Mobile(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().send2Mobile(map);
    }

    @Override
    public Flowable<DataObject> registerName(Map<String, Object> paramMap) {
        return BamenNewLoginModule.getInstance().registerName(paramMap);
    }

    @Override
    public Flowable<DataObject> registerPhone(Map<String, Object> paramMap) {
        return BamenNewLoginModule.getInstance().registerPhone(paramMap);
    }

    @Override
    public Call<DataObject> resetPassword(String phone, String password, String code, String eventFrom) {
        // eventFrom picks the path. "modify" uses the SMS modify call.
        // "reset" and any other value, including null (TextUtils.equals treats null as unequal to
        // a string), use the reset call. For example, "forgot" takes the reset path. As the
        // presenter passes them, password holds the SMS code and code the new password.
        if (TextUtils.equals("reset", eventFrom)) {
            //重置密码
            return BamenNewLoginModule.getInstance().resetPasswordByPhoneWithSmsCaptcha(phone, password, code);
        } else if (TextUtils.equals("modify", eventFrom)) {
            //修改密码:通过短信验证码修改密码
            return BamenNewLoginModule.getInstance().modifyPasswordBySmsCaptcha(phone, password, code);
        } else {
            return BamenNewLoginModule.getInstance().resetPasswordByPhoneWithSmsCaptcha(phone, password, code);
        }
    }

    @Override
    public Call<DataObject> checkIdentifyingCode(String phone, String code) {
        return BmTaskCenterModule.getInstance().checkIdentifyingCode(phone, code);
    }

    @Override
    public Flowable<DataObject> checkPhone(Map<String, Object> paramMap) {
        return BamenNewLoginModule.getInstance().checkPhone(paramMap);
    }

    @Override
    public Call<DataObject> bindPhone(String username, String password) {
        // Username and password are passed as separate arguments, not in a map.
        return BamenNewLoginModule.getInstance().bindPhone(username, password);
    }

    /**
     * 多设备账号绑定
     */
    @Override
    public Flowable<DataObject> moreBinding(Map<String, Object> paramMap) {
        return BamenNewLoginModule.getInstance().moreBinding(paramMap);
    }
}
