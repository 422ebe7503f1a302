/*
 * Describes one app's base record: its ids, name, icon, link, and several int or String switches.
 * Gson fills it, and it is read only through getters because there are no setters.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppEntity implements Serializable {

	private int categoryId;
	/**
	 * forumSwitch and shortVideoSwitch come as Strings, unlike the int switches below, so they
	 * must be compared as text.
	 */
	private String forumSwitch;
	private int gmGameId;
	private String icon;
	private int id;
	private String jumpUrl;
	private String name;
	private String shortVideoSwitch;
	private String source;
	private int startForeignAccelerator;
	private int startMode;
	private int state;
	private String summary;
	/**
	 * taurusGameId is a long while id is an int, so it can carry values past the int range. Keep
	 * it long when copying it.
	 */
	private long taurusGameId;
	private int virus;

	public int getCategoryId() {
		return categoryId;
	}

	public String getForumSwitch() {
		return forumSwitch;
	}

	public int getGmGameId() {
		return gmGameId;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getName() {
		return name;
	}

	public String getShortVideoSwitch() {
		return shortVideoSwitch;
	}

	public String getSource() {
		return source;
	}

	public int getStartForeignAccelerator() {
		return startForeignAccelerator;
	}

	public int getStartMode() {
		return startMode;
	}

	public int getState() {
		return state;
	}

	public String getSummary() {
		return summary;
	}

	public long getTaurusGameId() {
		return taurusGameId;
	}

	public int getVirus() {
		return virus;
	}
}
