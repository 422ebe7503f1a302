/*
 * Loads and reports the forum personal-center data: the video view count, the profile summary, and
 * paged lists of the user's collections, posts and replies. Each public method first checks that a
 * PersonalView is attached, shows loading, then starts a static BamenForumService request whose
 * callback sends the outcome to a matching view method. The view reference is the only mutable
 * state. detach clears it, and every callback checks it again, so responses that arrive after
 * detach are dropped. A response counts as a success only when its state equals "1".
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.PersonalView;

public class PersonalPresenter implements Presenter {

    /**
     * Receives every result. It is set by the constructor and nulled by detach, so entry points
     * called after detach do nothing.
     */
    private PersonalView forumListView;
    /**
     * Used to read the app version name, and passed along to most service calls.
     */
    private Context context;

    public PersonalPresenter(Context context, PersonalView forumListView) {
        this.context = context;
        this.forumListView = forumListView;
    }


    @Override
    public void initialized() {
    }

    /**
     * Call when the screen goes away, so that pending callbacks stop touching the view.
     */
    public void detach() {
        this.forumListView = null;
    }

    /**
     * 添加视频浏览量
     */
    public void setVideoBrowse(String postId, String versionNum,String type) {
        if (forumListView != null) {
            forumListView.showLoading("");
            // postId, versionNum and type are forwarded unchanged. The result is VideoBrowseInfos.
            BamenForumService.setVideoBrowse(postId, versionNum,type, new RequestCallback<VideoBrowseInfos>() {
                @Override
                public void onFailure(String errMsg) {
                    if (forumListView != null) {
                        // A network failure shows the error text from the service.
                        forumListView.showVideoBrowseFailed(errMsg);
                        forumListView.hideLoading();
                    }
                }

                @Override
                public void onSuccess(VideoBrowseInfos data) {
                    if (forumListView != null) {
                        // A non-null response with state "1" reports the server msg as success.
                        // Any other response reports failure with the server msg, or with an empty
                        // string when the response is null.
                        if (data != null && data.state.equals("1")){
                            forumListView.showVideoBrowseSuccess(data.msg);
                        }else {
                            forumListView.showVideoBrowseFailed(data != null ? data.msg : "");
                        }
                        forumListView.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 个人中心的数据初始化
     */
    public void userCenter() {
        if (forumListView != null) {
            forumListView.showLoading("");

            // The version name is sent with its dots removed, so "3.2.1" becomes "321".
            BamenForumService.userCenter(CheckVersionUtil.getAppVersionName(context).replace(".", ""), context, new RequestCallback<ForumPersonal>() {
                @Override
                public void onFailure(String errMsg) {
                    if (forumListView != null) {
                        // A network failure and a non-"1" response both show the same fixed error
                        // text.
                        forumListView.showError("数据加载失败！！");
                        forumListView.hideLoading();
                    }
                }

                @Override
                public void onSuccess(ForumPersonal data) {
                    if (forumListView != null) {
                        if (data != null && data.state.equals("1")) {
                            // Only the inner data payload is passed on, not the wrapper.
                            forumListView.userCenter(data.data);
                        } else {
                            forumListView.showError("数据加载失败！！");
                        }
                        forumListView.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 我的收藏
     */
    public void userCenterMyCollection(final int page_start,final int page_size) {
        if (forumListView != null) {
            forumListView.showLoading("");
            BamenForumService.userCenterMyCollection(page_start, page_size, context,new RequestCallback<TopicListInfo>() {
                @Override
                public void onFailure(String errMsg) {
                    if (forumListView != null) {
                        // A failure on page_start 0 is read as an empty collection. A failure on
                        // any later page is read as the end of the list.
                        if (page_start==0){
                            forumListView.showCollectEmpty("收藏数目为空");
                        }else {
                            forumListView.showCollectEmpty("没有更多啦");
                        }
                        forumListView.hideLoading();
                    }
                }

                @Override
                public void onSuccess(TopicListInfo info) {
                    if (forumListView != null) {
                        // Success needs state "1" and a non-null data list. The whole info wrapper
                        // then goes to LookTopicInfo, and hideLoading is called in this branch
                        // only.
                        if (info != null && info.state.equals("1") && info.data != null) {
                            forumListView.LookTopicInfo(info);
                            forumListView.hideLoading();
                        } else {
                            // Here both 0 and 1 count as the first page, while onFailure above
                            // checks only 0. For example, an empty response for page_start 1 shows
                            // "收藏数目为空" here, but a failed request for page_start 1 shows "没有更多啦".
                            if (page_start==0||page_start==1){
                                forumListView.showCollectEmpty("收藏数目为空");
                            }else {
                                forumListView.showCollectEmpty("没有更多啦");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 我的帖子
     */
    public void userCenterMyPost(final int page_start,final int page_size) {
        if (forumListView != null) {
            forumListView.showLoading("");
            // Like userCenter, this request also carries the dot-stripped version name, for
            // example "321".
            BamenForumService.userCenterMyPost(page_start, page_size, CheckVersionUtil.getAppVersionName(context).replace(".", ""), context, new RequestCallback<TopicListInfo>() {
                @Override
                public void onFailure(String errMsg) {
                    if (forumListView != null) {
                        // Only page_start 0 is treated as the first page, so any other page
                        // reports "没有更多啦".
                        if (page_start==0){
                            forumListView.showPostEmpty("帖子数目为空");
                        }else {
                            forumListView.showPostEmpty("没有更多啦");
                        }
                        forumListView.hideLoading();
                    }
                }

                @Override
                public void onSuccess(TopicListInfo info) {
                    if (forumListView != null) {
                        if (info != null && info.state.equals("1") && info.data != null ) {
                            // Posts go to ShowTopicInfo, while collections use LookTopicInfo, even
                            // though both take a TopicListInfo.
                            forumListView.ShowTopicInfo(info);
                            forumListView.hideLoading();
                        } else {
                            // This matches onFailure and counts only page_start 0 as the first
                            // page.
                            if (page_start==0){
                                forumListView.showPostEmpty("帖子数目为空");
                            }else {
                                forumListView.showPostEmpty("没有更多啦");
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 我的评论
     */
    public void userCenterMyReply(final int page_start,final int page_size) {
        if (forumListView != null) {
            forumListView.showLoading("");
            // Replies are requested without the version name and come back as MyReply rather than
            // TopicListInfo.
            BamenForumService.userCenterMyReply(page_start, page_size,context, new RequestCallback<MyReply>() {
                @Override
                public void onFailure(String errMsg) {
                    if (forumListView != null) {
                        if (page_start==0){
                            // Reply lists report emptiness through showOfferEmpty, choosing the
                            // text by page_start the same way as posts.
                            forumListView.showOfferEmpty("评论数目为空");
                        }else {
                            forumListView.showOfferEmpty("没有更多啦");
                        }
                        forumListView.hideLoading();
                    }
                }

                @Override
                public void onSuccess(MyReply data) {
                    if (forumListView != null) {
                        // The check matches the post and collection loaders: state "1" with
                        // non-null data passes the whole MyReply to showMyReply.
                        if (data != null && data.state.equals("1") && data.data != null) {
                            forumListView.showMyReply(data);
                            forumListView.hideLoading();
                        } else {
                            // An empty or non-"1" response on page_start 0 shows "评论数目为空". On
                            // later pages it shows "没有更多啦".
                            if (page_start==0){
                                forumListView.showOfferEmpty("评论数目为空");
                            }else {
                                forumListView.showOfferEmpty("没有更多啦");
                            }
                        }
                    }
                }
            });
        }
    }
}
