/*
 * Carries the outcome of an app share: the app id, the package name, a message and a success flag.
 */
package com.torvenix.pellanix.data.appshare;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class AppShareResult implements Serializable {

	/**
	 * Every field has a setter, so the object can be built and filled by hand as well as by Gson.
	 */
	private String appId;
	private String msg;
	private String packageName;
	/**
	 * Defaults to false, so a result whose flag is never set reads as failed.
	 */
	private boolean requestSuccess;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isRequestSuccess() {
		return requestSuccess;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}
}
