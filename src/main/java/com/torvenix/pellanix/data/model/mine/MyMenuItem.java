package com.torvenix.pellanix.data.model.mine;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class MyMenuItem implements Serializable {

	private String code;
	private String icon;
	private String jumpUrl;
	private String name;

	public String getCode() {
		return code;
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
}
