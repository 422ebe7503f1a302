/*
 * Fetches one voucher's details as a Retrofit Call from the shared BamenCashFlowModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.VoucherDetailsContract;
import java.util.Map;
import retrofit2.Call;

/**
 * Data source of VoucherDetails: each request goes unchanged to BamenCashFlowModule.
 */
public class VoucherDetailsModel implements VoucherDetailsContract.Model {

    /**
     * All parameters are strings, and the Call does nothing until the caller executes or enqueues
     * it.
     */
    @Override
    public Call<DataObject<CashCouponDetailsBean>> voucherDetails(Map<String, String> function) {
        return BamenCashFlowModule.getInstance().voucherDetails(function);
    }
}
