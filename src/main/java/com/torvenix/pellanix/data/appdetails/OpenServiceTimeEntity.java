package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class OpenServiceTimeEntity implements Serializable {

	private String openServiceDate;

	public String getOpenServiceDate() {
		return openServiceDate;
	}
}
