/*
 * Backs the loading screen's model with two calls and keeps no state: an app version check on the
 * task-center module and an opening-ad request on the home layout module.
 */
package com.torvenix.pellanix.mvp.model;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.LoadingContract;

import io.reactivex.Flowable;

import retrofit2.Call;

public class LoadingModel implements LoadingContract.Model {

    @Override
    public Call<UpdateVersion> checkAppVersion(String appKey, String channelId, int appVersionCode, Context context) {
        // All four arguments, including the Context, are passed straight to the module.
        return BmTaskCenterModule.getInstance().checkAppVersion(appKey,channelId,appVersionCode,context);
    }



    @Override
    public Flowable<DataObject<AdvContentData>> advOpen() {
        return HomeLayoutApiModule.getInstance().advOpen();
    }


}
