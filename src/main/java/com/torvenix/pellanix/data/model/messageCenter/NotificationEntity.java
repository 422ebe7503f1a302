package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class NotificationEntity implements Serializable {

	private String introduction;
	private String jumpRule;
	private String title;

	public String getIntroduction() {
		return introduction;
	}

	public String getJumpRule() {
		return jumpRule;
	}

	public String getTitle() {
		return title;
	}
}
