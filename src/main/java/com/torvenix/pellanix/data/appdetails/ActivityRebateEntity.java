package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class ActivityRebateEntity implements Serializable {

	private String title;
	private String startingTime;
	private String endTime;
	private String rechargeRebate;
	private String rebateMultiples;

	public String getTitle() {
		return title;
	}

	public String getStartingTime() {
		return startingTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getRechargeRebate() {
		return rechargeRebate;
	}

	public String getRebateMultiples() {
		return rebateMultiples;
	}

}
