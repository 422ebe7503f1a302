/*
 * Declares the roles for a paged list of treasure records, with the Model returning the records as
 * a Flowable of an AtDataObject. The View extends BaseLoadPageContract.View, so besides receiving
 * the record list it must also implement that shared page-loading contract.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureRecordBean;
import com.torvenix.basecommonres.base.BaseLoadPageContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;

public interface TreasureRecordContract {
    interface Model{
        /**
         * Any paging values travel inside the params map; the signature has no page argument.
         */
        Flowable<AtDataObject<List<TreasureRecordBean>>> getTreasureRecord(@FieldMap Map<String, Object> params);
    }

    interface View extends BaseLoadPageContract.View{
        void getTreasureRecordList(List<TreasureRecordBean> data);
    }
    interface Presenter{
        void getTreasureRecord(Map<String, Object> params);
    }
}
