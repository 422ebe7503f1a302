/*
 * Handles a paid gift order through a GiftOrderModel: getChannel fetches payment channels,
 * getGiftOrderNo creates an order for a given channel bean, and queryOrder checks an order number
 * for its payment result. Each call runs on an IO thread and reports to the view on the main
 * thread, with null or an error text standing for failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.PayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.mvp.contract.GiftOrderContract;
import com.torvenix.pellanix.mvp.model.GiftOrderModel;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("AlibabaAvoidManuallyCreateThread")
public class GiftOrderPresenter implements GiftOrderContract.Presenter {

    private GiftOrderContract.View mView;
    private GiftOrderContract.Model mModel;

	public GiftOrderPresenter(GiftOrderContract.View view){
        mView = view;

        mModel = new GiftOrderModel();

    }

    @Override
    public void getChannel(HashMap<String,String> params) {
        mModel.getChannel(params)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new MySubscriber<JokePayChannelBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getChannel(null);
                    }

                    @Override
                    public void onNext(JokePayChannelBean jokePayChannelBean) {
                        // The whole bean, not only its channel list, is handed over when its
                        // status is 1. A null bean, any other status or a failed request all give
                        // null.
                        if (null == jokePayChannelBean || jokePayChannelBean.getStatus() != 1) {
                            mView.getChannel(null);
                        } else {
                            mView.getChannel(jokePayChannelBean);
                        }
                    }
                });
    }

    /**
     * The channel bean is not sent to the model. It is only echoed back with the result, so the
     * view can pair the new order with the channel it was created for. The order is forwarded
     * whenever it is non-null, with no status check, and is null after a failure.
     */
    @Override
    public void getGiftOrderNo(JokePayChannelBean.PayChannelBean channelBean, Map<String,Object> params) {
        mModel.getGiftOrderNo(params)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())   //回调结果在主线程
                .subscribe(new MySubscriber<SdkPayOrderBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.getGiftOrderNo(channelBean, null);
                        }
                    }

                    @Override
                    public void onNext(SdkPayOrderBean sdkPayOrderBean) {
                        if (null != sdkPayOrderBean) {
                            if(mView != null){
                                mView.getGiftOrderNo(channelBean, sdkPayOrderBean);
                            }
                        } else {
                            if(mView != null){
                                mView.getGiftOrderNo(channelBean, null);
                            }
                        }
                    }
                });
    }

    @Override
    public void queryOrder(String orderNo) {
        mModel.queryOrder(orderNo)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new MySubscriber<PayResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.showError("服务器异常");
                        }
                    }

                    @Override
                    public void onNext(PayResultBean payResultBean) {
                        // There are three outcomes. Status 1 with content and payStatus 1 means
                        // the payment succeeded. Status 1 with content and any other payStatus
                        // shows the payment-failure text. A failed request, a null response,
                        // another status or missing content shows the server-error text. For
                        // example, payStatus 0 on a valid response is reported as a failed
                        // payment, not as a server error.
                        if (null != payResultBean && payResultBean.getStatus() == 1 && payResultBean.getContent() != null) {
                            if (payResultBean.getContent().getPayStatus() ==1) {
                                // 支付成功
                                if (mView != null){
                                    mView.showPaySuccess();
                                }
                            } else {
                                // 支付失败
                                if (mView != null){
                                    mView.showError("支付失败");
                                }
                            }
                        } else {
                            if (mView != null){
                                mView.showError("服务器异常");
                            }
                        }
                    }
                });
    }
}
