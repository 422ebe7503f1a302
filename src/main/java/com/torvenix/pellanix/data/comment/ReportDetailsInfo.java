package com.torvenix.pellanix.data.comment;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ReportDetailsInfo implements Serializable {

	private String avatar;
	private List<CommentFileListInfo> commentFiles;
	private String content;
	private String nickname;

	public String getAvatar() {
		return avatar;
	}

	public List<CommentFileListInfo> getCommentFiles() {
		return commentFiles;
	}

	public String getContent() {
		return content;
	}

	public String getNickname() {
		return nickname;
	}

	public static class ContentBean implements Serializable {


	}
}
