package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmUserVipStatusInfo implements Serializable {

	private String condition;
	private String text;

	public String getCondition() {
		return condition;
	}

	public String getText() {
		return text;
	}
}
