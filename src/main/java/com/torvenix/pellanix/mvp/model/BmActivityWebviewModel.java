/*
 * Data access behind an activity web view. Three calls go to BmTaskCenterModule.getInstance() and
 * getActivity goes to BamenApiModule.getInstance(), so two backend modules serve one screen.
 * Return styles are mixed: the URL lookup and the activity fetch are Retrofit Calls, while the
 * share content and the share report are Flowables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.ActivityShareInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmActivityWebviewContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class BmActivityWebviewModel implements BmActivityWebviewContract.Model {

    @Override
    public Call<DataObject<String>> getH5Url(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getH5Url(map);
    }

    /**
     * Takes a single key string instead of a parameter map.
     */
    @Override
    public Flowable<DataObject<ActivityShareInfo>> getContent(String key) {
        return BmTaskCenterModule.getInstance().getContent(key);
    }

    /**
     * The result is an H5Info that is not wrapped in DataObject, so there is no envelope to
     * unpack.
     */
    @Override
    public Flowable<H5Info> shareReport(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().shareReport(map);
    }

    @Override
    public Call<DataObject<ActivityInfo.ContentBean>> getActivity(int actId) {
        return BamenApiModule.getInstance().getActivity(actId);
    }
}
