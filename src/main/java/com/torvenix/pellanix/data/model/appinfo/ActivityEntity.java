package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ActivityEntity implements Serializable {

	private String endTime;
	private String icon;
	private String jumpUrl;
	private String name;
	private String startTime;
	private int status;
	private String statusStr;
	private String title;

	public String getEndTime() {
		return endTime;
	}

	public String getIcon() {
		return icon;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getName() {
		return name;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public String getTitle() {
		return title;
	}
}
