/*
 * Declares the main screen's roles: ten Model requests mixing Flowables, Observables and two
 * retrofit Calls, a same-named Presenter action for each, and seven View callbacks. commentLimit,
 * getReturningBeans, getVowSwitch and sendPushClientId have no same-named View callback.
 * anniversaryIcon takes a boolean, a type no Model request returns.
 */
package com.torvenix.pellanix.mvp.contract;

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
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of Main: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface MainContract {

    interface Model {

        /**
         * Types String, String, int, Context line up by position with the Presenter's
         * checkAppVersion, whose parameters are named currentVersionCode, appKey, channelId and
         * context.
         */
        Call<UpdateVersion> checkAppVersion(String appId, String packageName, int buildCode, Context context);

        Flowable<DataObject<BmReceiveStatus>> checkReceive(Map<String, Object> map);

        Flowable<DataObject<CommentLimitInfo>> commentLimit(Map<String, Object> map);

        Observable<DataObject<SystemAbnormalityEntity>> errorInfo(Map<String, Object> map);

        /**
         * Takes no arguments, like advOpen in the loading roles.
         */
        Flowable<DataObject<AdvContentData>> getExitDialog();

        Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> map);

        Observable<DataObject<CommonSwitchContent>> getVowSwitch(String configKey);

        Flowable<DataObject<BmRecurringUserEntity>> recurringUser(Map<String, Object> map);

        Call<DataObject> sendPushClientId(Map<String, Object> map);

        Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(Map<String, Object> map);

    }

    interface View {

        void anniversaryIcon(boolean status);

        void checkReceive(BmReceiveStatus receiveStatus);

        void errorInfo(SystemAbnormalityEntity data);

        void getExitDialog(AdvContentData advContentData);

        void recurringUser(BmRecurringUserEntity bmRecurringUserEntity);

        void vipUnreadSum(VipUnreadSumBean vipUnreadSumBean);

        /**
         * Takes the bare UpdateVersion, the same type the Model's Call yields with no DataObject
         * wrapper.
         */
        void checkAppVersionResult(UpdateVersion updateVersion);

    }

    interface Presenter {

        void checkAppVersion(String currentVersionCode, String appKey, int channelId, Context context);

        void checkReceive(Map<String, Object> map);

        void commentLimit(Map<String, Object> map);

        void errorInfo(Map<String, Object> parms);

        void getExitDialog();

        void getReturningBeans(Map<String, Object> parm);

        /**
         * Named authToken here and configKey in the Model request; both are one String.
         */
        void getVowSwitch(String authToken);

        void recurringUser(Map<String, Object> map);

        void sendPushClientId(Map<String, Object> parms);

        void vipUnreadSum(Map<String, Object> map);

    }
}
