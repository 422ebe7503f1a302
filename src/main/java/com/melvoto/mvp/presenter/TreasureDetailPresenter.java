/*
 * Drives a treasure purchase with three requests: loading the treasure's details, fetching the pay
 * info for buying it, and placing the purchase. Each passes its map to a TreasureDetailModel and
 * reports through its own view callbacks. A failure in one step reaches only that step's error
 * methods: onNetError or onError for details, getPayInfoError for pay info, onPayError for the
 * purchase.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.contract.TreasureDetailContract;
import com.melvoto.mvp.model.TreasureDetailModel;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Presenter for the treasure detail screen. Requests run on IO and results reach the view on the
 * main thread. Only a refused pay info passes through checkTokenFail, and its view still gets the message.
 */
public class TreasureDetailPresenter extends BasePresenter implements TreasureDetailContract.Presenter {

    /**
     * Both fields are final and set once in the constructor, which creates the model itself.
     */
    private final TreasureDetailContract.Model mModel;
    private final TreasureDetailContract.View mView;

    public TreasureDetailPresenter(TreasureDetailContract.View view){
        mView = view;
        mModel = new TreasureDetailModel();
    }
    /**
     * Loads treasure details. A null response and a request failure while connected both produce
     * the same fixed failure message, while a status other than 1, or null content, passes the
     * server's message.
     */
    @Override
    public void getTreasureDetail(Map<String, Object> paramMap) {
        mModel.getTreasureDetail(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TreasureDetailBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only the network check picks between the no-network callback and the
                        // text message; the exception type is not looked at.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            mView.onNetError();
                        } else {
                            mView.onError("获取数据失败");
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TreasureDetailBean> treasureDetailBean) {
                        if (treasureDetailBean != null){
                            if (treasureDetailBean.getStatus() == 1 && treasureDetailBean.getContent() != null){
                                mView.getTreasureDetail(treasureDetailBean.getContent());
                            }else {
                                mView.onError(treasureDetailBean.getMsg());
                            }
                        }else {
                            mView.onError("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Fetches the pay info needed before a purchase; its error handling tells causes apart by
     * exception type.
     */
    @Override
    public void readyToBuyTreasure(Map<String, Object> paramMap) {
        mModel.readyToBuyTreasure(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TreasureBuyBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A timeout counts as a network problem even on a working connection, so a
                        // SocketTimeoutException gives the network message. A Retrofit
                        // HttpException, raised for a non-2xx response, gives the request-failed
                        // message, and any other exception passes null.
                        if (!BmNetWorkUtils.isNetworkAvailable() || e instanceof SocketTimeoutException) {
                            mView.getPayInfoError("网络异常");
                        } else if (e instanceof HttpException) {
                            mView.getPayInfoError("请求失败");
                        } else {
                            mView.getPayInfoError(null);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TreasureBuyBean> treasureBuyBean) {
                        if (treasureBuyBean != null) {
                            if (treasureBuyBean.getStatus() == 1 && treasureBuyBean.getContent() != null) {
                                mView.getTreasureBuyInfo(treasureBuyBean.getContent());
                            } else {
                                checkTokenFail(treasureBuyBean.getStatus(), treasureBuyBean.getMsg());
                                mView.getPayInfoError(treasureBuyBean.getMsg());
                            }
                        } else {
                            mView.getPayInfoError(null);
                        }
                    }
                });
    }

    /**
     * Places the purchase. Every request failure passes null to onPayError without a network
     * check, so the view must supply its own text. Success needs status 1 and non-null String
     * content, which goes to paymentResult.
     */
    @Override
    public void buyTreasure(Map<String, Object> paramMap) {
        mModel.buyTreasure(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<String>>() {
                    @Override
                    public void onError(Throwable e) {
                       mView.onPayError(null);
                    }

                    @Override
                    public void onNext(AtDataObject<String> resultBean) {
                        if (resultBean != null){
                            if (resultBean.getStatus() == 1 && resultBean.getContent() != null){
                                mView.paymentResult(resultBean.getContent());
                            }else {
                                mView.onPayError(resultBean.getMsg());
                            }
                        }else {
                            mView.onPayError(null);
                        }
                    }
                });
    }
}
