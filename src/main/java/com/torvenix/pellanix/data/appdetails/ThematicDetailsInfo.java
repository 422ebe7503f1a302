package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ThematicDetailsInfo implements Serializable {

	private String backgroundUrl;
	private int dataId;
	private String describe;
	private String name;

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public int getDataId() {
		return dataId;
	}

	public String getDescribe() {
		return describe;
	}

	public String getName() {
		return name;
	}
}
