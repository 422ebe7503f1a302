package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RewardSuccess implements Serializable {

	public String type;

	public RewardSuccess(String type) {
		this.type = type;
	}
}
