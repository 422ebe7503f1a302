package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class KaifusEntity implements Serializable {

	private String area;
	private String areaName;
	private String openTime;
	private String startServerRule;
	private String startTime;

	public String getArea() {
		return area;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getStartServerRule() {
		return startServerRule;
	}

	public String getStartTime() {
		return startTime;
	}
}
