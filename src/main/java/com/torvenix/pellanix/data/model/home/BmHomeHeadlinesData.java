package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmHomeHeadlinesData implements Serializable {

	private String content;
	private int jumpType;
	private String jumpUrl;
	private String timeString;

	public String getContent() {
		return content;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getTimeString() {
		return timeString;
	}

	public static class ContentBean implements Serializable {


	}
}
