/*
 * Implements the sold-list Model by passing each call unchanged to the object returned by
 * BmAccountTransactionModule.getInstance(); no state is kept here.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadySoldContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AlreadySoldModel implements AlreadySoldContract.Model {
    @Override
    public Flowable<AtDataObject<List<InAuditBean>>> alreadySold(Context context, Map<String, Object> params) {
        // Returns that module's Flowable as-is, adding no operators.
        return BmAccountTransactionModule.getInstance().alreadySold(context, params);
    }

    @Override
    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(Context context, int productId, int platformId) {
        return BmAccountTransactionModule.getInstance().alreadySoldStatistics(context, productId, platformId);
    }
}
