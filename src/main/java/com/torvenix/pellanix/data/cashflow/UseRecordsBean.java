package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UseRecordsBean implements Serializable {

	private String createTime;
	private String transAmountNewStr;
	private String transName;

	public String getCreateTime() {
		return createTime;
	}

	public String getTransAmountNewStr() {
		return transAmountNewStr;
	}

	public String getTransName() {
		return transName;
	}
}
