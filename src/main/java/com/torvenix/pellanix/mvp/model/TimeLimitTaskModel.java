/*
 * Loads the time-limited task list from the shared BmTaskCenterModule instance, with no state or
 * threading of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.task.LimitTaskInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Data source of TimeLimitTask: each request goes unchanged to BmTaskCenterModule.
 */
public class TimeLimitTaskModel implements TimeLimitTaskContract.Model {

    /**
     * Returns a Flowable of LimitTaskInfo lists; the caller subscribes and picks the threads.
     */
    @Override
    public Flowable<DataObject<List<LimitTaskInfo>>> limitTask(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().limitTask(params);
    }
}
