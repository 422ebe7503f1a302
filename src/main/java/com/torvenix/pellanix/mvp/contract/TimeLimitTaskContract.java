package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.task.LimitTaskInfo;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of TimeLimitTask: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface TimeLimitTaskContract {

    interface Model {

        Flowable<DataObject<List<LimitTaskInfo>>> limitTask(Map<String, Object> params);

    }

    interface View {

        void limitTask(List<LimitTaskInfo> list);

    }

    interface Presenter {

        void limitTask(Map<String, Object> map);

    }
}
