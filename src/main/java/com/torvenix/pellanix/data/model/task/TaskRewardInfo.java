package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class TaskRewardInfo implements Serializable {

	private int amount;
	private String type;
	private String voucherName;

	public int getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}

	public String getVoucherName() {
		return voucherName;
	}
}
