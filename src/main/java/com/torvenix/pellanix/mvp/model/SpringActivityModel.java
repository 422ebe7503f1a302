/*
 * Fetches the spring festival activity data by passing the request map unchanged to the
 * BmTaskCenterModule singleton and returning its Flowable without subscribing.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.SpringActivityBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.SpringActivityContract;

import io.reactivex.Flowable;

import java.util.Map;

public class SpringActivityModel implements SpringActivityContract.Model {

    /***
     * 获取春节活动
     */
    @Override
    public Flowable<DataObject<SpringActivityBean>> getSpringFestivalActivities(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getSpringFestivalActivities(params);
    }
}
