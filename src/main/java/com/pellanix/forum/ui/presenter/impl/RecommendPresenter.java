/*
 * Drives the recommend screen's view through three network calls: fetching notices, fetching a
 * paged post list, and recording a video browse. Each call shows the view's loading state first.
 * Its callback then shows a result, an empty state or a failure, and hides loading. The view
 * reference is the only shared state. detach() clears it, and every callback checks it again, so
 * responses that arrive after detach change nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.RecommendView;

/**
 * 推荐
 */
public class RecommendPresenter implements Presenter {

    /**
     * Set in the constructor and cleared by detach(). A null value means no more UI updates,
     * including for requests already in flight.
     */
    private RecommendView forumListView;
    private Context context;


    public RecommendPresenter(Context context, RecommendView forumListView) {
        this.context = context;
        this.forumListView = forumListView;
    }

    /**
     * Call when the view goes away. Pending callbacks then find a null view and return without
     * touching it.
     */
    public void detach() {
        forumListView = null;
    }

    @Override
    public void initialized() {
        // Once the view is detached, no request is sent and no loading state is shown.
        if (this.forumListView != null) {
            this.forumListView.showLoading("");
            BamenForumService.recommendNotices(context,new RequestCallback<RecommendNotices>() {
                @Override
                public void onFailure(String msg) {
                    if (forumListView != null) {
                        forumListView.showRecommendNoticesFail();
                        forumListView.hideLoading();
                    }
                }
                @Override
                public void onSuccess(RecommendNotices responseEntity) {
                    if (forumListView != null) {
                        // Success needs a non-null body, state "1" and non-null data. Anything
                        // else, including a null body, is shown as an empty result rather than as
                        // a failure.
                        if (responseEntity != null &&
                                responseEntity.state.equals("1") &&
                                responseEntity.data != null) {
                            forumListView.showRecommendNotices(responseEntity);
                            forumListView.hideLoading();
                        } else {
                            forumListView.showRecommendNoticesEmpty();
                            forumListView.hideLoading();
                        }
                    }
                }
            });
        }
    }


    /**
     * 推荐的帖子列表
     */
    public void recommendPostList(final int page_start, int pageSize) {
        if (this.forumListView != null) {
            this.forumListView.showLoading("");
            // The app version name is sent with its dots stripped, so "2.1.3" becomes "213".
            BamenForumService.recommendPostList(page_start, pageSize, CheckVersionUtil.getAppVersionName(context).replace(".", ""), context, new RequestCallback<RecommendPostList>() {
                @Override
                public void onSuccess(RecommendPostList responseEntity) {
                    if (forumListView != null) {
                        if (responseEntity != null &&
                                responseEntity.state.equals("1") &&
                                responseEntity.data != null) {
                            forumListView.showRecommendPostList(responseEntity);
                        } else {
                            // page_start 0 is the first page. An empty first page shows the
                            // empty-list text, while an empty later page shows the end-of-list
                            // text.
                            if (page_start == 0) {
                                forumListView.showEmpty("帖子数目为空");
                            } else {
                                forumListView.showEmpty("我也是有底线的");
                            }
                        }
                        // Loading is hidden on both the data and the empty branch, but only while
                        // a view is still attached.
                        forumListView.hideLoading();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A network failure is shown the same way as an empty response, with the
                    // message chosen by page.
                    if (forumListView != null) {
                        if (page_start == 0) {
                            forumListView.showEmpty("帖子数目为空");
                        } else {
                            forumListView.showEmpty("我也是有底线的");
                        }
                        forumListView.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 视频浏览
     */
    public void setVideoBrowse(String userId, String versionCode, String browse_cmd) {
        // Does nothing when detached: no loading state and no request.
        if (forumListView == null) return;
        forumListView.showLoading("");
        BamenForumService.setVideoBrowse(userId, versionCode, browse_cmd, (new RequestCallback<VideoBrowseInfos>() {

            @Override
            public void onFailure(String msg) {
                if (forumListView == null) return;
                forumListView.showVideoBrowseFailed(msg);
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(VideoBrowseInfos videoBrowseInfos) {
                if (forumListView == null) return;
                // A null body counts as a failure and passes a null message to
                // showVideoBrowseFailed.
                if (videoBrowseInfos != null && videoBrowseInfos.state.equals("1")) {
                    forumListView.showVideoBrowseSuccess(videoBrowseInfos.msg);
                } else {
                    forumListView.showVideoBrowseFailed(videoBrowseInfos != null ? videoBrowseInfos.msg : null);
                }
                forumListView.hideLoading();
            }
        }));
    }
}
