/*
 * Declares roles for a tab indicator bar and its tag list, both fetched from the Model as
 * Observables of DataObject. The tag request has three names: getTgsList in the Model, getTagsList
 * in the Presenter and setTagsList in the View. The Presenter's getTagsList takes a Context and a
 * column id, where the Model takes a Map.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import java.util.Map;
import android.content.Context;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import java.util.List;

/**
 * Contract of CommonIndicator: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface CommonIndicatorContract {

    interface Model {

        Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String channel);

        Observable<DataObject<List<TagListEntity>>> getTgsList(Map<String, Object> params);

    }

    interface View {

        void getTabIndicatorList(BmIndicatorEntity data);

        void setTagsList(List<TagListEntity> list);

    }

    interface Presenter {

        /**
         * One String, named indicatorId here and channel in the Model request.
         */
        void getTabIndicatorList(final String indicatorId);

        void getTagsList(Context context, int columnId);

    }
}
