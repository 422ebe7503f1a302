/*
 * Serves two Model requests from two modules: page data comes from HomeLayoutApiModule, and the
 * infinite list comes from BmTaskCenterModule's getCommonList. The results are returned unchanged
 * as a Flowable and an Observable respectively.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeH5Contract;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of BmHomeH5: each request goes unchanged to BmTaskCenterModule and HomeLayoutApiModule.
 */
public class BmHomeH5Model implements BmHomeH5Contract.Model {

    @Override
    public Flowable<DataNewObject> getHomeH5Data(Map<String, Object> map) {
        // The page key is fixed to the literal "h5-game", so the map passed in cannot select a
        // different tab page.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("h5-game", map);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }
}
