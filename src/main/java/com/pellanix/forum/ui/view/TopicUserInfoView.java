/*
 * Screen contract for a user's info: loading, error, and the loaded personal info.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;

public interface TopicUserInfoView {
    void showLoading(String msg);
    void hideLoading();
    void showError(String msg);
    void showUserInfo(ForumPersonalInfo info);
}
