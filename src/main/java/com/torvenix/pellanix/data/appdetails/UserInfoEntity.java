package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UserInfoEntity implements Serializable {

	private String avatar;
	private String headUrl;
	private String nickname;
	private long userId;
	private String userName;
	private String username;

	public String getAvatar() {
		return avatar;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUsername() {
		return username;
	}
}
