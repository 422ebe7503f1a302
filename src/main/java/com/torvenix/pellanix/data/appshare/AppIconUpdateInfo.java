package com.torvenix.pellanix.data.appshare;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppIconUpdateInfo implements Serializable {

	public String uploadImgIcon;

	public AppIconUpdateInfo(String uploadImgIcon) {
		this.uploadImgIcon = uploadImgIcon;
	}
}
