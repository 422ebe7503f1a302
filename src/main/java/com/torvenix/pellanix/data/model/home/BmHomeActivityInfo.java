package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmHomeActivityInfo implements Serializable {

	private boolean content;
	private int status;

	public boolean isContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}
}
