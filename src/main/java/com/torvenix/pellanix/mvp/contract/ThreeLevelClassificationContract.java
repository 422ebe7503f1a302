/*
 * Contract with two independent Observable-based lookups: classification children by parent id,
 * and tags by code. Each Presenter method takes a parameter map, and each View callback gets the
 * bare list. No ordering between the two calls is declared here.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Contract of ThreeLevelClassification: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ThreeLevelClassificationContract {

    interface Model {

        Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(Map<String, Object> params);

        Observable<DataObject<List<TagListEntity>>> getTabByCode(Map<String, Object> params);

    }

    interface View {

        /**
         * This is the same element type that the Model wraps in DataObject for
         * getClassifyByParentId.
         */
        void getClassifyByParentId(List<BmIndicatorChildEntity> classifyEntities);

        void getTabByCode(List<TagListEntity> tabListEntities);

    }

    interface Presenter {

        void getClassifyByParentId(Map<String, Object> params);

        void getTabByCode(Map<String, Object> params);

    }
}
