/*
 * Screen contract for one comment's detail page. It covers loading, error, empty and failure
 * states, the comment and its reply list, posting success and upvotes. It also takes delete,
 * hot-audit and check results as MsgInfo, the audit count and the user's speaking state.
 * showDeleteResult receives the removed reply together with the outcome, and activityFinish closes
 * the page.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;

public interface CommentDetailView {
    void activityFinish();
    void hideLoading();
    void postSuccess();
    void showAuditNum(AuditBean data);
    void showCheckContent(MsgInfo msg);
    void showComment(CommentInfo comment);
    void showCommentFailure(String error);
    void showDeleteReply(MsgInfo msg, Comment data);
    void showDeleteResult(ReplyComment comment, MsgInfo msg);
    void showEmpty(String error);
    void showError(String error);
    void showHotAuditReply(MsgInfo msg);
    void showLoading(String msg);
    void showMsgInfo(MsgInfo msg);
    void showReplyCommentList(ReplyCommentInfo info);
    void showUserSpeechState(MsgInfo msg);
    void upvoteComment(String b_post_id, String upvote_state);
}
