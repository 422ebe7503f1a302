/*
 * Screen contract for a board's detail page. It covers loading, error and empty states, the
 * board's info and its topic list. It also takes the audit count and the user's speaking state as
 * MsgInfo. Video browse success and failure arrive as plain strings.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import java.io.File;

public interface BoradDetailView {
    void hideLoading();
    void showAuditNum(AuditBean social);
    void showBoradInfo(ForumsInfo forumsInfo);
    void showEmpty(String msg);
    void showError(String msg);
    void showLoading(String msg);
    void showTopicInfo(TopicListInfo topicListInfo);
    void showUserSpeechState(MsgInfo msgInfo);
    void showVideoBrowseFailed(String data);
    void showVideoBrowseSuccess(String data);
}
