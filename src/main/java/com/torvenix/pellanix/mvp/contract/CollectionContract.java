/*
 * Declares the collection roles. The Model has a request to cancel a collect and two requests for
 * app lists, and the View gets their results. The Presenter has one Map action per request.
 * CollectionView is a separate callback set for apps added, changed and removed, and for raw or
 * list results.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of Collection: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface CollectionContract {

    interface Model {

        Flowable<DataObject> cancelCollect(Map<String, Object> map);

        Flowable<DataObject<List<AppInfoEntity>>> collectList(Map<String, Object> map);

        Flowable<DataObject<List<AppInfoEntity>>> myPlayList(Map<String, Object> map);

    }

    interface View {

        /**
         * Takes the whole raw DataObject, the same shape the Model's cancelCollect yields, not a
         * typed payload.
         */
        void collectStatus(DataObject entity);

        void myCollectList(List<AppInfoEntity> data);

    }

    interface Presenter {

        void cancelCollect(Map<String, Object> params);

        void collectList(Map<String, Object> params);

        void myPlayList(Map<String, Object> params);

    }

    interface CollectionView {

        /**
         * The only callback in the file that returns a value; it gives an int back to its caller.
         */
        int onAppAdded(Object object);

        void onAppChanged(Object object);

        void onAppRemoved(Object object);

        void onResultReceived(DataObject data);

        void onAppInfosReceived(List<AppInfoEntity> appInfoEntityList);

    }
}
