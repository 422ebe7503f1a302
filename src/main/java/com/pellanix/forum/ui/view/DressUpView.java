/*
 * Screen contract for dress-up: loading, error, and the user center info.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;

public interface DressUpView {
    void showLoading(String msg);
    void hideLoading();
    void showError(String msg);
    void userCenter(ForumPersonalInfo info);
}
