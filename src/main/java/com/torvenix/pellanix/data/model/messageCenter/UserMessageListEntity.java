package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UserMessageListEntity implements Serializable {

	private List<UserMessageEntity> messages;
	private long noticeNum;
	private long praiseNum;
	private long replyNum;
	private long replyPraiseTotalNum;
	private long systemNum;

	public List<UserMessageEntity> getMessages() {
		return messages;
	}

	public long getNoticeNum() {
		return noticeNum;
	}

	public long getPraiseNum() {
		return praiseNum;
	}

	public long getReplyNum() {
		return replyNum;
	}

	public long getReplyPraiseTotalNum() {
		return replyPraiseTotalNum;
	}

	public long getSystemNum() {
		return systemNum;
	}
}
