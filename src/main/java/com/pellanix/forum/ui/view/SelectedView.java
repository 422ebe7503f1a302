package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;

/**
 * Screen contract for the selected tab: loading, error, tab info with its empty and failure
 * messages, and the user's speaking state.
 */
public interface SelectedView {
    void hideLoading();
    void showError(String error);
    void showLoading(String msg);
    void showSelectedTabInfos(CommunityBean bean);
    void showTabInfosEmpty(String empty);
    void showTabInfosFail(String fail);
    void showUserSpeechState(MsgInfo info);
}
