/*
 * Implements the recycle-record Model by passing both calls unchanged to the object returned by
 * BmAccountTransactionModule.getInstance() and returning its Flowables as-is; no state is kept.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class RecoveryRecordModel implements RecoveryRecordContract.Model {
    @Override
    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(Context context, int productId, int platformId) {
        // productId and platformId are passed through in the same order they arrive.
        return BmAccountTransactionModule.getInstance().recordStatistics(context, productId, platformId);
    }

    @Override
    public Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(Context context, Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().recoveryRecord(context, params);
    }
}
