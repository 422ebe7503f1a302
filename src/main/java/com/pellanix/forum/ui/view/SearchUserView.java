package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.SearchUserBean;

/**
 * Screen contract for user search: loading, error, the result list, and an empty state keyed by
 * dataType.
 */
public interface SearchUserView {
    void hideLoading();
    void showError(String errorText);
    void showListEmpty(int dataType);
    void showLoading(String loadingText);
    void showSearchUserList(SearchUserBean mListInfo);
}
