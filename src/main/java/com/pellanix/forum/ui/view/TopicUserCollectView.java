/*
 * Screen contract for a user's collected topics: loading, error, empty message, the topic list,
 * and video browse results.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.TopicListInfo;

public interface TopicUserCollectView {
    void hideLoading();
    void showError(String error);
    void showLoading(String msg);
    void showUserCollectEmpty(String msg);
    void showUserCollectInfo(TopicListInfo frendsList);
    void showVideoBrowseFailed(String msg);
    void showVideoBrowseSuccess(String msg);
}
