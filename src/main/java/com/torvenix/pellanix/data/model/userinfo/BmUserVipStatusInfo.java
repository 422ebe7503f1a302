package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class BmUserVipStatusInfo implements Serializable {

	private int condition;
	private String text;

	public int getCondition() {
		return condition;
	}

	public String getText() {
		return text;
	}
}
