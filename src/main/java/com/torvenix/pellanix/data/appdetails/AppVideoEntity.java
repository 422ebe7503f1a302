package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppVideoEntity implements Serializable {

	private String displayWay;
	private String thumbnail;
	private String url;

	public String getDisplayWay() {
		return displayWay;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getUrl() {
		return url;
	}
}
