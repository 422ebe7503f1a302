package com.torvenix.pellanix.data.model.accelerator;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys): the
 * accelerator plug-in's APK, as the MOD start page downloads it.
 */
public class AcceleratorPlugInEntity implements Serializable {

	private String downloadUrl;
	private String versionCode;
	private String sizeStr;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getSizeStr() {
		return sizeStr;
	}
}
