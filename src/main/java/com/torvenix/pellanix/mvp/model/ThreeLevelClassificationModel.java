/*
 * Loads tab and category data for a three-level classification contract by passing each parameter
 * map to the BmTaskCenterModule singleton. Both methods return RxJava Observables rather than
 * Flowables, each wrapping a List inside DataObject, and the caller subscribes to them directly.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ThreeLevelClassificationModel implements ThreeLevelClassificationContract.Model {
    @Override
    public Observable<DataObject<List<TagListEntity>>> getTabByCode(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getTabByCode(params);
    }

    @Override
    public Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getClassifyByParentId(params);
    }
}
