package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RedPointInfo implements Serializable {

	private String code;
	private String type;

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}
}
