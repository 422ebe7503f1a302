package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UserInfoEntity implements Serializable {

	private String avatar;
	private String headUrl;
	private String nickname;
	private String userId;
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

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUsername() {
		return username;
	}
}
