/*
 * Declares a loading screen's roles: an opening-advert request with no arguments, and an
 * app-version check returned as a retrofit Call of UpdateVersion that is not wrapped in
 * DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import io.reactivex.Flowable;
import retrofit2.Call;

/**
 * Contract of Loading: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface LoadingContract {

    interface Model {

        Flowable<DataObject<AdvContentData>> advOpen();

        Call<UpdateVersion> checkAppVersion(String appKey, String channelId, int appVersionCode, Context context);

    }

    interface View {

        void advScreenOpen(AdvContentData advContentData);

        void checkAppVersionResult(UpdateVersion updateVersion);

    }

    interface Presenter {

        void advOpen();

        /**
         * Same parameter types in the same order as the Model's checkAppVersion, though with
         * different names, so arguments line up by position.
         */
        void checkAppVersion(String version, String channeType, int sourceType, Context context);

    }
}
