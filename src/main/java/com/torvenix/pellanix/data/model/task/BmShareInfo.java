package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmShareInfo implements Serializable {

	private String content;
	private String linkUrl;

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public static class ContentBean implements Serializable {


	}
}
