package com.torvenix.pellanix.data.comment;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ReplyListInfo implements Serializable {

	private String content;
	private int officeReply;
	private String replayUserName;
	private int tag;
	private int userId;
	private String userName;

	public String getContent() {
		return content;
	}

	public int getOfficeReply() {
		return officeReply;
	}

	public String getReplayUserName() {
		return replayUserName;
	}

	public int getTag() {
		return tag;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public static class ContentBean implements Serializable {


	}
}
