/*
 * Loads today's open-server data, which holds both time slots and server entries, on a background
 * thread and splits it for the view on the main thread. There is no paging: any failure or reply
 * whose status is not 1 shows the error view with its message.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import com.torvenix.pellanix.mvp.contract.OpenServiceTodayContract;
import com.torvenix.pellanix.mvp.model.OpenServiceTodayModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OpenServiceTodayPresenter implements OpenServiceTodayContract.Presenter {

    private Context mContext;
    private OpenServiceTodayContract.Model mModel;
    private OpenServiceTodayContract.View mView;

    public OpenServiceTodayPresenter(Context mContext,OpenServiceTodayContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new OpenServiceTodayModel();
    }

    @Override
    public void getOpenServiceTodayList(Map<String, Object> params) {
        mModel.getOpenServiceTodayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<OpenServiceTodayEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<OpenServiceTodayEntity> data) {
                        // A missing view also lands in onError, which then does nothing because it
                        // checks the view too.
                        if (data != null && mView != null && data.getStatus() == 1) {
                            if (data.getContent() != null) {
                                // Time slots are forwarded only when present. When they are
                                // absent, no call is made for them and no empty state is shown.
                                if (data.getContent().getOpenTimeVoList() != null && data.getContent().getOpenTimeVoList().size() > 0) {
                                    mView.getOpenServiceTodayDate(data.getContent().getOpenTimeVoList());
                                }
                                // The empty view depends only on the server list, so it can appear
                                // even after time slots were delivered.
                                if (data.getContent().getOpenServiceVoList() != null && data.getContent().getOpenServiceVoList().size() > 0) {
                                    mView.getOpenServiceTodayList(data.getContent().getOpenServiceVoList());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                mView.showNoDataView();
                            }
                        } else {
                            // A null reply gives an empty message; otherwise the server's message
                            // is shown.
                            String msg = ObjectUtils.isEmpty(data) ? "" : data.getMsg();
                            onError(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showErrorView(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
