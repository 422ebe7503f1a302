/*
 * Screen contract for posting: loading, error and empty states, a topic list, a GIF check result,
 * the message result, and posting success.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;

public interface MsgView {
    void ShowTopicInfo(TopicListInfo error);
    void hideLoading();
    void postSuccess();
    void showError(String errorMsg);
    void showGifInfo(CheckGifInfo gifInfo);
    void showLoading(String message);
    void showMsgInfo(MsgInfo model);
    void showPostEmpty(String msg);
}
