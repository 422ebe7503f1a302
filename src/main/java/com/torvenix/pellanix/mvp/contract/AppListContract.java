package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Flowable;

import com.pellanix.basecommonlib.entity.DataObject;
import java.util.Map;

/**
 * Contract of AppList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AppListContract {

    interface Model {

        Flowable<DataObject> shareableApp(Map<String, Object> params);
    }

    interface View {

        void shareIsApp(DataObject hashMapDataObject);

    }

    interface Presenter {

        void shareIsApp(Map<String, Object> map);

    }
}
