package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RewardRecirdsEntity implements Serializable {

	private String amount;
	private String comment;
	private String headUrl;
	private String nickname;
	private String rewardDateStr;

	public String getAmount() {
		return amount;
	}

	public String getComment() {
		return comment;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRewardDateStr() {
		return rewardDateStr;
	}
}
