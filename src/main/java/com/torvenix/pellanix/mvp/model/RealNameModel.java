/*
 * Backs real-name verification with three pass-through calls. The SMS code goes through
 * BmTaskCenterModule, while the ID-card lookup and the verification itself go through
 * BamenNewLoginModule.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class RealNameModel implements RealNameContract.Model {

    /**
     * 短信验证
     */
    @Override
    public Call<DataObject> send2Mobile(Map<String, Object> paramMap) {
        // Returns a Retrofit Call rather than a Flowable, so the caller must execute or enqueue
        // it, and a Call can be run only once.
        return BmTaskCenterModule.getInstance().send2Mobile(paramMap);
    }

    /**
     * 获取身份证信息
     */
    @Override
    public Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(Map<String, Object> paramMap) {
        return BamenNewLoginModule.getInstance().getIDCardNumber(paramMap);
    }

    /**
     * 实名验证接口
     */
    @Override
    public Flowable<DataObject> realName(Map<String, Object> paramMap) {
        return BamenNewLoginModule.getInstance().realName(paramMap);
    }

}
