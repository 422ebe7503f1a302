/*
 * Supports an activity web page. The Model fetches activity content and the page URL through
 * retrofit2 Calls, and share content through a Flowable. It posts share reports as a Flowable of
 * H5Info. The View receives the activity, the share content and an H5Url.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.H5Url;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.ActivityShareInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BmActivityWebview: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmActivityWebviewContract {

    interface Model {

        Call<DataObject<ActivityInfo.ContentBean>> getActivity(int actId);

        Flowable<DataObject<ActivityShareInfo>> getContent(String key);

        Call<DataObject<String>> getH5Url(Map<String, Object> map);

        Flowable<H5Info> shareReport(Map<String, Object> map);

    }

    interface View {

        void getActivity(ActivityInfo.ContentBean arg0);

        void getContent(ActivityShareInfo shareInfo);

        /**
         * The Model returns DataObject<String>, but this method takes an H5Url, so the URL changes
         * type between the two layers.
         */
        void getH5Url(H5Url h5Url);

    }

    interface Presenter {

        void getActivity(int whichActivity);

        void getContent(String key);

        void getH5Url(String routeurl, String imei, String unionName, Context context);

        void shareReport(Map<String, Object> map);

    }
}
