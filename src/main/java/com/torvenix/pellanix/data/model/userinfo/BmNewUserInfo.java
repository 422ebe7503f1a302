/*
 * Holds the account record that the login service's getUserInfoByNameOrTel and byTokenGetUserInfo
 * calls answer inside a DataObject; Gson sets each field from the same-named JSON key, and the
 * class exposes only getters, so values change only by parsing again.
 */
package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmNewUserInfo implements Serializable {

	private String avatar;
	private String birthday;
	private int discountPlan;
	/**
	 * The string id and the long userId are separate keys, each filled on its own; an absent
	 * userId reads as 0.
	 */
	private String id;
	private String nickname;
	/**
	 * This int status field and those below are kept exactly as sent; the class gives their values
	 * no meaning of its own.
	 */
	private int passwordStatus;
	private String phone;
	private int qqStatus;
	private int realNameAuthentication;
	private String sex;
	private long userId;
	private String username;
	private int usernameStatus;
	private int wechatStatus;
	private int weiboStatus;

	public String getAvatar() {
		return avatar;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getDiscountPlan() {
		return discountPlan;
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPasswordStatus() {
		return passwordStatus;
	}

	public String getPhone() {
		return phone;
	}

	public int getQqStatus() {
		return qqStatus;
	}

	public int getRealNameAuthentication() {
		return realNameAuthentication;
	}

	public String getSex() {
		return sex;
	}

	public long getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public int getUsernameStatus() {
		return usernameStatus;
	}

	public int getWechatStatus() {
		return wechatStatus;
	}

	public int getWeiboStatus() {
		return weiboStatus;
	}
}
