/*
 * Implements the trade listing Model by delegating each of its three requests to the
 * BmAccountTransactionModule singleton. The listing URL chosen by the caller and the params map
 * are forwarded together, so the same method can reach different listing endpoints.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.contract.BmTransactionContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BmTransactionModel implements BmTransactionContract.Model {
    @Override
    public Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String url,Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getTransactionList(url,params);
    }

    @Override
    public Flowable<AtDataObject<Map<String,Object>>> getUserTreasureUnReadCount(Map<String, Object> params) {
        // The result is an untyped Map, so the caller must look up the count entry itself.
        return BmAccountTransactionModule.getInstance().getUserTreasureUnReadCount(params);
    }

    @Override
    public Flowable<AtDataObject<InitParametersBean>> initparameter(String category) {
        // The contract name initparameter maps onto the module's initParameters; category is
        // forwarded unchanged.
        return BmAccountTransactionModule.getInstance().initParameters(category);
    }
}
