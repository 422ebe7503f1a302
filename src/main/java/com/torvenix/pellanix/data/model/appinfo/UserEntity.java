package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import java.io.Serializable;

/**
 * Bean the back end answers in JSON for a login (read by Gson: the field names are the JSON keys):
 * the status, its message and the logged-in user's details and token.
 */
public class UserEntity implements Serializable {

	private BmUserInfo content;
	private String msg;
	private int status;

	public UserEntity(int status, String msg, BmUserInfo content) {
		this.status = status;
		this.msg = msg;
		this.content = content;
	}

	public BmUserInfo getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}
}
