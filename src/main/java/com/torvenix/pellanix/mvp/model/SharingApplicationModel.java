/*
 * Backs the app-sharing flow: upload info comes from BamenApiModule, keyed by app id and version,
 * and share and upgrade submissions go to BmTaskCenterModule. Three methods return Retrofit Calls,
 * which the caller must execute or enqueue itself; the two upgrade methods return Flowables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class SharingApplicationModel implements SharingApplicationContract.Model {


    @Override
    public Call<UploadInfo> getUploadInfo(long appId, String appVersion) {
        // This is the only method here that takes typed arguments instead of a map; appId and
        // appVersion pass through unchanged.
        return BamenApiModule.getInstance().getUploadInfo(appId, appVersion);
    }

    @Override
    public Call<ShareSuccess> shareApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().shareApp(params);
    }

    @Override
    public Call<DataObject> updateShareApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().updateShareApp(params);
    }

    @Override
    public Flowable<ShareSuccess> upgradeApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().upgradeApp(params);
    }

    @Override
    public Flowable<ShareSuccess> updateUpgradeApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().updateUpgradeApp(params);
    }


}
