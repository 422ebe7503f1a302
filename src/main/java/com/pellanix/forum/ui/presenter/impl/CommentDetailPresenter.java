/*
 * Drives the comment detail screen by pairing each action with one BamenForumService request. Most
 * public methods first call showLoading on the view, pass the stored Context to the service, and
 * in the anonymous RequestCallback send the outcome to a matching CommentDetailView method. The
 * presenter keeps no results of its own: everything, including the item a delete was made for, is
 * handed back to the view. The view, Context and fid are fixed at construction, and the methods
 * can be called in any order.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.CommentDetailView;
import com.torvenix.pellanix.util.StringUtils;

public class CommentDetailPresenter implements Presenter{
    /**
     * Receives every result and loading-state change; no shown code sets it to null, so the
     * callbacks use it without a check.
     */
    private CommentDetailView forumListView;
    private Context context;
    private String fid;

    public CommentDetailPresenter(String fid,Context context, CommentDetailView forumListView) {
        this.fid = fid;
        this.context = context;
        this.forumListView = forumListView;
    }

    public void getCommentDetail(String commentId){
        // A network failure shows a load-failure error. A null reply, or a reply whose data is
        // null, shows the empty state instead. Both callbacks hide loading only after the view has
        // been updated.
        forumListView.showLoading("");
        BamenForumService.getCommentDetail(commentId, context, new RequestCallback<CommentInfo>() {
            @Override
            public void onFailure(String error) {
                forumListView.showError("数据加载失败");
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(CommentInfo commentInfo) {
                if (commentInfo != null && commentInfo.data!=null){
                    forumListView.showComment(commentInfo);
                }else {
                    forumListView.showEmpty("暂无数据信息");
                }
                forumListView.hideLoading();
            }
        });
    }

    /**
     * @param commentId 评论的序列号
     * @param userId 用户序列号
     * @param replyId 为评论复制时，此处参数为空
     * */
    public void getReplyCommentList(String commentId, String replyId, String userId,final int type, int pageIndex){
        // type is declared final so the anonymous callback can read it. It picks the empty-state
        // text: type 0 gets the no-replies message and any other value gets the end-of-list
        // message. The other arguments, pageIndex included, go to the service unchanged.
        forumListView.showLoading("");
        BamenForumService.getReplyCommentList(commentId, replyId, userId,type,pageIndex,context, new RequestCallback<ReplyCommentInfo>() {
            @Override
            public void onFailure(String error) {
                // A failed request is not reported as an error; it falls back to the same empty
                // message as a reply without data.
                if (type==0){
                    forumListView.showEmpty("回复评论数目为空");
                }else {
                    forumListView.showEmpty("我也是有底线的");
                }
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(ReplyCommentInfo replyCommentInfo) {
                if (replyCommentInfo!=null && replyCommentInfo.data!=null){
                    forumListView.showReplyCommentList(replyCommentInfo);
                }else {
                    if (type==0){
                        forumListView.showEmpty("回复评论数目为空");
                    }else {
                        forumListView.showEmpty("我也是有底线的");
                    }
                }
                forumListView.hideLoading();
            }
        });
    }

    /**
     * @param userId 用户序列号(可空)
     * */
    public void getUserSpeechState(String userId){
        forumListView.showLoading("");
        // The service's own error text is passed to showError unchanged.
        BamenForumService.getUserSpeechState(userId, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                forumListView.showError(error);
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // msgInfo reaches the view without a null check, so showUserSpeechState must cope
                // with a null reply.
                forumListView.showUserSpeechState(msgInfo);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * @param topicId 话题的序列号
     * @param replyId 为评论复制时，此处参数为空
     * @param content 回复内容
     * @param sourceId 回复来源序列号（移动端一般为0）
     * @param sourceType 回复来源类型(移动端一般为Android)
     * */
    public void addReplyComment(String topicId,String replyId,String content,String sourceId,String sourceType){
        // TextUtils.isEmpty treats null and "" alike, so both stop here with a toast and no
        // request. Whitespace-only text passes this check.
        if(TextUtils.isEmpty(content)){
            BMToast.showSingleToast(context,"写点内容再发送吧~");
            return;
        }
        // The text is rewritten by the two StringUtils helpers before sending. The emptiness check
        // above ran on the raw input, not on this result.
        content = StringUtils.stringTokenizer(StringUtils.replaceLineBlanks(content));
        forumListView.showLoading("");
        BamenForumService.addReplyComment(topicId, replyId, content, sourceId, sourceType,null, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                BMToast.showSingleToast(CommentDetailPresenter.this.context,"发送失败,请重试");
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null){
                    // state 1 means success: the server's message is toasted and postSuccess is
                    // called. Any other state passes the message to showCommentFailure, and a null
                    // reply gets the generic retry toast.
                    if (msgInfo.state == 1){
                        BMToast.showSingleToast(CommentDetailPresenter.this.context,msgInfo.msg);
                        forumListView.postSuccess();
                    }else {
                        forumListView.showCommentFailure(msgInfo.msg);
                    }
                }else {
                    BMToast.showSingleToast(CommentDetailPresenter.this.context,"发送失败,请重试");
                }
                forumListView.hideLoading();
            }
        });
    }



    /**
     * @param reply 删除回复评论字段
     * @param userId 删除回复评论的用户
     * */
    public void deleteReply(final Comment reply, String userId){
        forumListView.showLoading("");
        // reply is final so the callback can hand the same Comment back to showDeleteReply with
        // the result. reply must be non-null because its id is read before the request starts.
        BamenForumService.deleteReply(reply.id,userId,context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                // Failure goes through showEmpty with the service's text, not through showError.
                forumListView.showEmpty(error);
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A null reply only hides loading; the view receives no delete result.
                if (msgInfo!=null){
                    forumListView.showDeleteReply(msgInfo,reply);
                }
                forumListView.hideLoading();
            }
        });
    }


    public void deleteComment(final ReplyComment reply,String userId){
        forumListView.showLoading("");
        // Follows the same flow as deleteReply, but for a ReplyComment. Failure is toasted instead
        // of shown in the view, and success calls showDeleteResult with the item first and the
        // message second.
        BamenForumService.deleteComment(reply.id,userId,context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                BMToast.showSingleToast(context,error);
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo!=null){
                    forumListView.showDeleteResult(reply,msgInfo);
                }
                forumListView.hideLoading();
            }
        });
    }


    /**
     * @param replyId 回复评论id
     * @param auditType 操作类型
     * */
    public void setHotAuditReply(String replyId, String auditType){
        forumListView.showLoading("");
        // auditType is forwarded unchanged. The reply goes straight to showHotAuditReply, null or
        // not.
        BamenForumService.setHotAuditReply(replyId, auditType, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                BMToast.showSingleToast(context,error);
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                forumListView.showHotAuditReply(msgInfo);
                forumListView.hideLoading();
            }
        });
    }


    /**
     * @param commentId 评论的序列号
     * @param userId 用户序列号
     * */
    public void upvoteComment(String commentId,String userId){
        forumListView.showLoading("");
        // Uses BamenForumService.upvote. Failure shows a fixed toast rather than the service's
        // error, and a null reply changes nothing but the loading state.
        BamenForumService.upvote(commentId, userId, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                BMToast.showSingleToast(context,"评论点赞失败~");
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null) {
                    forumListView.showMsgInfo(msgInfo);
                }
                forumListView.hideLoading();
            }
        });
    }

    public void getCheckNum(String forumId){
        forumListView.showLoading("");
        // This is the only request here that takes no Context. On failure it only hides loading,
        // with no message.
        BamenForumService.getCheckNum(forumId, new RequestCallback<AuditBean>() {
            @Override
            public void onFailure(String error) {
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(AuditBean auditBean) {
                forumListView.showAuditNum(auditBean);
                forumListView.hideLoading();
            }
        });
    }


    /**
     * @param replyId 评论回复id
     * @param content 审核内容
     * @param userId 用户id
     * */
    public void setCheckContent(String replyId, String content, String userId){
        forumListView.showLoading("");
        // Failure is silent apart from hiding loading. On success msgInfo goes to showCheckContent
        // without a null check.
        BamenForumService.setCheckContent(replyId,content,userId,context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                forumListView.showCheckContent(msgInfo);
                forumListView.hideLoading();
            }
        });
    }


    public void operateQxDelete(int i,final Comment comment){
        forumListView.showLoading("");
        // i is forwarded with the comment's id. Results use the same showEmpty and showDeleteReply
        // paths as deleteReply.
        BamenForumService.operateQxDelete(i, comment.id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                forumListView.showEmpty(error);
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo!=null){
                    forumListView.showDeleteReply(msgInfo,comment);
                }
            }
        });
    }

    public void operateQxDelete(int i,final ReplyComment comment){
        forumListView.showLoading("");
        // Java picks this overload over the Comment one by the static type of the second argument.
        // It reports the way deleteComment does: a toast on failure and showDeleteResult on
        // success.
        BamenForumService.operateQxDelete(i, comment.id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                BMToast.showSingleToast(context,error);
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo!=null){
                    forumListView.showDeleteResult(comment,msgInfo);
                }
            }
        });
    }

    /**
     * Does nothing, so no request starts until one of the public methods is called.
     */
    @Override
    public void initialized() {

    }

    public void finish(){
        // Closing the screen is left entirely to the view.
        forumListView.activityFinish();
    }
}
