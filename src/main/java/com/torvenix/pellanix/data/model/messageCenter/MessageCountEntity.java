package com.torvenix.pellanix.data.model.messageCenter;

/**
 * The unread message counts of the signed-in user, one instance for the whole app: the message list sets
 * them from the server, the screens that read messages lower them, and the instance is posted on EventBus
 * for the badges to redraw.
 */
public class MessageCountEntity {

	private static final MessageCountEntity INSTANCE = new MessageCountEntity();

	private long noticeNum;
	private long praiseNum;
	private long replyNum;
	private long replyPraiseTotalNum;
	private long systemNum;

	private MessageCountEntity() {
	}

	public static MessageCountEntity getInstance() {
		return INSTANCE;
	}

	public long getNoticeNum() {
		return noticeNum;
	}

	public void setNoticeNum(long noticeNum) {
		this.noticeNum = noticeNum;
	}

	public long getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(long praiseNum) {
		this.praiseNum = praiseNum;
	}

	public long getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(long replyNum) {
		this.replyNum = replyNum;
	}

	public long getReplyPraiseTotalNum() {
		return replyPraiseTotalNum;
	}

	public void setReplyPraiseTotalNum(long replyPraiseTotalNum) {
		this.replyPraiseTotalNum = replyPraiseTotalNum;
	}

	public long getSystemNum() {
		return systemNum;
	}

	public void setSystemNum(long systemNum) {
		this.systemNum = systemNum;
	}
}
