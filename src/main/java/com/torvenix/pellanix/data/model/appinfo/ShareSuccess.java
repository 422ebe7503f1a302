package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class ShareSuccess implements Serializable {

	private ContentBean content;
	private String msg;
	private int status;

	public ContentBean getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentBean implements Serializable {

		private String appId;

		public String getAppId() {
			return appId;
		}
	}
}
