/*
 * Fetches the user's income statement entries from the shared BmTaskCenterModule instance, with no
 * state or threading of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.IncomeDetailsContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Data source of IncomeDetails: each request goes unchanged to BmTaskCenterModule.
 */
public class IncomeDetailsModel implements IncomeDetailsContract.Model {

    /**
     * Any paging or filter keys come from the caller's map, and the caller picks the threads when
     * it subscribes.
     */
    @Override
    public Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().incomeStatement(params);
    }
}
