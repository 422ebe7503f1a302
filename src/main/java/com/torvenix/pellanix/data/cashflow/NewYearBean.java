package com.torvenix.pellanix.data.cashflow;

import com.torvenix.pellanix.data.model.appinfo.ContentInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class NewYearBean implements Serializable {

	private ContentInfo content;
	private boolean requestSuccess;
	private int status;

	public NewYearBean(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public ContentInfo getContent() {
		return content;
	}

	public boolean isRequestSuccess() {
		return requestSuccess;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public int getStatus() {
		return status;
	}
}
