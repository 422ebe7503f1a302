/*
 * All six Model requests return Flowable, and only unclaimedList carries a typed payload; the
 * other five use the raw DataObject type. Five of the six View callbacks receive that DataObject
 * itself, while unclaimedList gets the bare list.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of UnclaimedConTract: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface UnclaimedConTract {

    interface Model {

        Flowable<DataObject> doubleReceive(Map<String, Object> params);

        Flowable<DataObject> receivePointAll(Map<String, Object> params);

        Flowable<DataObject> removeAllPointRecord(Map<String, Object> params);

        Flowable<DataObject> removePointRecord(Map<String, Object> params);

        Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(Map<String, Object> params);

        Flowable<DataObject> unclaimedReceivePoint(Map<String, Object> params);

    }

    interface View {

        void doubleReceive(DataObject dataObject);

        void receivePointAll(DataObject dataObject);

        void removeAllPointRecord(DataObject dataObject);

        void removePointRecord(DataObject dataObject);

        void unclaimedList(List<UnclaimedListBean> list);

        void unclaimedReceivePoint(DataObject dataObject);

    }

    interface Presenter {

        void doubleReceive(Map<String, Object> map);

        /**
         * Unlike its Model counterpart, which takes a map, this takes no arguments and the one
         * below takes none either. The implementation therefore has to build whatever map the
         * Model call needs.
         */
        void receivePointAll();

        void removeAllPointRecord();

        /**
         * This and unclaimedReceivePoint take a single int, while the matching Model calls take a
         * map, so the implementation must place the id into one.
         */
        void removePointRecord(int id);

        void unclaimedList(Map<String, Object> map);

        void unclaimedReceivePoint(int pointRecordId);

    }
}
