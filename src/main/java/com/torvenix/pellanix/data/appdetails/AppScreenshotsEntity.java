package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppScreenshotsEntity implements Serializable {

	private String attribute;
	private String id;
	private String url;

	public String getAttribute() {
		return attribute;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
