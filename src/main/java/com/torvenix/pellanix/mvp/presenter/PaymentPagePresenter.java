/*
 * Creates a payment order through the model, hands the order data to the payment plugin, and later
 * checks that order's result. bmbpayV2 requests the order off the main thread. When the server
 * returns status 1, it publishes the order number to two activities, fills the caller's Bundle
 * with order fields, and passes those fields to JokePayImpl.selH5OrAppByCF. The paymentSucc flag
 * is shared state between the calls: it is set when an order is created and consumed by
 * queryOrder. queryOrder therefore reports success only after a successful bmbpayV2 in the same
 * presenter. getChannel passes the channel list, or null, to the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.cashflow.PayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.pellanix.mvp.model.PaymentPageModel;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.PaymentPageActivity;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PaymentPagePresenter extends BasePresenter implements PaymentPageContract.Presenter {

    private PaymentPageContract.View mView;
    private PaymentPageContract.Model mModel;
    /**
     * Set to true only when bmbpayV2 gets an order back, and reset by queryOrder after it reports
     * success, so each created order can show success at most once.
     */
    private boolean paymentSucc = false;

    public PaymentPagePresenter(PaymentPageContract.View view) {
        this.mView = view;
        mModel = new PaymentPageModel();
    }

    @Override
    public void bmbpayV2(Bundle bundle,HashMap<String, String> map, JokePayChannelBean.PayChannelBean channelBean, JokePayView jokePayView, Context context) {
        mModel.bmbpayV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<SdkPayOrderBean>() {

                    @Override
                    public void onError(Throwable t) {
                        // Failures fall through to MySubscriber's default handling, and no view
                        // method is called from here.
                        super.onError(t);
                    }

                    @Override
                    public void onNext(SdkPayOrderBean info) {
                        // When info is null or its status is anything but 1, nothing happens: no
                        // plugin call, and paymentSucc keeps its old value.
                        if (null != info && info.status == 1) {
                            paymentSucc = true;
                            String orderno = info.content.orderNo;
                            // These are static fields, so the order number stays readable from
                            // both activities after this callback returns, for example to pass to
                            // queryOrder later.
                            BmRechargeActivity.PayOrderNo = orderno;
                            PaymentPageActivity.PayOrderNo = orderno;
                            bundle.putString("appOrderNo", orderno);
                            bundle.putString("notifyUrl",info.content.notifyUrl);
                            bundle.putString("attach", String.valueOf(info.content.attach));
                            // The nickname is preferred, and the user name is used whenever the
                            // nickname is null or empty.
                            bundle.putString("roleName",TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName)?SystemUserCache.getSystemUserCache().userName:SystemUserCache.getSystemUserCache().nikeName);
                            bundle.putString("appId", info.content.appId);
                            bundle.putString("signature", info.content.signature);
                            bundle.putString("totalAmount", String.valueOf(info.content.amount));
                            HashMap<String, String> hashMap = new HashMap<>();
                            // Every key already in the caller's bundle is copied as well as the
                            // fields just added; Bundle.getString yields null for any value that
                            // is not a String.
                            for (String key : bundle.keySet()) {
                                hashMap.put(key,bundle.getString(key));
                            }
                            // This is added to the map only, after the copy, so the bundle itself
                            // never carries packageName.
                            hashMap.put("packageName", AppVersionUtil.getAppProcessName(context));
                            JokePayImpl.selH5OrAppByCF(channelBean, hashMap, jokePayView, context);

                        }
                    }
                });

    }

    @Override
    public void getChannel(HashMap<String, String> map) {
        mModel.getChannel(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JokePayChannelBean>() {

                    @Override
                    public void onError(Throwable t) {
                        // A network or parse failure is reported the same way as a non-success
                        // status: the view receives null.
                        mView.getChannel(null);
                    }

                    @Override
                    public void onNext(JokePayChannelBean info) {
                        // When checkTokenFail returns true, the callback stops here and the view
                        // gets no channel callback at all.
                        if (null != info && checkTokenFail(info.getStatus(), info.getMsg())) {
                            return;
                        }
                        if (null != info && info.getStatus() == 1) {
                            mView.getChannel(info);
                        } else {
                            mView.getChannel(null);
                        }
                    }
                });

    }

    @Override
    public void queryOrder(String appOrderNo) {
        mModel.queryOrder(appOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<PayResultBean>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.showError("服务器异常");
                    }

                    @Override
                    public void onNext(PayResultBean data) {
                        if (data != null && data.getStatus() == 1) {
                            // Both conditions must hold: for example, payStatus 1 on a second
                            // query after success was already shown finds paymentSucc false and
                            // shows the failure message.
                            if (data.getContent().getPayStatus() == 1 && paymentSucc) {
                                paymentSucc = false;
                                mView.showPaySuccess();
                            } else {
                                mView.showError("支付失败");
                            }
                        } else {
                            // Covers a null body and any top-level status other than 1.
                            mView.showError("服务器异常");
                        }
                    }
                });
    }
}
