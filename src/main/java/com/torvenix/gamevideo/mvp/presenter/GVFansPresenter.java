/*
 * Fetches a fans list and changes follow state through GVFansModel, forwarding results to the view
 * on the Android main thread. It takes no Context, so the parameter maps come whole from the
 * caller and nothing is ever shown as a toast.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.mvp.contract.GVMyFansContract;
import com.torvenix.gamevideo.mvp.model.GVFansModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVFansPresenter implements GVMyFansContract.Presenter {
    private GVMyFansContract.Model mModel;
    private GVMyFansContract.View mView;

    public GVFansPresenter(GVMyFansContract.View view) {
        this.mView = view;
        this.mModel = new GVFansModel();
    }

    @Override
    public void getFansBeanList(Map<String, String> param) {
        // The request runs on a new thread, and the result is observed on the main thread before
        // the view is touched.
        mModel.getFansBeanList(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFansBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        // A failed request reaches the view as null.
                        mView.getFansBeanList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVFansBean>> gvFansBeanList) {
                        // Both branches forward getData(), so any non-null response reaches the
                        // view whether or not its state is "1"; a null response produces no view
                        // call at all.
                        if (gvFansBeanList != null && gvFansBeanList.getState().equals("1")) {
                            mView.getFansBeanList(gvFansBeanList.getData());
                        } else if (gvFansBeanList != null) {
                            mView.getFansBeanList(gvFansBeanList.getData());
                        }
                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> param) {
        mModel.alterAttention(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.alterAttention(null);
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // A null response is dropped without telling the view, while an error
                        // passes null; otherwise the view gets the whole object and must check its
                        // state.
                        if (gvDataObject != null) {
                            mView.alterAttention(gvDataObject);
                        }
                    }
                });
    }

}
