/*
 * Backs the "my posts" screen: it loads the user's own topics one page at a time and reports a
 * video view, passing each result to TopicUserPostView. Both requests go through BamenForumService
 * with a callback. The loading indicator is shown before each request and hidden once the outcome
 * is handled. The view is checked for null before the call and again inside the callback, so a
 * response that arrives after detach() is dropped.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserPostView;

/**
 * 我的帖子
 */
public class TopicUserPostPresenter implements Presenter {

    private Context context;

    private TopicUserPostView view;

    public TopicUserPostPresenter(Context context, TopicUserPostView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialized() {

    }

    public void detach() {
        // Callbacks still in flight read this field and do nothing once it is null.
        this.view = null;
    }

    /**
     * Sends a view report for topic_id on forum b_forum_id for uid; nothing is sent while the view
     * is detached.
     */
    public void setVideoBrowse(String b_forum_id,String topic_id,String uid){

        if (view != null){
            //显示加载中的动画效果
            view.showLoading("");
            BamenForumService.setVideoBrowse(b_forum_id, topic_id, uid, new RequestCallback<VideoBrowseInfos>() {
                @Override

                public void onSuccess(VideoBrowseInfos data) {
                    if (view != null){
                        // Only state "1" counts as success. A null body goes to the failure branch
                        // with an empty message instead of data.msg.
                        if (data!=null && data.state.equals("1") ){
                            view.showVideoBrowseSuccess(data.msg);
                        }else{
                            view.showVideoBrowseFailed(data != null ? data.msg : "");
                        }
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(final String errorMessage) {
                    if (view != null){
                        view.showVideoBrowseFailed(errorMessage);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 我的帖子
     */
    public void userCenterMyPost(final int page_start,final int pageSize) {

        if (view != null){
            //显示加载中的动画效果
            view.showLoading("");
            BamenForumService.getSearchUserCenterPost(context,page_start, pageSize, new RequestCallback<TopicListInfo>() {
                @Override

                public void onSuccess(TopicListInfo data) {
                    if (view != null){

                        // A body with state "1" but a null list is treated as an empty result.
                        if (data!=null && data.state.equals("1") && data.data !=null){
                            view.showUserPostInfo(data);
                            view.hideLoading();
                        }else{
                            // page_start 0 means the first page is empty, so the user has no posts
                            // at all; on any later page the list has simply ended.
                            if (page_start == 0){
                                view.showUserPostEmpty("帖子数目为空");
                            }else{
                                view.showUserPostEmpty("没有更多啦");
                            }
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(final String errorMessage) {
                    // A failed request shows the same empty or no-more message, so errorMessage is
                    // not displayed here.
                    if (view != null){
                        if (page_start == 0){
                            view.showUserPostEmpty("帖子数目为空");
                        }else{
                            view.showUserPostEmpty("没有更多啦");
                        }
                        view.hideLoading();
                    }
                }
            });
        }

    }


}
