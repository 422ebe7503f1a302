/*
 * Combines a user gift list with a paged record query. The gift list is requested as an RxJava
 * Flowable of wrapped entities, and the record query is returned as a retrofit2 Call. The View
 * gets the gift list and the record page.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BamenBeanList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BamenBeanListContract {

    interface Model {

        Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(Map<String, Object> map);

        /**
         * The Call yields a ModelPageInfo with no DataObject envelope. The Presenter variant takes
         * typeCode and pageNumber, which do not line up one to one with this method's token and
         * pageSize.
         */
        Call<ModelPageInfo<BamenBeanRecordInfo>> queryBamenBeanRecord(long userId, String token, int pageSize);

    }

    interface View {

        void listUserGifts(List<UserGiftEntity> list);

        void queryBamenBeanRecord(ModelPageInfo<BamenBeanRecordInfo> modelPageInfo);

    }

    interface Presenter {

        void listUserGifts(Map<String, Object> map);

        void queryBamenBeanRecord(long userId,String typeCode,int pageNumber);

    }
}
