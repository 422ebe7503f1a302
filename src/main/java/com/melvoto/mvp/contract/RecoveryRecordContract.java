/*
 * Declares the recycle-record screen: a statistics call returning the shared totals bean and a
 * map-driven list of RecoveryRecordBean rows, each wrapped in an AtDataObject Flowable.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 回收记录
 */
public interface RecoveryRecordContract {
    interface Model {
        Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(Context context, int productId, int platformId);

        Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(Context context, Map<String, Object> params);
    }

    interface View {
        void recordStatistics(RecoveryRecordStatisticsBean bean);

        /**
         * Receives the unwrapped list; the AtDataObject envelope does not reach the View.
         */
        void recoveryRecord(List<RecoveryRecordBean> results);
    }

    interface Presenter {
        void recordStatistics(Context mContext, int pageNo, int pageSize);

        void recoveryRecord(Context mContext, Map<String, Object> params);
    }
}
