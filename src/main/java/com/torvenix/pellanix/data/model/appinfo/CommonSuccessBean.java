package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class CommonSuccessBean implements Serializable {

	private String msg;
	private boolean reqResult;
	private int status;

	public CommonSuccessBean(boolean reqResult) {
		this.reqResult = reqResult;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isReqResult() {
		return reqResult;
	}

	public void setReqResult(boolean reqResult) {
		this.reqResult = reqResult;
	}

	public int getStatus() {
		return status;
	}
}
