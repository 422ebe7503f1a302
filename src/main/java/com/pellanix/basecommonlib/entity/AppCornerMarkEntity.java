/*
 * Serializable holder for three values, appId, cornerMarkUrl and id, filled through setters; the
 * ints read as 0 and the URL as null until set.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

public class AppCornerMarkEntity implements Serializable {

	private int appId;
	private String cornerMarkUrl;
	private int id;

	public int getAppId() {
		return appId;
	}

	public String getCornerMarkUrl() {
		return cornerMarkUrl;
	}

	public int getId() {
		return id;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setCornerMarkUrl(String cornerMarkUrl) {
		this.cornerMarkUrl = cornerMarkUrl;
	}

	public void setId(int id) {
		this.id = id;
	}
}
