/*
 * Drives SMS-code login: sending the code goes through BmTaskCenterModule as a Retrofit Call,
 * while the phone check and the code login or registration go through BamenNewLoginModule as
 * Flowables. Nothing here enforces an order between these calls.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.VerificationCodeLoginContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class VerificationCodeLoginModel implements VerificationCodeLoginContract.Model {

    /***
     * 获取验证码
     */
    @Override
    public Call<DataObject> send2Mobile(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().send2Mobile(params);
    }


    /***
     *  检查当前手机号是否已经注册
     */
    @Override
    public Flowable<DataObject> checkPhone(Map<String, Object> params) {
        return BamenNewLoginModule.getInstance().checkPhone(params);
    }

    /***
     * 短信验证码 登录 或 注册
     */
    @Override
    public Flowable<DataObject<BmUserInfo>> smsCaptcha(Map<String, Object> params) {
        // Returns DataObject<BmUserInfo>, the same result type as the newLogin methods in the
        // password-based models.
        return BamenNewLoginModule.getInstance().smsCaptcha(params);
    }
}
