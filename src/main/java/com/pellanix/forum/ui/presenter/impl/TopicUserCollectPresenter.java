/*
 * Loads the user-centre collection list page by page and marks posts through BamenForumService,
 * reporting both to a TopicUserCollectView. The view reference is checked before each request and
 * again inside each callback. Once detach clears it, later calls do nothing and late responses are
 * dropped instead of reaching the view.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserCollectView;

public class TopicUserCollectPresenter implements Presenter {

    private Context context;
    private TopicUserCollectView view;

    public TopicUserCollectPresenter(Context context, TopicUserCollectView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialized() {
        
    }

    /**
     * After this, pending callbacks and new calls return without touching the view.
     */
    public void detach() {
        view = null;
    }

    /** 获取个人收藏集合 **/
    public void userCenterMyCollection(final int page_start, int pageSize) {
        if (view != null) {
            view.showLoading("");
            BamenForumService.getSearchUserCenterCollection(context, page_start, pageSize, new RequestCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo collectInfos) {
                    if (view != null) {
                        // A page counts as loaded only with state "1" and non-null data. In any
                        // other case, page_start 0 shows the empty-collection text and a later
                        // page shows the no-more text; for example, page_start 10 with null data
                        // shows the no-more text.
                        if (collectInfos != null && collectInfos.state.equals("1") && collectInfos.data != null) {
                            view.showUserCollectInfo(collectInfos);
                            view.hideLoading();
                        } else {
                            if (page_start == 0) {
                                view.showUserCollectEmpty("收藏数目为空");
                            } else {
                                view.showUserCollectEmpty("没有更多啦");
                            }
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failure uses the same page_start rule as an empty result, so the first
                    // page looks empty rather than failed.
                    if (view != null) {
                        if (page_start == 0) {
                            view.showUserCollectEmpty("收藏数目为空");
                        } else {
                            view.showUserCollectEmpty("没有更多啦");
                        }
                        view.hideLoading();
                    }
                }
            });
        }
    }

    /** 标记帖子 **/
    public void setVideoBrowse(String model_id, String state, String nation) {
        if (view != null) {
            view.showLoading("");
            // model_id, state and nation are all passed through as given.
            BamenForumService.setVideoBrowse(model_id, state, nation, new RequestCallback<VideoBrowseInfos>() {
                @Override
                public void onSuccess(VideoBrowseInfos infos) {
                    if (view == null) return;
                    if (infos != null && infos.state.equals("1")) {
                        view.showVideoBrowseSuccess(infos.msg);
                    } else {
                        // A null response falls back to a fixed operation-failed text, and any
                        // other state shows the server's msg.
                        view.showVideoBrowseFailed(infos != null ? infos.msg : "操作失败");
                    }
                    view.hideLoading();
                }

                @Override
                public void onFailure(String message) {
                    if (view == null) return;
                    view.showVideoBrowseFailed(message);
                    view.hideLoading();
                }
            });
        }
    }
}
