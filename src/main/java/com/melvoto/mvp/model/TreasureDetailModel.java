/*
 * Implements the treasure detail Model: details, purchase preparation and purchase each forward
 * their map to the BmAccountTransactionModule singleton. No state is kept between
 * readyToBuyTreasure and buyTreasure. Any value from the first step that the second needs must
 * therefore be carried in the params map by the caller.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.contract.TreasureDetailContract;

import io.reactivex.Flowable;

import java.util.Map;

public class TreasureDetailModel implements TreasureDetailContract.Model {
    @Override
    public Flowable<AtDataObject<TreasureDetailBean>> getTreasureDetail(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getTreasureDetail(params);
    }

    @Override
    public Flowable<AtDataObject<TreasureBuyBean>> readyToBuyTreasure(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().readyToBuyTreasure(params);
    }

    @Override
    public Flowable<AtDataObject<String>> buyTreasure(Map<String, Object> params) {
        // The payload is a plain String passed on as is, and interpreting it is left to the
        // caller.
        return BmAccountTransactionModule.getInstance().buyTreasure(params);
    }

}
