/*
 * Drives a purchase screen: it loads goods details and the user's balance account, lists payment
 * channels, creates orders and payment orders, checks whether a payment went through, and sends a
 * grant request. Each request is made through the model on an io scheduler, and its result is
 * handled on the Android main thread, where toasts are shown and view methods are called. The
 * methods are separate requests, and the only state they share is the paymentSucc flag. bmbpayV2
 * sets that flag when it creates a payment order, and queryOrder reads and clears it, so a paid
 * result counts only after a payment order was made here. bmbpayV2 also writes the returned order
 * numbers into static fields of BuyNowActivity.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.contract.BuyNowContract;
import com.melvoto.mvp.model.BuyNowModel;
import com.melvoto.mvp.view.activity.BuyNowActivity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * checkTokenFail comes from BasePresenter. Each handler here that calls it returns early when it
 * reports true, after at most a toast and a null or empty result to the view.
 */
public class BuyNowPresenter extends BasePresenter implements BuyNowContract.Presenter{
    private BuyNowContract.View mView;
    private BuyNowContract.Model mModel;
    private Context mContext;

    /**
     * Only a successful bmbpayV2 response sets this, and only a successful queryOrder clears it.
     * While it is false, queryOrder shows a failure even when the server reports the order as
     * paid.
     */
    private boolean paymentSucc = false;//是否支付成功

    /**
     * The model is built here rather than injected. The context is kept for toasts and for the
     * statistics id sent with detail and order requests.
     */
    public BuyNowPresenter(Context context,BuyNowContract.View view){
        this.mView = view;
        mModel = new BuyNowModel();
        mContext = context;
    }

    @Override
    public void getShopDetails(String id) {
        // The listing type passed to the model is fixed to "sale" here, while CommodityPersenter
        // can switch it to "clinch".
        Map<String,Object> params = new HashMap<>();
        params.put("platformId",1);
        params.put("productId", 4);
        params.put("statisticsNo", CheckVersionUtil.getTjId(mContext));
        params.put("id",id);
        mModel.getShopDetails("sale",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<CommodityBean>>() {

                    // A failed request shows a toast; the view is not called.
                    @Override
                    public void onError(Throwable e) {
                        // The message depends on network state: a server-error text when the
                        // network is up, and a check-your-network text when it is down.
                        BMToast.show(mContext, BmNetWorkUtils.isNetworkAvailable() ? "服务器异常" : "请检查网络设置");
                    }

                    @Override
                    public void onNext(AtDataObject<CommodityBean> atDataObject) {
                        // A token failure ends handling here, with no toast and no view call.
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg())) {
                            return;
                        }
                        if (atDataObject != null && mView != null) {
                            if (atDataObject.getStatus() == 1) {
                                // Details reach the view only when both the content and its goods
                                // details exist. Otherwise nothing is shown, not even an error.
                                if (atDataObject.getContent() != null && atDataObject.getContent().getGoodsDetails() != null) {
                                    mView.showShopDetails(atDataObject.getContent());
                                }
                            } else {
                                BMToast.show(mContext, atDataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void getBmBiAccount() {
        // The view always gets exactly one getBmBiAccount call per request: the content on status
        // 1, and null on error, on token failure or on any other status.
        mModel.getBmBiAccount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<BmBiAccoutBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getBmBiAccount(null);
                    }

                    @Override
                    public void onNext(AtDataObject<BmBiAccoutBean> atDataObject) {
                        // Unlike getShopDetails, a token failure here still toasts the server
                        // message and hands null to the view.
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg())) {
                            BMToast.show(mContext, atDataObject.getMsg());
                            mView.getBmBiAccount(null);
                            return;
                        }
                        if (atDataObject.getStatus() == 1){
                            mView.getBmBiAccount(atDataObject.getContent());
                        }else {
                            BMToast.show(mContext, atDataObject.getMsg());
                            mView.getBmBiAccount(null);
                        }
                    }
                });
    }

    /**
     * Creates a payment order from paramHashmap. It then adds the returned order data to param,
     * copies param into a string map and passes that map, with payBean and jokePayView, to
     * JokePayImpl.selH5OrAppByCF. Toasts use the presenter's mContext, while the package name and
     * pay launch use the context argument.
     */
    @Override
    public void bmbpayV2(Bundle param, HashMap<String,String> paramHashmap, JokePayChannelBean.PayChannelBean payBean,
                                JokePayView jokePayView, Context context) {
        mModel.bmbpayV2(paramHashmap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtSdkPayOrderBean>(){
                    // Errors go only to MySubscriber: no toast, no view call, and paymentSucc
                    // keeps its value.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AtSdkPayOrderBean atSdkPayOrderBean) {
                        if (atSdkPayOrderBean != null && atSdkPayOrderBean.status == 1){
                            // Set before the pay flow starts, so that a later queryOrder can
                            // report success.
                            paymentSucc = true;
                            AtSdkPayOrderBean.ContentBean content = atSdkPayOrderBean.content;
                            // This chained assignment stores the order number in
                            // BuyNowActivity.PayOrderNo and uses the same value as appOrderNo in
                            // the Bundle.
                            String appOrderNo = BuyNowActivity.PayOrderNo = content.orderNo;
                            BuyNowActivity.bmbOrderNo = content.bmbOrderNo;
                            param.putString("appOrderNo",appOrderNo);
                            param.putString("notifyUrl",atSdkPayOrderBean.content.notifyUrl);
                            param.putString("attach",String.valueOf(atSdkPayOrderBean.content.attach));
                            // Uses the nickname when it has text. When it is null or empty,
                            // TextUtils.isEmpty is true and the user name is used instead.
                            param.putString("roleName",
                                    TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName)?
                                            SystemUserCache.getSystemUserCache().userName :
                                            SystemUserCache.getSystemUserCache().nikeName);
                            param.putString("appId",atSdkPayOrderBean.content.appId);
                            param.putString("signature",atSdkPayOrderBean.content.signature);
                            // Numeric and attach values are turned into strings because every
                            // Bundle entry is read back with getString below.
                            param.putString("totalAmount",String.valueOf(atSdkPayOrderBean.content.amount));

                            // Copies every Bundle entry into the map, including any the caller put
                            // before this call. getString gives null for an entry whose value is
                            // not a String.
                            HashMap<String, String> paramMaps = new HashMap<>();
                            for (String key : param.keySet()){
                                paramMaps.put(key,param.getString(key));
                            }

                            // The package name goes only into the map, not into the Bundle, so the
                            // caller's Bundle does not receive it.
                            paramMaps.put("packageName", CheckVersionUtil.getAppProcessName(context));
                            JokePayImpl.selH5OrAppByCF(payBean,paramMaps, jokePayView, context);
                        }else {
                            // On a status other than 1, the server message is toasted, the pay
                            // flow is not started and paymentSucc is left unchanged.
                            BMToast.show(mContext, atSdkPayOrderBean.msg);
                        }
                    }
                });
    }

    @Override
    public void getChannel(HashMap<String,String> paramHashmap) {
        // The view receives the channel bean on status 1, and null on error or on any other
        // status. A token failure gives no view call at all.
        mModel.getChannel(paramHashmap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JokePayChannelBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getChannel(null);
                    }

                    @Override
                    public void onNext(JokePayChannelBean jokePayChannelBean) {
                        if (jokePayChannelBean != null && checkTokenFail(jokePayChannelBean.getStatus(), jokePayChannelBean.getMsg())){
                            return;
                        }

                        if (jokePayChannelBean != null && jokePayChannelBean.getStatus() == 1){
                            mView.getChannel(jokePayChannelBean);
                        }else {
                            mView.getChannel(null);
                        }
                    }
                });
    }

    /**
     * The result depends on both the server's pay status and paymentSucc, so a success can only be
     * shown after bmbpayV2 created a payment order in this presenter.
     */
    @Override
    public void queryOrder(final String appOrderNo) {
        mModel.queryOrder(appOrderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtPayResultBean>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.showError("服务器异常");
                    }

                    @Override
                    public void onNext(AtPayResultBean atPayResultBean) {
                        if (atPayResultBean != null && checkTokenFail(atPayResultBean.getStatus(), atPayResultBean.getMsg())) {
                            return;
                        }
                        if (atPayResultBean != null && atPayResultBean.getStatus() == 1){
                            // For example, status 1 with payStatus 1 while paymentSucc is true
                            // clears the flag and shows success. A second query for the same order
                            // then shows the failure text, because the flag is now false.
                            if (atPayResultBean.getContent().getPayStatus() == 1 && paymentSucc){
                                paymentSucc = false;
                                mView.showPaySuccess();
                            }else {
                                mView.showError("支付失败");
                            }
                        }else {
                            // A status other than 1 passes the server message to the view as the
                            // error text.
                            mView.showError(atPayResultBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void goodsBuy(String goodsId) {
        // Sends the statistics id along with the goods id. The view always receives either an
        // order number or an empty string, and the empty string stands for every failure path.
        mModel.goodsBuy(goodsId, CheckVersionUtil.getTjId(mContext)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<ApplyBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast wording depends on network availability: check-your-network
                        // when it is down, try-again-later otherwise.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, "请检查网络设置");
                        } else {
                            BMToast.show(mContext, "支付失败，请稍后重试");
                        }
                        mView.goodsBuy("");
                    }

                    @Override
                    public void onNext(AtDataObject<ApplyBean> atDataObject) {
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg())) {
                            BMToast.show(mContext, "支付失败，请先登录");
                            mView.goodsBuy("");
                            return;
                        }
                        // On status 1, the order number is taken from the content and passed to
                        // the view.
                        if (atDataObject.getStatus() == 1) {
                            mView.goodsBuy(atDataObject.getContent().getOrderNo());
                        } else {
                            mView.goodsBuy("");
                            BMToast.show(mContext, atDataObject.getMsg());
                        }
                    }
                });
    }

    @Override
    public void grantBmd(Map<String,Object> paramMaps) {
        // Only a reply with a status other than 1 produces a toast. Success and errors are silent,
        // and the view is never called.
        mModel.grantBmd(paramMaps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null && atDataObject.getStatus() != 1){
                            BMToast.show(mContext,atDataObject.getMsg());
                        }
                    }
                });
    }

}
