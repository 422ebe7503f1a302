package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class TagListEntity implements Serializable {

	private int dataId;
	private int id;
	private String name;
	private String rule;
	private String specialCode;

	public int getDataId() {
		return dataId;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRule() {
		return rule;
	}

	public String getSpecialCode() {
		return specialCode;
	}
}
