package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ChannelBean implements Serializable {

	private String code;
	private String switchFlag;

	public String getCode() {
		return code;
	}

	public String getSwitchFlag() {
		return switchFlag;
	}
}
