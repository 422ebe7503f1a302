package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.TopicListInfo;

/**
 * Screen contract for topic search: loading, error, the result list, and an empty state keyed by
 * dataType.
 */
public interface SearchTopicView {
    void hideLoading();
    void showError(String errorText);
    void showListEmpty(int dataType);
    void showLoading(String loadingText);
    void showSearchTopicList(TopicListInfo mListInfo);
}
