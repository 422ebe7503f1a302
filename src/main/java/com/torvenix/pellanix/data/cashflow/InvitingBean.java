package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys): the user's invitation to
 * share, its text and its link.
 */
public class InvitingBean implements Serializable {

	private String content;
	private String linkUrl;

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
