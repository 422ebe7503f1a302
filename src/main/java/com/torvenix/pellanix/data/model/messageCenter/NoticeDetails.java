package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys): one pushed
 * notice in full.
 */
public class NoticeDetails implements Serializable {

	private String content;
	private String imgUrl;
	private String pushTimeStr;
	private String title;

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPushTimeStr() {
		return pushTimeStr;
	}

	public String getTitle() {
		return title;
	}
}
