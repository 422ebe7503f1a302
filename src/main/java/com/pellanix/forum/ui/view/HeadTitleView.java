/*
 * Screen contract for head and title personalization: loading, errors, and the available items. It
 * also takes a user's choice result, overloaded to carry either a TitleInfo list or a path string.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import java.util.ArrayList;

public interface HeadTitleView {
    void hideLoading();
    void showError(String errorMsg);
    void showLoading(String msg);
    void showPersonalities(DressUpBean dressUpBean);
    void showUserChoicePersonalities(MsgInfo msgInfo, ArrayList<TitleInfo> titleInfoArrayList);
    void showUserChoicePersonalities(MsgInfo msgInfo, String path);
}
