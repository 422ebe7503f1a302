package com.torvenix.pellanix.data.comment;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class CommentFileListInfo implements Serializable {

	private String url;

	public String getUrl() {
		return url;
	}
}
