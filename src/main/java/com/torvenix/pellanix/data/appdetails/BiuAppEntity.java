/*
 * Holds one shared-app record of a user: the app, its review state and the points gained, with
 * each value also sent as ready text.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BiuAppEntity implements Serializable {

	private String appId;
	private String auditReason;
	/**
	 * gainPoints and gainPointsStr arrive as separate keys, and this class does not derive one
	 * from the other. They agree only if the back end makes them agree. The same holds for state
	 * and stateStr.
	 */
	private int gainPoints;
	private String gainPointsStr;
	private String identification;
	private String shareDateStr;
	private int state;
	private String stateStr;
	private long userId;

	public String getAppId() {
		return appId;
	}

	public String getAuditReason() {
		return auditReason;
	}

	public int getGainPoints() {
		return gainPoints;
	}

	public String getGainPointsStr() {
		return gainPointsStr;
	}

	public String getIdentification() {
		return identification;
	}

	public String getShareDateStr() {
		return shareDateStr;
	}

	public int getState() {
		return state;
	}

	public String getStateStr() {
		return stateStr;
	}

	public long getUserId() {
		return userId;
	}
}
