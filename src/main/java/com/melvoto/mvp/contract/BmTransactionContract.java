/*
 * Declares the View, Presenter and Model roles for the trade listing screen: loading a page of
 * listings, counting unread treasure items and initialising parameters. The Presenter takes plain
 * filter arguments, while the Model takes a URL plus a parameter map. Building the request from
 * the filters is therefore left to the presenter implementation. Results reach the View as a list,
 * an int count, and a success flag with a subsidy number.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.bean.InitParametersBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface BmTransactionContract {
    interface View{
        void getTransactionList(List<AtHomeBean> data);

        void getUserTreasureUnReadCount(int count);

        /**
         * 初始化参数
         */
        void initparameter(boolean isSucceed, int platSubsidyNum);
    }

    interface Presenter{
        /**
         * pageNumber selects the page, and type plus the three ids narrow which listings are asked
         * for.
         */
        void getTransactionList(String type,int pageNumber, long platformId, String categoryId, String bbsCategoryId);

        void getUserTreasureUnReadCount(Map<String, Object> params);

        /**
         * 初始化参数
         */
        void initparameter();
    }
    interface Model{
        /**
         * The url is supplied by the caller, so one method can serve more than one listing
         * endpoint.
         */
        Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String url, Map<String, Object> params);

        Flowable<AtDataObject<Map<String,Object>>> getUserTreasureUnReadCount(Map<String, Object> params);

        /**
         * 初始化参数
         */
        Flowable<AtDataObject<InitParametersBean>> initparameter(String category);
    }


}
