/*
 * Screen contract for board information: loading, the loaded bean, and separate empty and failure
 * messages.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.BoardInfosBean;

public interface BoardInfosView {
    void showLoading(String msg);
    void hideLoading();
    void showBoardInfos(BoardInfosBean bean);
    void showBoardInfosEmpty(String msg);
    void showBoardInfosFail(String msg);
}
