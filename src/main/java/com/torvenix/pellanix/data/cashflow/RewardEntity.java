package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RewardEntity implements Serializable {

	private int grantNum;
	private String icon;
	private String name;

	public int getGrantNum() {
		return grantNum;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}
}
