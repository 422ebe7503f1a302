package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumList;

/**
 * Screen contract for the section list: loading, error, empty, and the loaded forum list.
 */
public interface SectionListView {
    void showLoading(String msg);
    void showError(String msg);
    void showEmpty();
    void showSectionList(ForumList forumList);
}
