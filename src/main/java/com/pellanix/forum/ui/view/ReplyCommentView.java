/*
 * Screen contract for replying: loading, error, and comment or post reply success.
 */
package com.pellanix.forum.ui.view;


public interface ReplyCommentView {
    void hideLoading();
    void replyCommentSuccess();
    void replyPostSuccess();
    void showError(String error);
    void showLoading(String msg);
}
