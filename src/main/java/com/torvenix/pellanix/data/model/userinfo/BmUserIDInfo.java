package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmUserIDInfo implements Serializable {

	private String idCardNumber;
	private String realName;

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public String getRealName() {
		return realName;
	}
}
