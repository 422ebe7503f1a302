/*
 * Screen contract for a user's personal page. It covers user center info, topics through both
 * ShowTopicInfo and LookTopicInfo, and the user's replies. It has separate empty messages for
 * posts, collections and offers. It also takes message results, posting success, loading, error,
 * and video browse success or failure.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;

public interface PersonalView {
    void LookTopicInfo(TopicListInfo topicListInfo);
    void ShowTopicInfo(TopicListInfo topicListInfo);
    void hideLoading();
    void postSuccess();
    void showCollectEmpty(String s);
    void showError(String errorMsg);
    void showLoading(String msg);
    void showMsgInfo(MsgInfo msgInfo);
    void showMyReply(MyReply myreply);
    void showOfferEmpty(String s);
    void showPostEmpty(String s);
    void showVideoBrowseFailed(String params);
    void showVideoBrowseSuccess(String params);
    void userCenter(ForumPersonalInfo forumPersonalInfo);
}
