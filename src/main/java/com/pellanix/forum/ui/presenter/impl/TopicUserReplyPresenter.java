/*
 * Backs the "my replies" screen: it loads the user's replies one page at a time through
 * BamenForumService and passes them to TopicUserReplyView. The loading indicator is shown before
 * the request and hidden after any outcome. detach() clears the view, and the callbacks do nothing
 * once it is null.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserReplyView;

/**
 * 我的回复
 */
public class TopicUserReplyPresenter implements Presenter {

    private Context context;

    private TopicUserReplyView view;

    public TopicUserReplyPresenter(Context context, TopicUserReplyView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialized() {

    }

    public void detach() {
        this.view = null;
    }

    /**
     * 我的回复
     */
    public void userCenterMyReply(final int page_start,final int pageSize) {

        if (view != null){
            //显示加载中的动画效果
            view.showLoading("");
            BamenForumService.getSearchUserCenterReply(context, page_start, pageSize, new RequestCallback<MyReply>() {
                @Override

                public void onSuccess(MyReply data) {
                    if (view != null){

                        // Success needs state "1" and a non-null list; anything else, including a
                        // null body, falls to the empty branch.
                        if (data!=null && data.state.equals("1") && data.data !=null){
                            view.showUserReplyInfo(data);
                            view.hideLoading();
                        }else{
                            // With page_start 0 the user has no replies at all ("评论数目为空"); on a
                            // later page there are simply no more replies.
                            if (page_start == 0){
                                view.showUserReplyEmpty("评论数目为空");
                            }else{
                                view.showUserReplyEmpty("没有更多啦");
                            }
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(final String errorMessage) {
                    if (view != null){

                        // Failures reuse the empty messages, so errorMessage is never shown.
                        if (page_start == 0){
                            view.showUserReplyEmpty("评论数目为空");
                        }else{
                            view.showUserReplyEmpty("没有更多啦");
                        }
                        view.hideLoading();
                    }
                }
            });
        }

    }
}
