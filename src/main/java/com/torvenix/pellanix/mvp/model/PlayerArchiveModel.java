/*
 * Loads a player's archive entries as a list stream from the shared BmTaskCenterModule instance,
 * keeping no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.PlayerArchiveContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Model of PlayerArchive: the requests go to BmTaskCenterModule.
 */
public class PlayerArchiveModel implements PlayerArchiveContract.Model {

    /**
     * The caller supplies the query keys in the map, then subscribes and picks the threads.
     */
    @Override
    public Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().listArchive(params);
    }
}
