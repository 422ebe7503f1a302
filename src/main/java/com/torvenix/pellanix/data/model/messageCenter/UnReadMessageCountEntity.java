package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UnReadMessageCountEntity implements Serializable {

	private int content;
	private boolean requestSuccess;
	private int status;

	public UnReadMessageCountEntity(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public int getContent() {
		return content;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public int getStatus() {
		return status;
	}
}
