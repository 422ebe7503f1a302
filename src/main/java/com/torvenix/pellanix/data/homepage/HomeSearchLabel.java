package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class HomeSearchLabel implements Serializable {

	private String id;
	private String name;
	private String tagName;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTagName() {
		return tagName;
	}
}
