/*
 * Declares the share and report contract. The Model sends five map-keyed requests, and the
 * Presenter has one action for each. The View receives the shared app list, report reasons, report
 * details, a report confirmation and a reward record. Return types are mixed: Observable, Flowable
 * and a Retrofit Call.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of MyShare: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface MyShareContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAppShareList(Map<String, Object> map);

        /**
         * Returns a Retrofit Call, which sends nothing until it is executed or enqueued, unlike
         * the Rx streams returned by the other requests.
         */
        Call<CommonSuccessBean> listRewardRecord(Map<String, Object> map);

        Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> map);

        /**
         * Returns a bare DataObject, and the View's reportSuccess likewise takes no payload.
         */
        Flowable<DataObject> report(Map<String, Object> map);

        Flowable<DataObject<ReportDetailsInfo>> reportDetails(Map<String, Object> paramMap);

    }

    interface View {

        void getAppShareList(List<AppInfoEntity> entities);

        void reaSonList(List<ReportReasonEntity> entities);

        void reportDetails(ReportDetailsInfo info);

        void reportSuccess();

        void rewardRecord(CommonSuccessBean mCommonSuccessBean);

    }

    interface Presenter {

        void getAppShareList(Map<String, Object> map);

        void listRewardRecord(Map<String, Object> map);

        void reaSonList(Map<String, Object> param);

        void report(Map<String, Object> param);

        void reportDetails(Map<String, Object> param);

    }
}
