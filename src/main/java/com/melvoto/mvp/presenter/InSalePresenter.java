/*
 * Connects an in-sale screen's View to InSaleModel, using the same RxJava pattern: the model's
 * work runs on the io scheduler and callbacks run on the main thread. inSale and reason always
 * answer the View, passing null on a stream error, on a status other than 1 or on missing content.
 * modifyPrice and pullOffShelves share the single View onSuccess callback and differ only in the
 * tag they pass, "editPrice" or "cancel", so the View must branch on that string. Their failures
 * never reach the View; they appear only as toasts. Every onNext runs the inherited checkTokenFail
 * first and returns early when it reports true.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.InSaleContract;
import com.melvoto.mvp.model.InSaleModel;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class InSalePresenter extends BasePresenter implements InSaleContract.Presenter {
    /**
     * The one model instance behind all four requests, built in the constructor.
     */
    private InSaleContract.Model mModel;
    private InSaleContract.View mView;
    /**
     * Used for the list request's model call, for toasts and for resolving the timeout string.
     */
    private Context mContext;

    public InSalePresenter(Context context, InSaleContract.View view) {
        mView = view;
        mContext = context;
        mModel = new InSaleModel();
    }

    @Override
    public void inSale(Map<String, Object> data) {
        // The list request is the only call here that hands the Context to the model; the other
        // model calls take only the data map or nothing.
        mModel.inSale(mContext, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                    @Override
                    public void onError(Throwable exception) {
                        // Null tells the View the load failed; a rejected response below yields
                        // the same null.
                        mView.inSale(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> response) {
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        // Example: status 1 with a non-null list shows the list, while any other
                        // status or null content shows null.
                        if (response != null && response.getContent() != null && response.getStatus() == 1) {
                            mView.inSale(response.getContent());
                        } else {
                            mView.inSale(null);
                        }
                    }
                });
    }

    @Override
    public void modifyPrice(Map<String, Object> data) {
        mModel.modifyPrice(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable exception) {
                        // A missing network produces the timeout toast. Other stream errors show
                        // a server error toast.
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
                        if (response != null && response.getStatus() == 1) {
                            // The tag "editPrice" is the only thing that lets the View's shared
                            // onSuccess tell a price change from a shelf removal.
                            mView.onSuccess("editPrice");
                        } else {
                            BMToast.show(mContext, response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void pullOffShelves(Map<String, Object> data) {
        mModel.pullOffShelves(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable exception) {
                        // Same toast choice as modifyPrice: no network gives the timeout string
                        // resource, anything else gives the fixed server error text.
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
                        if (response != null && response.getStatus() == 1) {
                            // The tag "cancel" marks a completed pull-off-shelves call for the
                            // shared onSuccess handler.
                            mView.onSuccess("cancel");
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
                        mView.reason(null);
                    }

                    @Override
                    public void onNext(AtDataObject<AtModelPageInfo<ReportShareBean>> response) {
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        // Both the outer page info and its inner list must be non-null with status
                        // 1, otherwise the View gets null.
                        if (response != null && response.getContent()!= null &&response.getContent().getContent() != null && response.getStatus() == 1) {
                            mView.reason(response.getContent().getContent());
                        } else {
                            mView.reason(null);
                        }
                    }
                });
    }
}
