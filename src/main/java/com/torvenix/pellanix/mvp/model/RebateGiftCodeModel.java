/*
 * Loads rebate gift codes and the rebate gift bag by passing each request map unchanged to the
 * shared BmTaskCenterModule.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeListBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateGiftCodeContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RebateGiftCodeModel implements RebateGiftCodeContract.Model {

    @Override
    public Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(Map<String, Object> map) {
        // Both methods return Observables; this one yields a list of codes, while getRebateGiftBag
        // yields a single RebateGiftCodeListBean.
        return BmTaskCenterModule.getInstance().getRebateGiftCodeData(map);
    }

    @Override
    public Observable<DataObject<RebateGiftCodeListBean>> getRebateGiftBag(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getRebateGiftBag(map);
    }
}
