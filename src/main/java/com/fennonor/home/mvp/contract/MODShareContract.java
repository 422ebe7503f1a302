/*
 * Declares the share step as Model, View and Presenter: the Model returns share info and archive
 * checks as RxJava streams, and the Presenter takes request maps.
 */
package com.fennonor.home.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.archive.AccelerateOrCloudEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface MODShareContract {
    interface Model {
        Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map);
        Observable<DataObject<AccelerateOrCloudEntity>> checkArchive(Map<String, Object> requestParam);
    }

    interface View {
        void getShareInfo(BmShareInfo data);
        /**
         * Gets three plain values instead of the AccelerateOrCloudEntity, so a Presenter
         * implementation must pull them out of the response.
         */
        void checkArchive(int type, int cloudFlag, String packageName);
    }
    interface Presenter {
        void getShareInfo(Map<String, Object> map);
        void checkArchive(Map<String, Object> requestParam);
    }
}
