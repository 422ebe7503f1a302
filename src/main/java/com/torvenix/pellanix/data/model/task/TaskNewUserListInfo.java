/*
 * Carries one task entry from the back end: Gson fills each private field from the JSON key of the
 * same name, and the getters only read those values back, so a missing key leaves null or 0.
 */
package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class TaskNewUserListInfo implements Serializable {

	private String code;
	private String description;
	private String icon;
	private String jumpUrl;
	private String name;
	private int taskId;
	private TaskRefIncentiveVideo taskRefIncentiveVideo;
	/**
	 * Nested object, read as a TaskRewardInfo with its own amount, type and voucherName keys.
	 */
	private TaskRewardInfo taskReward;
	private int taskStatus;

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getName() {
		return name;
	}

	public int getTaskId() {
		return taskId;
	}

	public TaskRefIncentiveVideo getTaskRefIncentiveVideo() {
		return taskRefIncentiveVideo;
	}

	public TaskRewardInfo getTaskReward() {
		return taskReward;
	}

	public int getTaskStatus() {
		return taskStatus;
	}
}
