/*
 * Fetches the spring festival activity state using only the shared public parameters and hands the
 * content to the view, passing null on error.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.SpringActivityBean;
import com.torvenix.pellanix.mvp.contract.SpringActivityContract;
import com.torvenix.pellanix.mvp.model.SpringActivityModel;
import com.pellanix.basecommonlib.utils.MD5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SpringActivityPresenter implements SpringActivityContract.Presenter {

    private final SpringActivityModel mModel;
    private final SpringActivityContract.View mView;

    public SpringActivityPresenter(SpringActivityContract.View mView) {
        mModel = new SpringActivityModel();
        this.mView = mView;
    }

    @Override
    public void getSpringFestivalActivities() {
        // Public parameters are built from the application instance, so this presenter needs no
        // Context of its own.
        Map<String, Object> publicParams = MD5Util.getPublicParams(BamenApplication.getInstance());
        mModel.getSpringFestivalActivities(publicParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<SpringActivityBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.springActivityStatus(null);
                    }

                    @Override
                    public void onNext(DataObject<SpringActivityBean> result) {
                        // A result without content sends nothing, unlike an error, which sends
                        // null. The view may therefore get no callback for a request.
                        if (result != null && result.getContent() != null) {
                            mView.springActivityStatus(result.getContent());
                        }
                    }
                });
    }
}
