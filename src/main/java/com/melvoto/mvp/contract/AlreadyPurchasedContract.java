/*
 * Declares the purchased-list screen: a paged list query driven by a parameter map and a separate
 * statistics query keyed by two ints, each returning an AtDataObject Flowable whose contents the
 * View receives unwrapped.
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
 * 已购买
 */
public interface AlreadyPurchasedContract {
    interface Model {
        Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(Context context, Map<String, Object> params);

        /**
         * Returns the shared RecoveryRecordStatisticsBean also used by the sold and recycle record
         * screens.
         */
        Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(Context context, int userId, int appId);
    }

    interface View {
        void alreadyPurchased(List<InAuditBean> list);

        void alreadyPurchasedStatistics(RecoveryRecordStatisticsBean data);
    }

    interface Presenter {
        void alreadyPurchased(Context context, Map<String, Object> params);

        void alreadyPurchasedStatistics(Context context, int pageNum, int platformId);
    }
}
