/*
 * Connects an in-audit screen's View to InAuditModel. Each public method asks the model for one
 * Observable, runs it on the RxJava io scheduler and handles results on the Android main thread.
 * The list and reason loads always answer the View: they pass null on a stream error, on any
 * status other than 1 or when content is missing, so the View must read null as a failed load.
 * cancelSale reports success through onSuccess and shows failures only as toasts. Every onNext
 * first passes the status and message to the inherited checkTokenFail and stops there when it
 * returns true.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.InAuditContract;
import com.melvoto.mvp.model.InAuditModel;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class InAuditPresenter extends BasePresenter implements InAuditContract.Presenter {
    /**
     * Created once in the constructor and never replaced, so all three requests go through this
     * one model instance.
     */
    private InAuditContract.Model mModel;
    private InAuditContract.View mView;
    /**
     * Passed to the model for the list request and used for every toast and string resource lookup
     * in the callbacks.
     */
    private Context mContext;

    public InAuditPresenter(Context context, InAuditContract.View view) {
        mView = view;
        mContext = context;
        mModel = new InAuditModel();
    }

    @Override
    public void inAudit(Map<String, Object> account) {
        // subscribeOn runs the model's work on the io scheduler, and observeOn moves both
        // callbacks to the main thread so they can touch the View directly.
        mModel.inAudit(mContext,account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                    @Override
                    public void onError(Throwable exception) {
                        // A stream failure reaches the View as null, the same value a rejected
                        // response produces, so the View cannot tell the two cases apart.
                        mView.inAudit(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> response) {
                        // The token check runs before the success test; when it returns true the
                        // View gets no callback at all, not even null.
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        // For example, status 1 with an empty list passes that empty list through,
                        // while status 1 with null content, or status 0 with a list, both deliver
                        // null.
                        if (response != null && response.getContent() != null && response.getStatus() == 1) {
                            mView.inAudit(response.getContent());
                        } else {
                            mView.inAudit(null);
                        }
                    }
                });
    }

    @Override
    public void cancelSale(Map<String, Object> data) {
        mModel.cancelSale(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable exception) {
                        // A timeout toast is shown when the network is unavailable, a server
                        // error toast otherwise. No View callback is made.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, mContext.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(mContext, "服务器异常");
                        }

                    }

                    @Override
                    public void onNext(AtDataObject response) {
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        // Success depends only on status 1 and ignores content; any other status
                        // shows the response's own message as a toast, and the View is not called.
                        if (response != null && response.getStatus() == 1) {
                            mView.onSuccess();
                        } else {
                            BMToast.show(mContext, response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void reason() {
        mModel.reason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<AtModelPageInfo<ReportShareBean>>>() {
                    @Override
                    public void onError(Throwable exception) {
                        // Errors here map to null rather than a toast, which matches the list load
                        // above.
                        mView.reason(null);
                    }

                    @Override
                    public void onNext(AtDataObject<AtModelPageInfo<ReportShareBean>> response) {
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        // The reasons sit two levels down, inside the page info; both levels must
                        // be non-null and the status must be 1, otherwise the View receives null.
                        if (response != null && response.getContent()!=null&&response.getContent().getContent() != null && response.getStatus() == 1) {
                            mView.reason(response.getContent().getContent());
                        } else {
                            mView.reason(null);
                        }
                    }
                });
    }
}
