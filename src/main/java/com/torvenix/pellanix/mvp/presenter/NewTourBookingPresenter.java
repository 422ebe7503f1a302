/*
 * Loads one page of tour-booking app entries on a background thread and delivers the result to the
 * view on the main thread. The caller's parameters also carry the paging state: the "pageNum"
 * entry decides whether a result fills the list, shows an empty or error page, or appends to the
 * list, ends paging or reports a paging failure. Server replies whose status is not 1 are turned
 * into errors and go through the same error handler as transport failures, so the view is told of
 * both in the same way.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.NewTourBookingContract;
import com.torvenix.pellanix.mvp.model.NewTourBookingModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class NewTourBookingPresenter implements NewTourBookingContract.Presenter {

    private Context mContext;
    private NewTourBookingContract.Model mModel;
    private NewTourBookingContract.View mView;

    /**
     * The model is built here, not passed in. The view may be null, and both result callbacks
     * check it before use.
     */
    public NewTourBookingPresenter(Context context,NewTourBookingContract.View view){
        this.mContext = context;
        this.mModel = new NewTourBookingModel();
        this.mView = view;
    }

    /**
     * params must hold "pageNum". It is compared as text, so Integer 1 and the string "1" both
     * mean the first page, while a missing key becomes "null" and counts as a later page.
     */
    @Override
    public void getNewTourBookingList(Map<String, Object> params) {
        mModel.getNewTourBookingList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> data) {
                        if (data != null && data.getStatus() == 1){
                            // On the first page a non-empty list is sent with the true flag, and
                            // an empty or null list shows the empty view.
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(params.get("pageNum")))){
                                if (data.getContent() != null && data.getContent().size() > 0){
                                    if (mView != null) {
                                        mView.getNewTourBookingList(true,data.getContent());
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            }else {
                                // On later pages items are sent with the false flag, and an empty
                                // page tells the view there is nothing more to load.
                                if (data.getContent() != null && data.getContent().size() > 0){
                                    if (mView != null) {
                                        mView.getNewTourBookingList(false,data.getContent());
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        }else {
                            // Calling onError directly reuses its page-based routing. A null reply
                            // yields an empty message.
                            String msg = ObjectUtils.isEmpty(data) ? "" : data.getMsg();
                            onError(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(params.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
