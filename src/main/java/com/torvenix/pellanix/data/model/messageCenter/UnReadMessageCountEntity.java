package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UnReadMessageCountEntity implements Serializable {

	private boolean requestSuccess;
	private int status;
	private int content;

	public UnReadMessageCountEntity(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public int getStatus() {
		return status;
	}

	/** The number of the user's unread messages. */
	public int getContent() {
		return content;
	}
}
