/*
 * Asks the model whether an app can be shared and hands the raw DataObject to the view, or null
 * when the request errors.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.AppListContract;
import com.torvenix.pellanix.mvp.model.AppListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AppListPresenter implements AppListContract.Presenter {

    private AppListContract.Model mModel;
    private AppListContract.View mView;

    public AppListPresenter(AppListContract.View view) {
        this.mView = view;
        mModel = new AppListModel();
    }


    @Override
    public void shareIsApp(Map<String, Object> map) {
        // The response is passed on without a status check, so the view has to inspect it. null
        // comes only from onError.
        mModel.shareableApp(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.shareIsApp(null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        mView.shareIsApp(dataObject);
                    }
                });
    }
}
