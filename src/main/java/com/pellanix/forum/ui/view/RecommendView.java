/*
 * Screen contract for the recommend page. The post list and the notices each have their own empty
 * and failure callbacks. Loading, error and video browse results come on top.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;

public interface RecommendView {
    void hideLoading();
    void showEmpty(String msg);
    void showError(String msg);
    void showLoading(String msg);
    void showRecommendNotices(RecommendNotices recommendNotices);
    void showRecommendNoticesEmpty();
    void showRecommendNoticesFail();
    void showRecommendPostList(RecommendPostList data);
    void showVideoBrowseFailed(String msg);
    void showVideoBrowseSuccess(String msg);
}
