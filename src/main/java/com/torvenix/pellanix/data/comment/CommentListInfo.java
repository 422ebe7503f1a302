/*
 * Holds one top-level comment as the back end answers it: author id and UserInfoEntity, text,
 * score, attached files, a reward amount, nested counts and a short list of replies. The nested
 * count and reward types mirror the JSON's sub-objects, and ContentBean has no fields. Only praise
 * and the two counts have setters, so a screen can change those in place while everything else
 * stays as parsed.
 */
package com.torvenix.pellanix.data.comment;

import com.torvenix.pellanix.data.appdetails.UserInfoEntity;
import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class CommentListInfo implements Serializable {

	private CommentCountEntity commentCount;
	private List<CommentFileListInfo> commentFileList;
	private CommentRewardEntity commentReward;
	private String content;
	private long createTime;
	private int id;
	private String jumpUrl;
	private int praise;
	/**
	 * Replies here use ReplyListInfo, a lighter type than the CommentReplyListInfo list that
	 * CommentReplyInfo holds.
	 */
	private List<ReplyListInfo> replyList;
	private float score;
	private int tag;
	private String targetId;
	private int userId;
	private UserInfoEntity userInfo;
	private int whetherBiu;

	public CommentCountEntity getCommentCount() {
		return commentCount;
	}

	public List<CommentFileListInfo> getCommentFileList() {
		return commentFileList;
	}

	public CommentRewardEntity getCommentReward() {
		return commentReward;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public int getPraise() {
		return praise;
	}

	/**
	 * praise is stored apart from praiseCount in commentCount, so setting one leaves the other
	 * unchanged; a caller updating both must call both setters.
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}

	public List<ReplyListInfo> getReplyList() {
		return replyList;
	}

	public float getScore() {
		return score;
	}

	public int getTag() {
		return tag;
	}

	public String getTargetId() {
		return targetId;
	}

	public int getUserId() {
		return userId;
	}

	public UserInfoEntity getUserInfo() {
		return userInfo;
	}

	public int getWhetherBiu() {
		return whetherBiu;
	}

	/**
	 * Unlike the same-named types in CommentReplyInfo and CommentReplyListInfo, this one can also
	 * set replyCount.
	 */
	public static class CommentCountEntity implements Serializable {

		private int praiseCount;
		private int replyCount;

		public int getPraiseCount() {
			return praiseCount;
		}

		public void setReplyCount(int replyCount) {
			this.replyCount = replyCount;
		}

		public void setPraiseCount(int praiseCount) {
			this.praiseCount = praiseCount;
		}

		public int getReplyCount() {
			return replyCount;
		}

	}

	public static class CommentRewardEntity implements Serializable {

		private int amount;

		public int getAmount() {
			return amount;
		}

	}

	public static class ContentBean implements Serializable {


	}
}
