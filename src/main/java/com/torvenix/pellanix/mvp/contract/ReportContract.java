/*
 * Declares a contract whose Model, View and Presenter are empty. ReportPresenter fetches reasons
 * and submits a report from parameter maps. ReportView gets report details, a reason list, a
 * CommonSuccessBean result and an AppInfoEntity list.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import java.util.List;
import java.util.Map;

/**
 * Contract of Report: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ReportContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

    }

    interface ReportView {

        void onReportDetails(ReportDetailsInfo info);

        void onReportReasons(List<ReportReasonEntity> data);

        void onReportResult(CommonSuccessBean data);

        void onAppList(List<AppInfoEntity> review);

    }

    interface ReportPresenter {

        void getReportReasons(Map<String, Object> params);

        void submitReport(Map<String, Object> params);

    }
}
