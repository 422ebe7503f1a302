/*
 * Backs an app detail screen. The Model loads the app record and its surrounding information as
 * RxJava Observables. It makes the collect, cancel-collect and share-info requests as Flowables.
 * The View gets each result and a toast message; both collect requests report through a single
 * collectStatus callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Contract of BmAppDetail: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmAppDetailContract {

    interface Model {

        Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> map);

        Flowable<DataObject> cancelCollect(Map<String, Object> map);

        Flowable<DataObject> collect(Map<String, Object> map);

        Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map);

        Observable<DataObject<PeripheralInformationEntity>> surroundInfo(Map<String, Object> map);

    }

    interface View {

        /**
         * Takes the entity together with a separate exCode string that is not part of the Model's
         * return type.
         */
        void appDetailsNoPeriphery(AppInfoEntity appInfoEntity, String exCode);

        /**
         * This is the only callback for the two collect requests. Its inputs are the raw
         * DataObject and the isCollect flag.
         */
        void collectStatus(DataObject dataObject, boolean isCollect);

        void getShareInfo(BmShareInfo bmShareInfo);

        void showToastMsg(String msg);

        void surroundInfo(PeripheralInformationEntity informationEntity);

    }

    interface Presenter {

        void appDetailsNoPeriphery(Map<String, Object> params);

        void cancelCollect(Map<String, Object> map);

        void collect(Map<String, Object> map);

        void getShareInfo(Map<String, Object> map);

        void surroundInfo(Map<String, Object> map);

    }
}
