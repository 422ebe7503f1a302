/*
 * Mirrors the purchased contract for sold items: a map-driven list query and an int-keyed
 * statistics query, both as AtDataObject Flowables, with View callbacks that take the unwrapped
 * list or totals.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 已卖出
 */
public interface AlreadySoldContract {
    interface Model {
        Flowable<AtDataObject<List<InAuditBean>>> alreadySold(Context context, Map<String, Object> params);

        Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(Context context, int productId, int platformId);
    }

    interface View {
        /**
         * Uses the same InAuditBean row type as the review, on-sale, purchased and closed lists.
         */
        void alreadySold(List<InAuditBean> list);

        void alreadySoldStatistics(RecoveryRecordStatisticsBean data);
    }

    interface Presenter {
        void alreadySold(Context context, Map<String, Object> params);

        void alreadySoldStatistics(Context context, int pageNum, int platformId);
    }
}
