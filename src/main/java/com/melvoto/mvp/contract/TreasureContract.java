/*
 * Declares the roles for fetching a list of treasure items. The Presenter passes a parameter map,
 * the Model returns the list inside a Flowable, and the View receives either the list or an error
 * string.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TakeTreasureBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;

public interface TreasureContract {
    interface Model{
        /**
         * The map's entries are the request parameters as given; this signature fixes no keys.
         */
        Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureList(@FieldMap Map<String, Object> params);
    }

    interface View{
        void getTreasureList(List<TakeTreasureBean> data);
        void onError(String e);
    }
    interface Presenter{
        void getTreasureList(Map<String, Object> params);
    }
}
