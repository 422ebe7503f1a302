/*
 * Serves the EditTags contract's only request by returning the game-tags stream from the shared
 * BmTaskCenterModule instance. It adds no caching, threading or error handling of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.EditTagsContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Model of EditTags: the requests go to BmTaskCenterModule.
 */
public class EditTagsModel implements EditTagsContract.Model {

    /**
     * Picking threads and subscribing are left to the caller, which owns every key in the map.
     */
    @Override
    public Flowable<DataObject<List<GameTagsInfo>>> getGameTags(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getGameTags(params);
    }
}
