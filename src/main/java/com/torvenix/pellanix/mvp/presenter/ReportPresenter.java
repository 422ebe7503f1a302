package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ReportContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Report screen: loads the report reasons of a module and submits a report; the result reaches the
 * view as a CommonSuccessBean that is successful only for status 1.
 */
public class ReportPresenter implements ReportContract.ReportPresenter {

    private final Context mContext;
    private final ReportContract.ReportView mView;

    public ReportPresenter(Context context, ReportContract.ReportView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getReportReasons(Map<String, Object> params) {
        BmTaskCenterModule.getInstance().reaSonList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ReportReasonEntity>>>() {
                    @Override
                    public void onNext(DataObject<List<ReportReasonEntity>> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1 && dataObject.getContent() != null) {
                            mView.onReportReasons(dataObject.getContent());
                        }
                    }
                });
    }

    @Override
    public void submitReport(Map<String, Object> params) {
        BmTaskCenterModule.getInstance().report(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        mView.onReportResult(new CommonSuccessBean(dataObject != null && dataObject.getStatus() == 1));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onReportResult(new CommonSuccessBean(false));
                    }
                });
    }
}
