/*
 * Presenter for the income-statement screen. It passes request parameters to a model that the
 * constructor creates. The request runs on the IO scheduler, and the outcome is delivered to the
 * view on the Android main thread. Both an error and a result end in a call to incomeStatement on
 * the view, carrying either the content list or null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.mvp.contract.IncomeDetailsContract;
import com.torvenix.pellanix.mvp.model.IncomeDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 收支明细相关presenter
 */

public class IncomeDetailsPresenter implements IncomeDetailsContract.Presenter {

    private IncomeDetailsContract.View mView;
    private IncomeDetailsContract.Model mModel;


    public IncomeDetailsPresenter(IncomeDetailsContract.View mView) {
        this.mView = mView;
        // The model is built here rather than injected, so each presenter instance has its own
        // IncomeDetailsModel.
        mModel = new IncomeDetailsModel();
    }


    /**
     * @param params 请求参数
     * @Description 查询我的收支明细
     */
    @Override
    public void incomeStatement(Map<String, Object> params) {

        mModel.incomeStatement(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<List<IncomeDetailsEntity>>>() {
            @Override
            public void onError(Throwable throwable) {
                mView.incomeStatement(null);
            }

            @Override
            public void onNext(DataObject<List<IncomeDetailsEntity>> dataObject) {
                // Status 1 is the only accepted success code. A null wrapper, null content or any
                // other status is reported to the view as null, just like a stream error, so the
                // view cannot tell these cases apart.
                if (dataObject == null || dataObject.getContent() == null || dataObject.getStatus() != 1) {
                    mView.incomeStatement(null);
                } else {
                    mView.incomeStatement(dataObject.getContent());
                }
            }
        });

    }
}
