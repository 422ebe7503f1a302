/*
 * Declares the three roles for an activity-list screen. The Model turns a parameter map into
 * RxJava Flowable requests, the Presenter drives them, and the View receives the resulting entity
 * list.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import android.content.Context;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of ActivityCenter: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ActivityCenterContract {

    interface Model {

        Flowable<DataObject<List<ActivityEntity>>> activityList(Map<String, Object> params);

        /**
         * Uses the raw DataObject type, so no payload type is checked at compile time.
         */
        Flowable<DataObject> redPointCancel(Map<String, Object> params);

    }

    interface View {

        void activityList(List<ActivityEntity> list);

    }

    interface Presenter {

        void activityList(Map<String, Object> testMap);

        /**
         * Takes a Context and a single code string rather than a map, so the request parameters
         * are assembled inside the Presenter.
         */
        void redPointCancel(Context mContext, String code);

    }
}
