package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class PayResultBean implements Serializable {

	private ContentInfo content;
	private int status;

	public ContentInfo getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentInfo implements Serializable {

		private int payStatus;

		public int getPayStatus() {
			return payStatus;
		}

	}
}
