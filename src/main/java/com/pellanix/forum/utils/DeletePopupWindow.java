/*
 * Shows a dropdown menu of moderation and post actions for a forum post, reply or comment, and
 * carries out the chosen action. A constructor records the target and one of two presenters, and
 * initPopupWindow builds the views, wires each item to onClick and shows the menu. After that, the
 * setters change labels, visibility and the values to send, so they must run after initPopupWindow
 * because the views are null before it. onClick sends each item to a presenter call, an activity
 * start, an EventBus post or the share listener. The delete item opens a confirm dialog or a
 * report screen, and confirming leads into delete.
 */
package com.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.AddPostActivity;
import com.pellanix.forum.ui.ChooseBoradActivity;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * des:弹出框，删除按钮
 */

public class DeletePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView mTvSettingTop;
    private TextView mTvSettingEssence;
    private TextView mTvSettingSift;
    private TextView mTvSettingGod;
    private TextView mTvOperateDel;
    private TextView mTvOperateEditor; //编辑
    private TextView mTvPostMigration;//帖子迁移
    private TextView mTvSettingShare; //分享
    private TextView mTvSettingPage;  //跳页
    private PopupWindow popupWindow;
    /**
     * Each constructor sets only one of these two presenters, which is why the hot-reply and
     * reply-delete paths check which one is non-null.
     */
    private CommentDetailPresenter mCommentPresenter;
    private TopicPresenterImpl mTopicPresenter;

    private String mPostId;
    private String mFid;

    /**
     * In delete, "0" means a plain delete call with this state, and any other value routes to
     * operateQxDelete with the action code.
     */
    private String mState; // 权限

    /**
     * Set from initPopupWindow's value and passed to showDialog: 1005 opens the report screen,
     * while 1001 to 1003 pick the branch in delete after confirmation.
     */
    private int deleteType;//删除类型

    /**
     * These four hold the value to send, not the current state: the setters store the opposite of
     * the current flag, and they stay null until setPostState or setHotState runs.
     */
    private String mSettingGod;  //操作上动作
    private String mTopState;   //置顶
    private String  mEssenceState; //精华
    private String  mSelectedState; //精选

    private Comment mComment;          //回复内容
    private ReplyComment mReplyComment;     //评论内容
    private TopicInfo mTopic;          //帖子对象

    private OnSharePageListener mOnSharePageListener;    //分享
    private String title;
    private int mEditorType; // 编辑器类型
    private ReplyComment mReplyContent; // 回复内容

    private String mFlag; // 标识
    private String mBid; // 举报对象bid
    /**
     * Default report state passed to the report screen when setComplaintParam is never called.
     */
    private String mReportStatus = "2"; // 举报状态

    private String mFormId;
    private String mFormName;

    public final static int KEY_DELETE_POST_CODE = 1001;     //删除帖子
    public final static int KEY_DELETE_REPLY_CODE = 1002;    //删除回复
    public final static int KEY_DELETE_COMMENT_CODE = 1003;  //删除评论
    public final static int KEY_COMPLAINT_REPLY_CODE  = 1005;  //举报回复

    public final static int KEY_EDITOR_POST_CODE = 2001;   // 编辑帖子
    public final static int KEY_EDITOR_REPLY_CODE = 2002;  // 编辑回复
    public final static int KEY_EDITOR_COMMENT_CODE = 2003;  // 编辑评论

    /**
     * Only the TopicInfo constructor sets this. With the other constructors it stays null, so the
     * permission keys built in setSettingVisibility read like "4_1_null_3".
     */
    private String forumId;  //板块id

    /**
     * Targets a post by id and board id through the topic presenter.
     */
    public DeletePopupWindow(Context context, TopicPresenterImpl presenter, String postId, String fid, String state) {
        this.mContext = context;
        this.mTopicPresenter = presenter;
        this.mPostId = postId;
        this.mFid = fid;
        this.mState = state;
    }
    /**
     * Reads the post id and forum id from the topic, so the topic must be non-null here.
     */
    public DeletePopupWindow(Context context, TopicPresenterImpl presenter, TopicInfo topic, String state) {
        this.mContext = context;
        this.mTopicPresenter = presenter;
        this.mTopic = topic;
        this.mPostId = topic.id;
        this.forumId = this.mTopic.b_forum_id;
        this.mState = state;
    }
    /**
     * No target is given here; setDelReplyInfo or setDelCommentInfo supply the reply or comment
     * later.
     */
    public DeletePopupWindow(Context context, CommentDetailPresenter presenter, String fid, String state) {
        this.mContext = context;
        this.mCommentPresenter = presenter;
        this.mFid = fid;
        this.mState = state;
    }

    public DeletePopupWindow(Context context, TopicPresenterImpl presenter, Comment comment, String state) {
        this.mContext = context;
        this.mTopicPresenter = presenter;
        this.mComment = comment;
        this.mState = state;
    }
    public DeletePopupWindow(Context context, CommentDetailPresenter presenter, ReplyComment replyComment, String state) {
        this.mContext = context;
        this.mCommentPresenter = presenter;
        this.mReplyComment = replyComment;
        this.mState = state;
    }

    /**
     * Each call inflates fresh views and replaces the field references, so the setters act on the
     * latest popup only.
     */
    public void initPopupWindow(View parentView, int value) {
        deleteType = value;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dz_popup_del_layout, null);
        mTvSettingTop = (TextView) view.findViewById(R.id.tv_setting_top);
        mTvSettingTop.setOnClickListener(this);
        mTvSettingEssence = (TextView) view.findViewById(R.id.tv_setting_essence);
        mTvSettingEssence.setOnClickListener(this);
        mTvSettingSift = (TextView) view.findViewById(R.id.tv_setting_sift);
        mTvSettingSift.setOnClickListener(this);
        mTvSettingGod = (TextView) view.findViewById(R.id.tv_setting_god);
        mTvSettingGod.setOnClickListener(this);
        mTvPostMigration = (TextView)view.findViewById(R.id.tv_post_migration);
        mTvPostMigration.setOnClickListener(this);
        mTvOperateDel = (TextView) view.findViewById(R.id.tv_operate_del);
        mTvOperateDel.setOnClickListener(this);
        mTvOperateEditor = (TextView) view.findViewById(R.id.tv_operate_editor);
        mTvOperateEditor.setOnClickListener(this);
        mTvSettingShare = (TextView) view.findViewById(R.id.tv_setting_share);
        mTvSettingShare.setOnClickListener(this);
        mTvSettingPage = (TextView) view.findViewById(R.id.tv_setting_page);
        mTvSettingPage.setOnClickListener(this);

        // Created non-focusable, then made focusable below before showing, so the back-key
        // listener on the content view can receive key events.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        // A background drawable together with outside-touchable lets a tap outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returns false for every touch, so touches reach the popup content unchanged.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Places the menu below the anchor, shifted 80 pixels to the left.
        popupWindow.showAsDropDown(parentView, -80, 0);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_setting_top: //置顶
                // Sends the inverse chosen in setPostState: if the post is pinned ("1"), mTopState
                // is "0" and the click unpins it.
                mTopicPresenter.setTopAuditPost(mPostId,mTopState);
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_essence: //精华
                mTopicPresenter.setEssencePost(mPostId, mEssenceState);
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_sift: //精选
                mTopicPresenter.setSelectAuditPost(mPostId, mSelectedState);
                popupWindow.dismiss();
                break;
            // Both branches send mComment.id. If both presenters were set, the topic presenter
            // would win.
            case R.id.tv_setting_god://神帖回
                if (mTopicPresenter != null) {
                    //帖子详情页
                    mTopicPresenter.setHotAuditReply(mComment.id, this.mSettingGod);   // 1 开启 0 关闭

                } else if (mCommentPresenter != null) {
                    //评论列表
                    mCommentPresenter.setHotAuditReply(mComment.id, this.mSettingGod); // 1 开启 0 关闭
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_post_migration: //帖子迁移
                // Opens board selection with the current post and board; the result comes back to
                // the hosting activity under request code 1004.
                intent = new Intent(mContext, ChooseBoradActivity.class);
                intent.putExtra("postId", mPostId);
                intent.putExtra("forumId",mFormId);
                intent.putExtra("forumName",mFormName);
                intent.putExtra("jumpType", 1101);
                ((Activity)mContext).startActivityForResult(intent, 1004);
                popupWindow.dismiss();
                break;
            case R.id.tv_operate_del:  //删除
                // Logs an analytics event, closes the menu, then opens the confirm dialog or
                // report screen for deleteType with the title from setTitle.
                TCAgent.onEvent(mContext, "社区-帖子详情页", "投诉");
                popupWindow.dismiss();
                showDialog(deleteType,title);
                break;
            case R.id.tv_operate_editor: // 编辑
                // The branch follows mEditorType. Its default of 0 matches none of the codes, so
                // the click then only closes the menu.
                if (mEditorType == KEY_EDITOR_POST_CODE) { //编辑帖子
                    intent = new Intent(mContext, RealAuthenticationPostDialog.class);
                    intent.putExtra("moduleCode","community_real_name_type");
                    intent.putExtra("topic", mTopic);
                    intent.putExtra("forumId",mFormId);
                    intent.putExtra("forumName",mFormName);
                    ((Activity)mContext).startActivityForResult(intent, BmConstants.POST_REPLY_TOPIC_EDIT_REQUEST_CODE);
                } else if (mEditorType == KEY_EDITOR_REPLY_CODE) { //编辑回复
                    intent = new Intent(mContext, AddPostActivity.class);
                    intent.putExtra("fid", mFid);
                    intent.putExtra("comment", mComment); // 回复评论
                    ((Activity)mContext).startActivityForResult(intent, 1);
                } else if (mEditorType == KEY_EDITOR_COMMENT_CODE) { //编辑评论
                    // Comment editing starts no activity here; it posts the reply object on the
                    // default EventBus for a subscriber to handle.
                    EventBus.getDefault().post(this.mReplyContent);
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_share://分享
                TCAgent.onEvent(mContext, "社区-帖子详情页", "分享");
                // The listener comes from setmOnSharePageListener and must be set before share or
                // page jump is tapped.
                mOnSharePageListener.showShareOperation();
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_page://跳页
                TCAgent.onEvent(mContext, "社区-帖子详情页", "跳页");
                mOnSharePageListener.showPageOperation();
                popupWindow.dismiss();
                break;
        }
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * A flag equal to "1" counts as on; anything else, null included, counts as off. For each flag
     * it stores the value that flips it and sets the matching label. Example: top "1", essence
     * "0", selected null gives mTopState "0" (unpin), mEssenceState "1" and mSelectedState "1".
     * The board id and name are kept for migration and post editing.
     */
    public void setPostState(final String top, final String essence, final String selected,final String fid,final String formName) {
        if ("1".equals(top)) {
            this.mTopState = "0";   // 1 开启 0 关闭
            mTvSettingTop.setText("取消置顶帖");
        } else {
            this.mTopState = "1";   // 1 开启 0 关闭
            mTvSettingTop.setText("设置置顶帖");
        }
        if ("1".equals(essence)) {
            this.mEssenceState= "0";   // 1 开启 0 关闭
            mTvSettingEssence.setText("取消精华贴");
        } else {
            this.mEssenceState  = "1";   // 1 开启 0 关闭
            mTvSettingEssence.setText("设置精华贴");
        }
        if ("1".equals(selected)) {
            this.mSelectedState = "0";   // 1 开启 0 关闭
            mTvSettingSift.setText("取消精选帖");
        } else {
            this.mSelectedState = "1";   // 1 开启 0 关闭
            mTvSettingSift.setText("设置精选帖");
        }
        this.mFormId = fid;
        this.mFormName = formName;

    }
    /**
     * Visibility of the hot-reply and delete items follows the static flags on LoginActivity. The
     * hot state is then inverted like setPostState: "1" stores "0" and shows the cancel label.
     */
    public void setHotState(String state) {
        if (LoginActivity.IsGod == true) {
            mTvSettingGod.setVisibility(View.VISIBLE);
        } else {
            mTvSettingGod.setVisibility(View.GONE);
        }
        if (LoginActivity.IsDel == true) {
            mTvOperateDel.setVisibility(View.VISIBLE);
        } else {
            mTvOperateDel.setVisibility(View.GONE);
        }
        if ("1".equals(state)) {
            this.mSettingGod= "0";   // 1 开启 0 关闭
            mTvSettingGod.setText("取消神回帖");
        } else {
            this.mSettingGod  = "1";   // 1 开启 0 关闭
            mTvSettingGod.setText("设置神回帖");
        }

    }
    /**
     * Supplies the reply used by hot-reply marking, reply deletion and reply editing.
     */
    public void setDelReplyInfo(Comment comment) {
        this.mComment = comment;
    }
    /**
     * Supplies the comment used by KEY_DELETE_COMMENT_CODE.
     */
    public void setDelCommentInfo(ReplyComment replyComment) {
        this.mReplyComment = replyComment;
    }
    public void setmOnSharePageListener(OnSharePageListener onSharePageListener) {
        this.mOnSharePageListener = onSharePageListener;
    }

    public interface OnSharePageListener {  //监听器
        void showShareOperation();
        void showPageOperation();
    }
    /**
     * Reveals the share and page-jump items; their clicks call the OnSharePageListener.
     */
    public void showPageShare() {
        mTvSettingShare.setVisibility(View.VISIBLE);
        mTvSettingPage.setVisibility(View.VISIBLE);
    }
    public void setOperateDel() {
        if (LoginActivity.IsDel == true) {
            mTvOperateDel.setVisibility(View.VISIBLE);
        } else {
            mTvOperateDel.setVisibility(View.GONE);
        }
    }
    /**
     * Relabels the delete item, for example for a report action, and always shows it.
     */
    public void setMotionText(String text) {
        mTvOperateDel.setText(text);
        mTvOperateDel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the delete item; the edit item stays as laid out.
     */
    public void setOperateEditor() {
        mTvOperateDel.setVisibility(View.VISIBLE);
    }

    // 二次编辑
    public void setOperateEditor(int type) {
        // Stores the edit type that onClick uses but, like the no-arg version, reveals only the
        // delete item. The three-argument overload also reveals the edit item.
        this.mEditorType = type;
        mTvOperateDel.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the edit type and the board used by post editing, then reveals both the edit and
     * delete items.
     */
    public void setOperateEditor(int type, String fid, String formName) {
        this.mEditorType = type;
        this.mFormId = fid;
        this.mFormName = formName;
        this.mTvOperateEditor.setVisibility(View.VISIBLE);
        this.mTvOperateDel.setVisibility(View.VISIBLE);
    }

    /*
    设置回复内容
     */
    public void setReplyContent(ReplyComment replyContent) {
        // The reply posted on EventBus when the comment-edit type is clicked.
        this.mReplyContent = replyContent;
    }

    /**
     * Feeds showDialog's report route: bid goes out as "video_id" and status as "state".
     */
    public void setComplaintParam(String flag, String bid, String status) {
        this.mFlag = flag;
        this.mBid = bid;
        this.mReportStatus = status;
    }

    //设置可见性
    public void setSettingVisibility() {
        // Reads the shared permission map; when it is null, no visibility changes.
        Map<String,String> data = FindFragment.KEY_FORUM_PERMISSION;
        if (data == null) {
            return;
        }
        // Entries whose key is "4_1_" + forumId + "_" + suffix reveal items: 3 delete, 4 essence,
        // 5 featured, 6 pin, 8 migration. With forumId "12", key "4_1_12_6" shows the pin item.
        // Map values are ignored, and items are only ever shown, never hidden.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().equals("4_1_" + forumId + "_3")) {               //投诉权限
                this.mTvOperateDel.setVisibility(View.VISIBLE);
            }
            if (entry.getKey().equals("4_1_" + forumId + "_4")) {               //精华权限
                this.mTvSettingEssence.setVisibility(View.VISIBLE);
            }
            if (entry.getKey().equals("4_1_" + forumId + "_5")) {               //精选权限
                this.mTvSettingSift.setVisibility(View.VISIBLE);
            }
            if (entry.getKey().equals("4_1_" + forumId + "_6")) {               //置顶权限
                this.mTvSettingTop.setVisibility(View.VISIBLE);
            }
            if (entry.getKey().equals("4_1_" + forumId + "_8")) {               //帖子迁移权限
                this.mTvPostMigration.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only after the confirm button in showDialog. The code chooses the target, and mState
     * chooses between a direct delete and operateQxDelete.
     */
    private void delete(int code) {   //执行删除操作
        switch (code) {
            case KEY_DELETE_POST_CODE:
                if (mState.equals("0")) {
                    mTopicPresenter.deletePost(mPostId, mState);//删除帖子
                } else {
                    mTopicPresenter.operateQxDelete(KEY_DELETE_POST_CODE, mPostId);
                }
                break;
            case KEY_DELETE_REPLY_CODE:
                // The topic presenter is checked first; the comment presenter is used only when no
                // topic presenter was given.
                if (mTopicPresenter != null) { // 帖子详情
                    if (mState.equals("0")) {
                        mTopicPresenter.deleteReply(mComment, mState);//删除回复
                    } else {
                        mTopicPresenter.operateQxDelete(KEY_DELETE_REPLY_CODE, mComment);
                    }
                } else if (mCommentPresenter != null) { // 回复详情
                    if (mState.equals("0")) {
                        mCommentPresenter.deleteReply(mComment, mState);//删除回复
                    } else {
                        mCommentPresenter.operateQxDelete(KEY_DELETE_REPLY_CODE, mComment);
                    }
                }

                break;
            // Comment deletion uses only mCommentPresenter, so the popup must have come from a
            // CommentDetailPresenter constructor.
            case KEY_DELETE_COMMENT_CODE:
                if (mState.equals("0")) {
                    mCommentPresenter.deleteComment(mReplyComment, mState);//删除评论
                } else {
                    mCommentPresenter.operateQxDelete(KEY_DELETE_COMMENT_CODE, mReplyComment);
                }
                break;
            default:
                break;
        }
    }

    private void showDialog(int code, String title) {  //弹出框
        // The report code skips the confirm dialog and navigates straight to the report screen
        // with the bid and state from setComplaintParam.
        if (code == KEY_COMPLAINT_REPLY_CODE) {
            // 投诉回复
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mBid);
            bundle.putString("state", mReportStatus);
            ARouter.getInstance().build("/activity/VideoReportingActivity").with(bundle).navigation();
        } else {
            // Two-button dialog titled with the given text, with "no" on the left and "confirm" on
            // the right.
            BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(mContext, title, mContext.getResources().getString(R.string.no), mContext.getResources().getString(R.string.confirm), (dialog1, which) -> {
                // Only RIGHT_VIEW (confirm) deletes; any other value closes the dialog without
                // changing data.
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    delete(code);
                }
            });
            dialog.show();
        }
    }
}
