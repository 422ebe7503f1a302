package com.torvenix.pellanix.data.model;

import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class DataSet<T> implements Serializable {

	private List<FuzzySearchInfo> content;
	private String msg;
	private int status;

	public List<FuzzySearchInfo> getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}
}
