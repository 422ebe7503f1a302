/*
 * Screen contract for a user's replies: loading, error, empty message, and the reply list.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.MyReply;

public interface TopicUserReplyView {
    void hideLoading();
    void showError(String msg);
    void showLoading(String msg);
    void showUserReplyEmpty(String empty);
    void showUserReplyInfo(MyReply reply);
}
