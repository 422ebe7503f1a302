/*
 * Serves the main screen's presenter by forwarding each request to one of three shared singletons,
 * fetched through getInstance() on every call. Most calls go to the task-center module; the
 * push-id upload uses the login module and the exit dialog uses the home-layout module. Return
 * types are mixed across Flowable, Observable and Retrofit Call. The presenter must subscribe to
 * the reactive ones and must execute or enqueue the Calls itself. No state is held, and maps pass
 * through unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import android.content.Context;

import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.SystemAbnormalityEntity;
import com.torvenix.pellanix.data.cashflow.VipUnreadSumBean;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.data.model.userinfo.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.MainContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public class MainModel implements MainContract.Model {


    @Override
    public Flowable<DataObject<BmRecurringUserEntity>> recurringUser(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().recurringUser(map);
    }


    /**
     * 发送推送id服务器
     */
    @Override
    public Call<DataObject> sendPushClientId(Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().sendPushClientId(map);
    }

    @Override
    public Flowable<DataObject<BmReceiveStatus>> checkReceive(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().checkReceive(map);
    }

    @Override
    public Flowable<DataObject<CommentLimitInfo>> commentLimit(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().commentLimit(map);
    }


    @Override
    public Flowable<DataObject<AdvContentData>> getExitDialog() {
        // Takes no arguments; the exit-dialog content comes from the home-layout module rather
        // than from the task-center module used by most of its neighbours.
        return HomeLayoutApiModule.getInstance().getExitDialog();
    }

    @Override
    public Observable<DataObject<CommonSwitchContent>> getVowSwitch(String configKey) {
        return BmTaskCenterModule.getInstance().getVowSwitch(configKey);
    }

    @Override
    public Observable<DataObject<SystemAbnormalityEntity>> errorInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().errorInfo(map);
    }

    @Override
    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getReturningBeans(map);
    }

    /**
     * 获取会员未读消息数量
     */
    @Override
    public Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().vipUnreadSum(map);
    }

    /**
     * 检测应用是否有新版本
     */
    @Override
    public Call<UpdateVersion> checkAppVersion(String appId, String packageName, int buildCode, Context context) {
        // The app id, package name, build code and Context are passed straight through. The
        // returned Call must still be executed by the caller, and its result is a bare
        // UpdateVersion without the DataObject wrapper used by the other methods.
        return BmTaskCenterModule.getInstance().checkAppVersion(appId, packageName, buildCode, context);
    }

}
