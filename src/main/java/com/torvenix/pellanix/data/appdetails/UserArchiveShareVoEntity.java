/*
 * Holds one shared game save: who shared it, its title, text, screenshot link and date, plus its
 * heat and share counts. It is read only through getters.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UserArchiveShareVoEntity implements Serializable {

	private int archiveHeat;
	private String archiveShareScreenshotsUrl;
	private String avatar;
	private String description;
	private String nickname;
	private String shareDate;
	/**
	 * shareExist is an int, not a boolean, and a missing key gives 0.
	 */
	private int shareExist;
	/**
	 * shareId is a long, wider than the int counts around it. Keep it long when passing it on, or
	 * large ids would be cut.
	 */
	private long shareId;
	private int shareNum;
	private String title;
	private String userName;

	public int getArchiveHeat() {
		return archiveHeat;
	}

	public String getArchiveShareScreenshotsUrl() {
		return archiveShareScreenshotsUrl;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getDescription() {
		return description;
	}

	public String getNickname() {
		return nickname;
	}

	public String getShareDate() {
		return shareDate;
	}

	public int getShareExist() {
		return shareExist;
	}

	public long getShareId() {
		return shareId;
	}

	public int getShareNum() {
		return shareNum;
	}

	public String getTitle() {
		return title;
	}

	public String getUserName() {
		return userName;
	}
}
