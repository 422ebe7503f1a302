/*
 * Provides two paged cash-flow lists, bills and flowing records. Each comes as a Retrofit Call
 * from the shared BamenCashFlowModule instance and takes string-only parameters.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.MyBillContract;
import java.util.Map;
import retrofit2.Call;

/**
 * Data source of MyBill: each request goes unchanged to BamenCashFlowModule.
 */
public class MyBillModel implements MyBillContract.Model {

    /**
     * Returns a page of BillBean entries inside ModelPageInfo; the Call runs only once the caller
     * executes or enqueues it.
     */
    @Override
    public Call<DataObject<ModelPageInfo<BillBean>>> billList(Map<String, String> function) {
        return BamenCashFlowModule.getInstance().billList(function);
    }

    /**
     * Same shape as billList, but each page holds FlowingInfo records.
     */
    @Override
    public Call<DataObject<ModelPageInfo<FlowingInfo>>> flowingList(Map<String, String> function) {
        return BamenCashFlowModule.getInstance().flowingList(function);
    }
}
