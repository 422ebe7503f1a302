package com.torvenix.pellanix.data.model;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class CollectedEntity implements Serializable {

	private String appid;
	private String appname;
	private String apppackagename;
	private String breif;
	private String contentlength;
	private String downadress;
	private int downloadCount;
	private String icon;
	private int type;

	public String getAppid() {
		return appid;
	}

	public String getAppname() {
		return appname;
	}

	public String getApppackagename() {
		return apppackagename;
	}

	public String getBreif() {
		return breif;
	}

	public String getContentlength() {
		return contentlength;
	}

	public String getDownadress() {
		return downadress;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public String getIcon() {
		return icon;
	}

	public int getType() {
		return type;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setApppackagename(String apppackagename) {
		this.apppackagename = apppackagename;
	}

	public void setBreif(String breif) {
		this.breif = breif;
	}

	public void setContentlength(String contentlength) {
		this.contentlength = contentlength;
	}

	public void setDownadress(String downadress) {
		this.downadress = downadress;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setType(int type) {
		this.type = type;
	}
}
