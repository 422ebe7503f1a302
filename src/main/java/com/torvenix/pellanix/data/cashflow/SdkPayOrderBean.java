package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys): a payment
 * order made for the user, status 1 when made, with what the payment step needs.
 */
public class SdkPayOrderBean implements Serializable {

	public ContentBean content;
	public int status;
	public String msg;

	public static class ContentBean implements Serializable {

		public String orderNo;
		public String notifyUrl;
		public String attach;
		public String appId;
		public String signature;
		public long amount;
	}
}
