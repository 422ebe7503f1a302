package com.torvenix.pellanix.data.model.h5;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class H5Info implements Serializable {

	private String msg;

	public String getMsg() {
		return msg;
	}
}
