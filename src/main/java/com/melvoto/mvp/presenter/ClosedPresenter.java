/*
 * Requests a list of InAuditBean records through the model on an io scheduler and delivers the
 * outcome on the main thread to the view's closed method. The view gets the list only when the
 * status is 1 and content is present. Errors, null replies and any other status deliver null,
 * while a token failure reported by checkTokenFail delivers nothing.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.ClosedContract;
import com.melvoto.mvp.model.ClosedModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ClosedPresenter  extends BasePresenter implements ClosedContract.Presenter {
    private ClosedContract.View mView;
    private ClosedContract.Model mModel;


    public ClosedPresenter(ClosedContract.View view) {
        this.mView = view;
        mModel = new ClosedModel();
    }


    @Override
    public void closed(Map<String, Object> paramHashMap) {
        mModel.closed(paramHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Errors produce null without a toast, so the view receives null for
                        // failures and for empty replies alike.
                        mView.closed(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> atDataObject) {

                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg())) {
                            return;
                        }

                        // Any of the three conditions sends null. For example, status 1 with null
                        // content is treated the same as a failed status.
                        if (atDataObject == null || atDataObject.getContent() == null || atDataObject.getStatus() != 1){
                            mView.closed(null);
                        }else {
                            mView.closed(atDataObject.getContent());
                        }
                    }
                });
    }
}
