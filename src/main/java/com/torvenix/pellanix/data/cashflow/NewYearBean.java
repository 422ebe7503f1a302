/*
 * Wraps a status code and a ContentInfo holding an activity's title, picture, link and flag, plus
 * a success flag.
 */
package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class NewYearBean implements Serializable {

	/**
	 * content is null when the JSON has no content object, so check it before calling its getters.
	 */
	private ContentInfo content;
	private boolean requestSuccess;
	private int status;

	/**
	 * Builds a bean that carries only the success flag. Gson does not run this constructor, so
	 * parsed beans take requestSuccess from the JSON, or false.
	 */
	public NewYearBean(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public ContentInfo getContent() {
		return content;
	}

	public boolean isRequestSuccess() {
		return requestSuccess;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentBean implements Serializable {


	}

	/**
	 * Parsed from the nested content object. Its four String fields are read as sent.
	 */
	public static class ContentInfo implements Serializable {

		private String activeUrl;
		private String imgUrl;
		private String sysFlag;
		private String title;

		public String getActiveUrl() {
			return activeUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getSysFlag() {
			return sysFlag;
		}

		public String getTitle() {
			return title;
		}

	}
}
