package com.torvenix.pellanix.data.cashflow;

import com.torvenix.pellanix.data.model.appinfo.ContentInfo;
import java.io.Serializable;
import java.util.List;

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
}
