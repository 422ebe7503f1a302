package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.data.model.appinfo.ContentInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AdvListEntity implements Serializable {

	private ContentInfo content;
	private String msg;
	private int status;

	public ContentInfo getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}
}
