/*
 * Implements the treasure record Model with a single pass-through to the
 * BmAccountTransactionModule singleton. The params map, including any paging values the caller
 * puts in it, is forwarded unchanged, and the Flowable is returned as is.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureRecordBean;
import com.melvoto.mvp.contract.TreasureRecordContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TreasureRecordModel implements TreasureRecordContract.Model {
    @Override
    public Flowable<AtDataObject<List<TreasureRecordBean>>> getTreasureRecord(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getTreasureRecord(params);
    }
}
