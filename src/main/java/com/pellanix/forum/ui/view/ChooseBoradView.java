/*
 * Screen contract for choosing a board: loading, error and empty states, the board list, and the
 * result of changing forum.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;

public interface ChooseBoradView {
    void showLoading(String msg);
    void showError(String msg);
    void showEmpty();
    void showForumList(ChooseBorads borads);
    void showChangeForum(MsgInfo msgInfo);
}
