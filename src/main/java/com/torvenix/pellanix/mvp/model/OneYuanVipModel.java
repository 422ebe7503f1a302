/*
 * Fetches the full VIP privilege data as a Retrofit Call from the shared BamenCashFlowModule
 * instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.OneYuanVipContract;
import java.util.Map;
import retrofit2.Call;

/**
 * Data source of OneYuanVip: each request goes unchanged to BamenCashFlowModule.
 */
public class OneYuanVipModel implements OneYuanVipContract.Model {

    /**
     * All parameters are strings, and the returned Call does nothing until the caller executes or
     * enqueues it.
     */
    @Override
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> function) {
        return BamenCashFlowModule.getInstance().allPrivilege(function);
    }
}
