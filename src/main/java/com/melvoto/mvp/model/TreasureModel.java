/*
 * Implements the treasure list Model with one method that forwards the request map to the
 * BmAccountTransactionModule singleton and returns its Flowable unchanged. The override omits the
 * contract's @FieldMap annotation, which does not alter the method's signature.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.contract.TreasureContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TreasureModel implements TreasureContract.Model {
    @Override
    public Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureList(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getTreasureList(params);
    }
}
