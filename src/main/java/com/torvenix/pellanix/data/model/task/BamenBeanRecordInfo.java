package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BamenBeanRecordInfo implements Serializable {

	private String amount;
	private String createTime;
	private String transFlag;
	private String transName;

	public String getAmount() {
		return amount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTransFlag() {
		return transFlag;
	}

	public String getTransName() {
		return transName;
	}
}
