package com.torvenix.pellanix.data.model;

import java.io.Serializable;
import java.util.List;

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
}
