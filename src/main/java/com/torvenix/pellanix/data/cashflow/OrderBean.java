package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class OrderBean implements Serializable {

	private String h5PayUrl;
	private String type;

	public String getH5PayUrl() {
		return h5PayUrl;
	}

	public String getType() {
		return type;
	}
}
