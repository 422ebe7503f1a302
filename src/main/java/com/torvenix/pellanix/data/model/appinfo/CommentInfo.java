/*
 * Bundles a comment board, a page of comments and a score with the request status inherited from
 * RequestStatusInfo.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.comment.CommentScore;

/**
 * @Despciption: 用户的评论详情，及评分详情
 */

public class CommentInfo extends RequestStatusInfo{
    private CommentBoard board;
    private CommentPage commentPage; //基本信息
    private CommentScore score;

    /**
     * Passes the flag through the inherited setReqResult once the implicit parent constructor has
     * run. Board, page and score stay null until set.
     */
    public CommentInfo(boolean reqResult) {
        setReqResult(reqResult);
    }

    public CommentBoard getBoard() {
        return board;
    }

    public CommentPage getCommentPage() {
        return commentPage;
    }

    public CommentScore getScore() {
        return score;
    }

    public void setBoard(CommentBoard board) {
        this.board = board;
    }

    public void setCommentPage(CommentPage commentPage) {
        this.commentPage = commentPage;
    }

    public void setScore(CommentScore score) {
        this.score = score;
    }
}
