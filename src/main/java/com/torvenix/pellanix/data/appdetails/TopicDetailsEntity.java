package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class TopicDetailsEntity implements Serializable {

	private String backgroundUrl;
	private String describe;
	private String name;
	private List<String> subList;

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public String getDescribe() {
		return describe;
	}

	public String getName() {
		return name;
	}

	public List<String> getSubList() {
		return subList;
	}
}
