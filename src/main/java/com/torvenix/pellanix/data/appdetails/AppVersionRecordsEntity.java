package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppVersionRecordsEntity implements Serializable {

	private String content;
	private String publishTime;
	private String version;

	public String getContent() {
		return content;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getVersion() {
		return version;
	}

	public static class ContentBean implements Serializable {


	}
}
