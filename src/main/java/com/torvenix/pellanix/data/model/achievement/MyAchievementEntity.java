package com.torvenix.pellanix.data.model.achievement;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class MyAchievementEntity implements Serializable {

	private String amount;

	public String getAmount() {
		return amount;
	}
}
