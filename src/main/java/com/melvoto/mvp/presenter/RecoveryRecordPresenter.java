/*
 * Loads recovery record data for a View through RecoveryRecordModel. It makes two independent
 * requests: one for summary statistics by page number and size, and one for the record list driven
 * by a parameter map. Each request runs on the RxJava io scheduler, and its callbacks run on the
 * main thread. The View always gets a callback with the content or null, except when the inherited
 * checkTokenFail returns true, in which case it gets none.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.mvp.model.RecoveryRecordModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class RecoveryRecordPresenter extends BasePresenter implements RecoveryRecordContract.Presenter {
    private RecoveryRecordContract.Model mModel;
    /**
     * The presenter keeps no Context of its own; callers supply one on each request instead.
     */
    private RecoveryRecordContract.View mView;

    public RecoveryRecordPresenter(RecoveryRecordContract.View view) {
        mView = view;
        mModel = new RecoveryRecordModel();
    }


    @Override
    public void recordStatistics(Context mContext, int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded unchanged; this class applies no range check or
        // default to them.
        mModel.recordStatistics(mContext,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<RecoveryRecordStatisticsBean>>() {
                    @Override
                    public void onError(Throwable exception) {
                        // A stream error and a rejected response both reach the View as null.
                        mView.recordStatistics(null);
                    }

                    @Override
                    public void onNext(AtDataObject<RecoveryRecordStatisticsBean> response) {
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        // Statistics are delivered only when content is non-null and the status is
                        // 1; any other case gives null.
                        if (response != null && response.getContent() != null && response.getStatus() == 1) {
                            mView.recordStatistics(response.getContent());
                        } else {
                            mView.recordStatistics(null);
                        }
                    }
                });
    }

    @Override
    public void recoveryRecord(Context mContext, Map<String, Object> params) {
        // The params map is passed straight to the model, so it is the caller's job to choose
        // which keys it holds.
        mModel.recoveryRecord(mContext,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<RecoveryRecordBean>>>() {
                    @Override
                    public void onError(Throwable exception) {
                        mView.recoveryRecord(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<RecoveryRecordBean>> response) {
                        // When the token check returns true the View's recoveryRecord is not
                        // called at all.
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        if (response != null && response.getContent() != null && response.getStatus() == 1) {
                            // A status-1 response with an empty list is passed on as that empty
                            // list, not as null.
                            mView.recoveryRecord(response.getContent());
                        } else {
                            mView.recoveryRecord(null);
                        }
                    }
                });
    }
}
