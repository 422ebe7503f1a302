package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ActivityShareInfo implements Serializable {

	private String content;
	private String icon;
	private String linkUrl;
	private String title;

	public String getContent() {
		return content;
	}

	public String getIcon() {
		return icon;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public static class ContentBean implements Serializable {


	}
}
