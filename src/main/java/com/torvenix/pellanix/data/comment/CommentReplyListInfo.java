/*
 * Holds one entry of CommentReplyInfo's reply list, with the same nested count, reward and file
 * types as the comment itself. Gson fills it from the JSON. Afterwards only praise and the nested
 * praiseCount can be changed, each through its own setter.
 */
package com.torvenix.pellanix.data.comment;

import com.torvenix.pellanix.data.appdetails.UserInfoEntity;
import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class CommentReplyListInfo implements Serializable {

	private CommentCountEntity commentCount;
	private List<CommentFileListInfo> commentFileList;
	private CommentRewardEntity commentReward;
	private String content;
	private long createTime;
	/**
	 * id and level are strings here, while CommentReplyInfo and CommentListInfo hold id as an int,
	 * so comparing ids across these types needs a conversion.
	 */
	private String id;
	private String level;
	private int parentId;
	private int praise;
	private String replayUserName;
	private int tag;
	private int userId;
	private UserInfoEntity userInfo;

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

	public String getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}

	public int getParentId() {
		return parentId;
	}

	public int getPraise() {
		return praise;
	}

	/**
	 * Writes only praise; praiseCount inside commentCount is separate and needs its own setter
	 * call.
	 */
	public void setPraise(int praise) {
		this.praise = praise;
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

	public UserInfoEntity getUserInfo() {
		return userInfo;
	}

	/**
	 * As in CommentReplyInfo, replyCount has no setter and keeps its parsed value.
	 */
	public static class CommentCountEntity implements Serializable {

		private int praiseCount;
		private int replyCount;

		public int getPraiseCount() {
			return praiseCount;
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
