package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmHomeTabListData implements Serializable {

	private String content;
	private String msg;
	private boolean reqResult;
	private int status;

	public BmHomeTabListData(boolean reqResult) {
		this.reqResult = reqResult;
	}

	public String getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public void setReqResult(boolean reqResult) {
		this.reqResult = reqResult;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentBean implements Serializable {


	}
}
