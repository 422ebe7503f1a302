/*
 * Loads the app list for a play-online category from the shared BmTaskCenterModule instance,
 * keeping no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of PlayOnlineClassify: each request goes unchanged to BmTaskCenterModule.
 */
public class PlayOnlineClassifyModel implements PlayOnlineClassifyContract.Model {

    /**
     * Uses the same generic getCommonList call as GameExchangeCodeModel, so the map alone decides
     * which list is returned.
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }
}
