/*
 * Declares the app sharing contract. getUploadInfo fetches an UploadInfo for an app id and
 * version. shareApp, updateShareApp, upgradeApp and updateUpgradeApp submit from parameter maps.
 * getUploadInfo, shareApp and updateShareApp return Retrofit Calls, while both upgrade requests
 * return Flowables of ShareSuccess. The Presenter takes a Context and an AppShareInfo instead of
 * maps, and the View gets an AppShareResult or the UploadInfo.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of SharingApplication: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface SharingApplicationContract {

    interface Model {

        Call<UploadInfo> getUploadInfo(long appId, String appVersion);

        Call<ShareSuccess> shareApp(Map<String, Object> params);

        Call<DataObject> updateShareApp(Map<String, Object> params);

        Flowable<ShareSuccess> updateUpgradeApp(Map<String, Object> params);

        Flowable<ShareSuccess> upgradeApp(Map<String, Object> params);

    }

    interface View {

        void shareApp(AppShareResult appShareResult);

        void uploadInfo(UploadInfo uploadInfo);

    }

    interface Presenter {

        /**
         * Takes the same long and String types as the Model's appId and appVersion, under other
         * names.
         */
        void getUploadInfo(long caller, String beizhu);

        void shareApp(Context context,String nickname,AppShareInfo appShareInfo);

        /**
         * Also takes a list of screenshot ids, which the Model's updateShareApp has no separate
         * slot for beyond its map.
         */
        void updateShareApp(Context context,AppShareInfo gamesInfo, List<String> deleteScreenshotIds);

        void updateUpgradeApp(Context context, AppShareInfo gamesInfo);

        void upgradeApp(Context context, AppShareInfo gamesInfo);

    }
}
