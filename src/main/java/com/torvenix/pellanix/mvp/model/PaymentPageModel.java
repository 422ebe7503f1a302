/*
 * Drives the payment page through the shared BamenCashFlowModule: it fetches pay channels, places
 * an order through bmbpayV2 and queries an order's result by its trade number.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.cashflow.PayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Parameters here are HashMap<String, String> rather than the Map<String, Object> used by other
 * models, and every result arrives without a DataObject wrapper.
 */
public class PaymentPageModel implements PaymentPageContract.Model {

	@Override
	public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map) {
		return BamenCashFlowModule.getInstance().getChannel(map);
	}

	@Override
	public Flowable<SdkPayOrderBean> bmbpayV2(HashMap<String, String> map) {
		return BamenCashFlowModule.getInstance().bmbpayV2(map);
	}

	@Override
	public Flowable<PayResultBean> queryOrder(String out_trade_no) {
		return BamenCashFlowModule.getInstance().queryOrder(out_trade_no);
	}

}
