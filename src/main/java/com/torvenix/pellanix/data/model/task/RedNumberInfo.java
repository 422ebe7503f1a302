package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RedNumberInfo implements Serializable {

	private String code;
	private int number;

	public String getCode() {
		return code;
	}

	public int getNumber() {
		return number;
	}
}
