/*
 * Implements the purchased-items Model by forwarding both of its queries, the item list and its
 * statistics, to the BmAccountTransactionModule singleton. The Android Context is handed through
 * with each request, and this class keeps no reference to it.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadyPurchasedContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AlreadyPurchasedModel implements AlreadyPurchasedContract.Model {
    @Override
    public Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(Context context, Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().alreadyPurchased(context,params);
    }

    @Override
    public Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(Context context, int userId, int appId) {
        // userId and appId are plain ints, while the list query uses a map, so the statistics
        // request takes no other filters at this layer.
        return BmAccountTransactionModule.getInstance().alreadyPurchasedStatistics(context,userId,appId);
    }
}
