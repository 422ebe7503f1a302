/*
 * Screen contract for a user's posts: loading, error, empty message, the topic list, and video
 * browse results.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.TopicListInfo;

public interface TopicUserPostView {
    void hideLoading();
    void showError(String error);
    void showLoading(String msg);
    void showUserPostEmpty(String msg);
    void showUserPostInfo(TopicListInfo frendsList);
    void showVideoBrowseFailed(String msg);
    void showVideoBrowseSuccess(String msg);
}
