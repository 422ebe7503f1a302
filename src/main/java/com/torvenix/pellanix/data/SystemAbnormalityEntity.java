package com.torvenix.pellanix.data;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class SystemAbnormalityEntity implements Serializable {

	private String content;
	private String title;

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public static class ContentBean implements Serializable {


	}
}
