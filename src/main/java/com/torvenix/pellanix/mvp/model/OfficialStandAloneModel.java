/*
 * Loads the stand-alone tab's page data through HomeLayoutApiModule's shared home-tab page loader.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of OfficialStandAlone: each request goes unchanged to HomeLayoutApiModule.
 */
public class OfficialStandAloneModel implements OfficialStandAloneContract.Model {

    /**
     * The tab key is fixed to "stand-alone", so only the map varies; the result is a DataNewObject
     * rather than a DataObject wrapper.
     */
    @Override
    public Flowable<DataNewObject> getStandAloneData(Map<String, Object> map) {
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("stand-alone", map);
    }
}
