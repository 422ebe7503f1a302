/*
 * Declares category-list roles. A category request returns an Observable of DataObject and has a
 * View callback. Two exam requests return Flowables of GVDataObject, a reply wrapper from another
 * package, and neither has a View callback in this file.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Contract of GameClassify: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface GameClassifyContract {

    interface Model {

        Observable<DataObject<BmIndicatorEntity>> categoryList(String typeOrFucName);

        Flowable<GVDataObject> is_exam(Map<String, Object> map);

        Flowable<GVDataObject> pass_the_exam(Map<String, Object> map);

    }

    interface View {

        void categoryList(BmIndicatorEntity data);

    }

    interface Presenter {

        /**
         * Takes one String, as the Model's categoryList does, though the two parameters are named
         * differently.
         */
        void categoryList(String initTime);

        void is_exam(Map<String, Object> params);

        void pass_the_exam(Map<String, Object> encryptData);

    }
}
