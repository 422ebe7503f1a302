/*
 * Lists the vouchers a user can collect and claims them, one at a time or all at once, through the
 * shared BamenCashFlowModule instance.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.VoucherAcquisitionContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Model of VoucherAcquisition: the requests go to BamenCashFlowModule.
 */
public class VoucherAcquisitionModel implements VoucherAcquisitionContract.Model {

    /**
     * This method, exclusiveListNotLogin and receiveWhole take a single long rather than a map;
     * the caller picks the logged-in or not-logged-in list.
     */
    @Override
    public Flowable<DataObject<GameVouchersBean>> exclusiveList(long params) {
        return BamenCashFlowModule.getInstance().exclusiveList(params);
    }

    @Override
    public Flowable<DataObject<GameVouchersBean>> exclusiveListNotLogin(long params) {
        return BamenCashFlowModule.getInstance().exclusiveListNotLogin(params);
    }

    /**
     * The only call here that takes a parameter map; ZeroYuanTagModel uses the same module method.
     */
    @Override
    public Flowable<DataObject> receiveVouchers(Map<String, Object> params) {
        return BamenCashFlowModule.getInstance().receiveVouchers(params);
    }

    /**
     * Returns a raw DataObject, so only its status and message are typed.
     */
    @Override
    public Flowable<DataObject> receiveWhole(long params) {
        return BamenCashFlowModule.getInstance().receiveWhole(params);
    }
}
