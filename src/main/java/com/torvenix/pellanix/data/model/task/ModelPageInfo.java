package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ModelPageInfo<T> implements Serializable {

	private List<T> content;
	private String msg;
	private boolean requestSuccess;
	private int status;
	private int total;

	public ModelPageInfo(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public List<T> getContent() {
		return content;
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

	public int getTotal() {
		return total;
	}
}
