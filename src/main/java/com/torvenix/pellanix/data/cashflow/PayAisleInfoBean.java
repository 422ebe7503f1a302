package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class PayAisleInfoBean implements Serializable {

	private PayAisleInfoBean.ContentBean content;
	private int status;

	public PayAisleInfoBean.ContentBean getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentBean implements Serializable {


	}
}
