/*
 * Loads the user's audit list: the caller supplies the request map, GVMyAuditModel fetches it off
 * the main thread, and the result is delivered on the main thread to the view's getAuditBeanList,
 * with null on error.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.mvp.contract.GVMyAuditContract;
import com.torvenix.gamevideo.mvp.model.GVMyAuditModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVMyAuditPresenter implements GVMyAuditContract.Presenter {


    private GVMyAuditContract.Model mModel;
    private GVMyAuditContract.View mView;

    public GVMyAuditPresenter(GVMyAuditContract.View view) {
        this.mView = view;
        this.mModel = new GVMyAuditModel();
    }

    @Override
    public void getAuditBeanList(Map<String, String> map) {
        mModel.getAuditBeanList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVAuditBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getAuditBeanList(null);
                    }
                    @Override
                    public void onNext(GVDataObject<List<GVAuditBean>> listGVDataObject) {
                        // Both branches forward getData for any non-null reply whatever its state,
                        // so the view sees null only on error or when the data is absent. A null
                        // reply makes no view call at all.
                        if (listGVDataObject != null && listGVDataObject.getState().equals("1")) {
                            mView.getAuditBeanList(listGVDataObject.getData());
                        }else if (listGVDataObject != null){
                            mView.getAuditBeanList(listGVDataObject.getData());
                        }
                    }
                });
    }
}
