/*
 * Pairs a comment count with a list of CommentVosEntity. The count is stored on its own rather
 * than taken from the list size, so the two can differ.
 */
package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class AppThreeCommentVosEntity {

	private int commentNum;

	private List<CommentVosEntity> commentVos;

	public int getCommentNum() {
		return commentNum;
	}

	public List<CommentVosEntity> getCommentVos() {
		return commentVos;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setCommentVos(List<CommentVosEntity> commentVos) {
		this.commentVos = commentVos;
	}
}
