/*
 * Three Model requests take a single long id and one takes a map, and all four return Flowable.
 * The View has one callback for GameVouchersBean data and one success callback with a boolean.
 */
package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Flowable;
import com.pellanix.basecommonlib.entity.DataObject;

import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import java.util.Map;

/**
 * Contract of VoucherAcquisition: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface VoucherAcquisitionContract {

    interface Model {

        Flowable<DataObject<GameVouchersBean>> exclusiveList(long params);

        Flowable<DataObject<GameVouchersBean>> exclusiveListNotLogin(long params);

        Flowable<DataObject> receiveVouchers(Map<String, Object> params);

        /**
         * Takes only the long id and returns a raw DataObject with no typed payload.
         */
        Flowable<DataObject> receiveWhole(long params);
    }

    interface View {

        void exclusiveList(GameVouchersBean data);

        void success(boolean one);

    }

    interface Presenter {

        void exclusiveList(long voucherId);

        void exclusiveListNotLogin(long voucherId);

        void receiveVouchers(Map<String, Object> params);

        void receiveWhole(long voucherId);

    }
}
