/*
 * Screen contract for a topic's page, the widest view here. It takes the topic as ModelInfo, its
 * comment and hot comment lists, and reward records on the post. It also takes the audit count and
 * moderation results as MsgInfo: delete, essence, top, select and audit. After the user acts it
 * receives follow, collection, upvote and reward-start changes. Loading, error, empty and video
 * browse results complete it.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.gamevideo.bean.GVDataObject;

public interface TopicView {
    void addReply();
    void changeFollowState(GVDataObject gvDataObject);
    void collection(String paramId, String isCollection);
    void hideLoading();
    void showAuditNum(AuditBean auditNum);
    void showCheckContent(MsgInfo auditPost);
    void showCommentList(CommentsInfo commentsInfo);
    void showDeletePost(MsgInfo deletePost);
    void showDeleteReply(MsgInfo deleteReply, Comment comment);
    /**
     * This overload adds a code beside the message; the next one takes only the message.
     */
    void showEmpty(String code, String paramString);
    void showEmpty(String paramString);
    void showError(String paramString);
    void showEssencePost(MsgInfo EssencePost);
    void showHotAuditReply(MsgInfo AuditReply);
    void showHotCommentInfoEmpty(String paramString);
    void showHotCommentList(CommentsInfo hotCommentList);
    void showLoading(String paramString);
    void showMsgInfo(String paramString);
    void showPostRewardInfo(RewardRecordBean rewardRecord);
    void showPostRewardInfoEmpty(String paramString);
    void showSelectAuditPost(MsgInfo SelectAuditPost);
    void showTopAuditPost(MsgInfo TopAuditPost);
    void showTopicInfo(ModelInfo showObjectData);
    /**
     * This overload also carries the id of the comment concerned; the next one has only the
     * result.
     */
    void showUserSpeechState(MsgInfo userSpeech, String commentId);
    void showUserSpeechState(MsgInfo msgInfo);
    void showVideoBrowseFailed(String str);
    void showVideoBrowseSuccess(String str);
    void startReward(String b_foreign_id, String reward_type, String user_state);
    void upvoteTopic(String paramId, String isVote);
}
