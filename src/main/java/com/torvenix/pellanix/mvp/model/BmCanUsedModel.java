/*
 * Hands the String-valued map to BamenCashFlowModule's cardVoucher and returns the Retrofit Call
 * as is. No request is made until the caller executes or enqueues it.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;
import java.util.Map;
import retrofit2.Call;

/**
 * Data source of BmCanUsed: each request goes unchanged to BamenCashFlowModule.
 */
public class BmCanUsedModel implements BmCanUsedContract.Model {

    @Override
    public Call<DataObject<CardWrapBean>> cardVoucher(Map<String, String> map) {
        return BamenCashFlowModule.getInstance().cardVoucher(map);
    }
}
