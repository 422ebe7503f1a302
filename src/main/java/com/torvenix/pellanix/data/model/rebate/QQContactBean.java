package com.torvenix.pellanix.data.model.rebate;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class QQContactBean implements Serializable {

	private String customerServiceQQ;

	public String getCustomerServiceQQ() {
		return customerServiceQQ;
	}
}
