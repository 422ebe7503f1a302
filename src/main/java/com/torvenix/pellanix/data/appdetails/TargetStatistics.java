package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class TargetStatistics implements Serializable {

	private String averageScore;
	private int commentCount;

	public String getAverageScore() {
		return averageScore;
	}

	public int getCommentCount() {
		return commentCount;
	}
}
