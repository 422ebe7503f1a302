package com.torvenix.pellanix.data.model.course;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class PushInfo implements Serializable {

	public String pushClientId;

	public PushInfo(String pushClientId) {
		this.pushClientId = pushClientId;
	}
}
