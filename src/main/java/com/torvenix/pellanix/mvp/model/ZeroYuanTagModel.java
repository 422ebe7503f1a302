/*
 * Claims vouchers for the zero-yuan tag screen through the shared BamenCashFlowModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.ZeroYuanTagContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of ZeroYuanTag: each request goes unchanged to BamenCashFlowModule.
 */
public class ZeroYuanTagModel implements ZeroYuanTagContract.Model {

    /**
     * Uses the same module method as VoucherAcquisitionModel's receiveVouchers and returns a raw
     * DataObject.
     */
    @Override
    public Flowable<DataObject> receiveVouchers(Map<String, Object> params) {
        return BamenCashFlowModule.getInstance().receiveVouchers(params);
    }
}
