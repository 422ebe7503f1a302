package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class CommentLimitInfo implements Serializable {

	private String comment_authority_list;

	public String getComment_authority_list() {
		return comment_authority_list;
	}
}
