package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AnnouncementsEntity implements Serializable {

	private String id;
	private String tagTypeStr;
	private String title;

	public String getId() {
		return id;
	}

	public String getTagTypeStr() {
		return tagTypeStr;
	}

	public String getTitle() {
		return title;
	}
}
