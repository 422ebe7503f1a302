package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class DownloadReportEntity implements Serializable {

	private String msg;
	private boolean requestSuccess;
	private int status;

	public DownloadReportEntity(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public String getMsg() {
		return msg;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public int getStatus() {
		return status;
	}
}
