/*
 * Loads and acts on one trade listing: five detail requests (in sale, purchased, sold, closed, in
 * audit), a goods status check, three actions (price change, removal from shelves, sale
 * cancellation) and a list of reasons. Each method passes its parameter map to a
 * TransactionDetailsModel, runs the request on the RxJava IO scheduler and handles the result on
 * the Android main thread. Detail and status failures switch the shared LoadService page to a
 * timeout or error callback, action failures show toasts through the stored Context, and reason
 * failures hand null to the view. Whenever checkTokenFail returns true, handling ends there, in
 * every method except goodsStatus, which never calls it.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.melvoto.mvp.model.TransactionDetailsModel;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The presenter keeps no per-request state and holds no subscriptions, so several requests can be
 * in flight at once and each result reaches the view on its own.
 */
public class TransactionDetailsPresenter extends BasePresenter implements TransactionDetailsContract.Presenter {

    /**
     * Receives every successful result; no success path checks it for null, so it must stay valid
     * while requests are running.
     */
    private TransactionDetailsContract.View mView;

    private TransactionDetailsContract.Model mModel;
    /**
     * Used only by the three action methods, to show toasts and read the timeout string, so it
     * must be non-null when their results arrive.
     */
    private Context context;
    /**
     * Every use is null-checked, so building the presenter with a null LoadService makes detail
     * and status failures silent instead of switching the page.
     */
    private LoadService loadService;

    /**
     * Creates its own TransactionDetailsModel rather than taking one, so each presenter instance
     * works with a fresh model.
     */
    public TransactionDetailsPresenter(Context context,TransactionDetailsContract.View mView,LoadService loadService){
        this.mView=mView;
        this.context=context;
        this.loadService=loadService;
        this.mModel = new TransactionDetailsModel();
    }
    /**
     * Requests the details of a listing still on sale; the map goes to the model unchanged, and
     * the result is delivered to mView.inAuditDetails, the same view method all five detail
     * requests use.
     */
    @Override
    public void InSaleDetails(Map<String , Object> map) {
        mModel.InSaleDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        // With no LoadService there is nowhere to show the failure, so the error
                        // is dropped.
                        if(loadService!=null) {
                            // A failure while no network is available is shown as a timeout page;
                            // any failure while connected, for example a server error response,
                            // shows the generic error page.
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> dataObject) {
                        // When checkTokenFail reports a token failure, handling stops here, so
                        // neither the content nor the error page is shown.
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        // Success needs status 1 and non-null content. A null response, status 0
                        // with content, or status 1 with null content all fall to the error page;
                        // for a null response the token check above is skipped and this test is
                        // false.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.inAuditDetails(dataObject.getContent());
                        }else{
                            if(loadService!=null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                });
    }

    /**
     * Purchased-order details, with the same flow as InSaleDetails, including delivery to
     * mView.inAuditDetails.
     */
    @Override
    public void alreadyPurchasedDetails(Map<String, Object> map) {
        mModel.alreadyPurchasedDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if(loadService!=null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.inAuditDetails(dataObject.getContent());
                        } else{
                            if(loadService!=null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                });
    }

    /**
     * Sold-order details, handled the same way as the other detail requests.
     */
    @Override
    public void alreadySoldDetails(Map<String, Object> map) {
        mModel.alreadySoldDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if(loadService!=null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.inAuditDetails(dataObject.getContent());
                        }else{
                            if(loadService!=null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                });
    }

    /**
     * Closed-order details, handled the same way as the other detail requests.
     */
    @Override
    public void closedDetails(Map<String, Object> map) {
        mModel.closedDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if(loadService!=null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.inAuditDetails(dataObject.getContent());
                        }else{
                            if(loadService!=null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                });
    }

    /**
     * In-audit details; this is the one detail request whose view callback name matches the
     * request.
     */
    @Override
    public void inAuditDetails(Map<String, Object> map) {
        mModel.inAuditDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if(loadService!=null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.inAuditDetails(dataObject.getContent());
                        }else {
                            if(loadService!=null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                });
    }

    /**
     * Fetches a commodity's current status into mView.goodsStatus; it does not call
     * checkTokenFail, so a token-failure status is treated like any other status that is not 1.
     */
    @Override
    public void goodsStatus(Map<String, Object> map) {
        mModel.goodsStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TradingCommodityInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        if(loadService!=null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TradingCommodityInfo> dataObject) {
                        // A null response is ignored here and leaves the page as it was, whereas
                        // the detail requests show the error page for it.
                        if (dataObject != null) {
                            if (dataObject.getContent() != null && dataObject.getStatus() == 1) {
                                mView.goodsStatus(dataObject.getContent());
                            }else{
                                if(loadService!=null) {
                                    loadService.showCallback(ErrorCallback.class);
                                }

                            }
                        }
                    }

                });
    }

    /**
     * Submits a price change. Failures are reported as toasts rather than page states, and only
     * status 1 counts as success, reported through mView.onSuccess.
     */
    @Override
    public void modifyPrice(Map<String, Object> map) {
        mModel.modifyPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {

                    @Override
                    public void onError(Throwable e) {
                        // A missing network produces the timeout toast, any other request error
                        // a server error toast.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            // context.getString needs a non-null Context, so the presenter must be
                            // built with one before any action method's result can arrive.
                            BMToast.show(context, context.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(context, "服务器异常");
                        }
                    }

                    @Override
                    public void onNext(AtDataObject dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                mView.onSuccess();
                            } else {
                                // For any status other than 1 the server's own message is shown;
                                // for example, status 0 with a message shows that message. A null
                                // response shows nothing at all.
                                BMToast.show(context, dataObject.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * Takes the listing off the shelves. Success goes to mView.cancelTransactionSuccess, the same
     * callback cancelSale uses, so the view cannot tell the two actions apart by callback.
     */
    @Override
    public void pullOffShelves(Map<String, Object> map) {
        mModel.pullOffShelves(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {

                    @Override
                    public void onError(Throwable e) {
                        // Same toast choice as modifyPrice: the timeout text when no network is
                        // available, a fixed server-error text otherwise.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(context, "服务器异常");
                        }
                    }

                    @Override
                    public void onNext(AtDataObject dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                mView.cancelTransactionSuccess();
                            } else {
                                BMToast.show(context, dataObject.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * Cancels a sale with the same toast and success handling as pullOffShelves.
     */
    @Override
    public void cancelSale(Map<String, Object> map) {
        mModel.cancelSale(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {

                    @Override
                    public void onError(Throwable e) {
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.network_connected_timeout));
                        } else {
                            BMToast.show(context, "服务器异常");
                        }
                    }

                    @Override
                    public void onNext(AtDataObject dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                mView.cancelTransactionSuccess();
                            } else {
                                BMToast.show(context, dataObject.getMsg());
                            }
                        }
                    }

                });
    }
    /**
     * Loads the list of reasons and takes no parameters. The view gets the list on success and
     * null on every failure, so it must handle null.
     */
    @Override
    public void reason() {
        mModel.reason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<AtModelPageInfo<ReportShareBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Every request error, including loss of network, becomes a null list;
                        // this method uses no LoadService state and no toast.
                        mView.reason(null);
                    }

                    @Override
                    public void onNext(AtDataObject<AtModelPageInfo<ReportShareBean>> resplist) {
                        if (resplist != null && checkTokenFail(resplist.getStatus(), resplist.getMsg())){
                            return;
                        }
                        // The list sits two levels deep, because the response content is a page
                        // info whose own content is the list. Both levels must be non-null, and
                        // the status must be 1.
                        if ((resplist != null && resplist.getContent() != null && resplist.getContent().getContent() != null&&resplist.getStatus() == 1)) {
                            mView.reason(resplist.getContent().getContent());
                        }else {

                            mView.reason(null);
                        }
                    }

                });
    }
}
