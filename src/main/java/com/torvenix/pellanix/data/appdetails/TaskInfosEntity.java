package com.torvenix.pellanix.data.appdetails;

import com.torvenix.pellanix.data.model.task.TaskRewardInfo;
import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class TaskInfosEntity implements Serializable {

	private String description;
	private String name;
	private TaskRewardInfo taskReward;

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public TaskRewardInfo getTaskReward() {
		return taskReward;
	}
}
