/*
 * Loads a user's profile data and changes a follow state, passing each server reply to the view.
 * Both methods take a parameter map built by the caller, run the model request on a new thread and
 * call back on the main thread.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.mvp.contract.GVUserContract;
import com.torvenix.gamevideo.mvp.model.GVUserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVUserPresenter implements GVUserContract.Presenter {

    private GVUserContract.View mView;
    private GVUserContract.Model mModel;

    public GVUserPresenter(GVUserContract.View view) {
        mView = view;
        mModel = new GVUserModel();
    }

    @Override
    public void getUserData(Map<String, String> params) {
        mModel.getUserData(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVUserBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error reaches the view as null, the same value as an
                        // unsuccessful reply, so the view cannot tell the two apart.
                        mView.getUserData(null);
                    }

                    @Override
                    public void onNext(GVDataObject<GVUserBean> gvDataObject) {
                        boolean result = gvDataObject != null;
                        // A reply with state "1" passes its data bean to the view; a reply with
                        // any other state passes null.
                        if (result & gvDataObject.getState().equals(String.valueOf(1))) {
                            GVUserBean gvUserBean = gvDataObject.getData();
                            mView.getUserData(gvUserBean);
                        } else {
                            mView.getUserData(null);
                        }
                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> params) {
        mModel.alterAttention(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error is reported to the view as a null reply.
                        mView.alterAttention(null);
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // The whole reply goes to the view whatever its state, so the view must
                        // check the state itself; a null reply produces no view call at all.
                        if (gvDataObject != null) {
                            mView.alterAttention(gvDataObject);
                        }

                    }
                });
    }

}
