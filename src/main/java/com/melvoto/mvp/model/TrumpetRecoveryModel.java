/*
 * Implements the trumpet recovery Model: selecting trumpet entries, assessing value and applying
 * for recycling each forward their map to the BmAccountTransactionModule singleton. selectTrumpet
 * uses the same module call as AddGameModel, so both screens receive the same TrumpetEntity list
 * shape.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TrumpetRecoveryModel implements TrumpetRecoveryContract.Model{

    @Override
    public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().selectTrumpet(paramsMap);
    }

    @Override
    public Flowable<AtDataObject<AccountValueBean>> assessValue(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().assessValue(params);
    }

    @Override
    public Flowable<AtDataObject> applicationForRecycling(Map<String, Object> paramsMap) {
        // Returns a bare AtDataObject with no payload type.
        return BmAccountTransactionModule.getInstance().applicationForRecycling(paramsMap);
    }
}
