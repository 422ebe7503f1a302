/*
 * Splits its two requests between modules. The tab indicator list comes from HomeLayoutApiModule
 * by channel alone, with no parameter map, while the tag list comes from BmTaskCenterModule with a
 * map. Both Observables are returned unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.CommonIndicatorContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of CommonIndicator: each request goes unchanged to BmTaskCenterModule and HomeLayoutApiModule.
 */
public class CommonIndicatorModel implements CommonIndicatorContract.Model {

    @Override
    public Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String channel) {
        return HomeLayoutApiModule.getInstance().getTabIndicatorList(channel);
    }

    @Override
    public Observable<DataObject<List<TagListEntity>>> getTgsList(Map<String, Object> params) {
        // Passes the map straight through, and no filtering or merging with the indicator list
        // happens here.
        return BmTaskCenterModule.getInstance().getTgsList(params);
    }
}
