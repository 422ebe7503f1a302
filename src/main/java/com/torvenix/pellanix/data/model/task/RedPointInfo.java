package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RedPointInfo implements Serializable {

	private String type;
	private String code;

	public String getType() {
		return type;
	}

	public String getCode() {
		return code;
	}
}
