package com.torvenix.pellanix.data.model.rebate;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateGiftCodeBean implements Serializable {

	private String actTitle;
	private String cardNo;
	private String orderTime;

	public String getActTitle() {
		return actTitle;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getOrderTime() {
		return orderTime;
	}
}
