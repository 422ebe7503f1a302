/*
 * Screen contract for discussion sections: loading, error, empty, and the board list.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.BoradBean;

public interface DiscussSectionView {
    void hideLoading();
    void showEmpty();
    void showError(String msg);
    void showForumList(BoradBean bean);
    void showLoading(String msg);
}
