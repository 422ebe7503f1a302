/*
 * Loads the games of a themed topic as an app list from the shared BmTaskCenterModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThematicGameContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Model of ThematicGame: the requests go to BmTaskCenterModule.
 */
public class ThematicGameModel implements ThematicGameContract.Model {

    /**
     * The topic and any paging keys come from the caller's map, and the caller subscribes and
     * picks the threads.
     */
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> specialGame(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().specialGame(params);
    }
}
