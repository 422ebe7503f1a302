/*
 * Drives three server requests for the recovery screen, each fetched from the model on an IO
 * thread and delivered on the Android main thread to the view given at construction. Every
 * non-null response first goes through checkTokenFail from the base presenter, and if that returns
 * true the handler stops without telling the view. Status 1 marks success: a recycling application
 * calls onSuccess, a value assessment hands the whole response back with a request-result flag,
 * and trumpet selection passes the content list. Failures reach the view as well, except a failed
 * recycling request, which only shows a toast when there is no network.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;
import com.melvoto.mvp.model.TrumpetRecoveryModel;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TrumpetRecoveryPresenter extends BasePresenter implements TrumpetRecoveryContract.Presenter {

    /**
     * Receives every result callback; all of them run on the main thread because of observeOn.
     */
    private TrumpetRecoveryContract.View mView;
    private TrumpetRecoveryContract.Model mModel;

    public TrumpetRecoveryPresenter(TrumpetRecoveryContract.View mView) {
        this.mView = mView;
        // The model is always created here, so callers cannot supply a different one.
        mModel = new TrumpetRecoveryModel();
    }

    @Override
    public void applicationForRecycling(Context context, Map<String, Object> params) {
        mModel.applicationForRecycling(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors while the network is available show nothing and never reach the
                        // view.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.net_work_not_connect));
                        }
                    }

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        // Only status 1 counts as success; any other status shows the server
                        // message as a toast instead of notifying the view.
                        if (atDataObject != null && atDataObject.getStatus() == 1) {
                            mView.onSuccess();
                        } else {
                            BMToast.show(context, atDataObject.getMsg());
                        }
                    }
                });
    }

    @Override
    public void assessValue(Map<String, Object> params) {
        mModel.assessValue(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<AccountValueBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a thrown error the view still gets a response object, built with
                        // false, so errors and server replies arrive through the same callback.
                        mView.assessValue(new AtDataObject<>(false));
                    }

                    @Override
                    public void onNext(AtDataObject<AccountValueBean> atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        if (atDataObject != null && atDataObject.getStatus() == 1) {
                            // The reqResult flag lets the view tell success from failure without
                            // re-reading the status; for example, status 1 gives true and status 0
                            // gives false.
                            atDataObject.setReqResult(true);
                            mView.assessValue(atDataObject);
                        } else {
                            atDataObject.setReqResult(false);
                            mView.assessValue(atDataObject);
                        }
                    }
                });
    }

    @Override
    public void selectTrumpet(Map<String, Object> params) {
        mModel.selectTrumpet(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TrumpetEntity>>>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.selectTrumpet(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<TrumpetEntity>> atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        // Null content is treated like a failed status, so the view receives null
                        // for thrown errors, empty replies and statuses other than 1 alike, and a
                        // list only on success.
                        if (atDataObject != null && atDataObject.getContent() != null && atDataObject.getStatus() == 1) {
                            mView.selectTrumpet(atDataObject.getContent());
                        } else {
                            mView.selectTrumpet(null);
                        }
                    }
                });

    }
}
