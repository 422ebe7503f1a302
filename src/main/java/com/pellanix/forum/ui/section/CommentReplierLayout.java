/*
 * Binds one reply under a comment into a row: author, time, rich content with an optional "@nick"
 * prefix, avatar frame and action buttons. setAdapterData stores the ReplyComment in mData and
 * reattaches every click listener, so each rebind replaces the previous handlers. The delete,
 * audit, complaint and edit popups are built around the CommentDetailPresenter, which only the
 * two-argument constructor supplies. Reward and reply actions start real-name dialogs through
 * startActivityForResult under BmConstants request codes.
 */
package com.pellanix.forum.ui.section;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.utils.AuditPopupWindow;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReplierLayout extends LinearLayout {

    RelativeLayout mRlHeadContainer;
    TextView user_nick;
    TextView create_time;
    RichContent reply_comments_content;
    CircleImageView head_portrait;
    LinearLayout iv_touxian;
    ImageView mIvDelRepleComment;
    ImageView mIvDelComplaintReply;
    TextView tv_reward;
    TextView tv_comment;

    private Context context;
    private CommentDetailPresenter presenter;
    /**
     * Public flag read by the delete button's handler: true opens the audit popup with type "3",
     * false opens the delete popup.
     */
    public boolean mIsNoAudit;
    /**
     * Reply last passed to setAdapterData. The listeners and showReplyCommentDialog read it at
     * click time.
     */
    private ReplyComment mData;
    ImageView mIvHeaFrame;

    /**
     * Path used when inflating from XML; the presenter stays null here.
     */
    public CommentReplierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommentReplierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The only constructor that sets the presenter the popups use.
     */
    public CommentReplierLayout(Context context, CommentDetailPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.dz_layout_replier_comments, this);

        mRlHeadContainer = findViewById(R.id.rl_head_info_container);
        user_nick = findViewById(R.id.user_nick);
        create_time = findViewById(R.id.create_time);
        reply_comments_content = findViewById(R.id.reply_comments_content);
        head_portrait = findViewById(R.id.head_portrait);
        tv_reward = findViewById(R.id.tv_reward);
        iv_touxian = findViewById(R.id.iv_board_touxian);
        mIvDelRepleComment = findViewById(R.id.iv_del_reply_comment);
        mIvDelComplaintReply = findViewById(R.id.iv_del_complaint_reply);
        mIvHeaFrame = findViewById(R.id.iv_head_frame);

        tv_comment = findViewById(R.id.tv_comment);
    }

    /**
     * Needs a FragmentActivity for its fragment manager, so any other context returns silently.
     * The arguments target mData's parent comment and author, with state "2" and an empty
     * b_reply_comments_id. commitAllowingStateLoss lets the transaction commit even after the
     * activity has saved its state.
     */
    private void showReplyCommentDialog() {
        if (context == null || !(context instanceof FragmentActivity)) return;
        Fragment replyCommentDialogFragment = new ReplyCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("b_reply_comments_id", "");
        //回复那个评论
        bundle.putString("b_comment_id", mData.b_comment_id);
        bundle.putString("state", "2");
        //回复那个人
        bundle.putString("by_user_id", mData.bamen_user_id);
        bundle.putString("by_user_nick", mData.user_nick);

        replyCommentDialogFragment.setArguments(bundle);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(replyCommentDialogFragment, "reply_comment_comment")
                .commitAllowingStateLoss();
    }

    public void setAdapterData(final ReplyComment item) {
        mData = item;

        // Only by_type "2" with a non-empty by_user_nick gets the prefix. For example,
        // by_user_nick "abc" and content "hi" become "回复<font color=#909090>@abc</font>:hi"; every
        // other case shows the content alone.
        if ("2".equals(item.by_type)) {
            if (TextUtils.isEmpty(item.by_user_nick))
                reply_comments_content.setContent(context, item.reply_comments_content,
                        item.list_b_img, null, item.list_b_app);
            else {
                reply_comments_content.setContent(context, "回复" +
                                "<font color=" + "#909090" + ">@" + item.by_user_nick + "</font>" + ":"
                                + item.reply_comments_content, item.list_b_img,
                        null, item.list_b_app);
            }
        } else {
            reply_comments_content.setContent(context, item.reply_comments_content,
                    item.list_b_img, null, item.list_b_app);
        }

        user_nick.setText(item.user_nick);
        // An empty create_time clears the time text.
        if (item.create_time != null && !TextUtils.isEmpty(item.create_time))
            create_time.setText(DateUtils.getTimeFormatText(item.create_time));
        else
            create_time.setText("");

        BmImageLoader.displayImage(context, item.new_head_url, head_portrait, R.drawable.bm_default_icon);

        if (item.user_head_frame != null && !TextUtils.isEmpty(item.user_head_frame.url)) {
            BmImageLoader.displayImage(context, item.user_head_frame.url, mIvHeaFrame);
            mIvHeaFrame.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the frame's space so the avatar does not shift.
            mIvHeaFrame.setVisibility(View.INVISIBLE);
        }

        new ImagesView(context, item, iv_touxian);

        // Unlike the comment header, only IsDel controls this button; IsGod and IsAudit are not
        // checked here.
        if (LoginActivity.IsDel) {
            mIvDelRepleComment.setVisibility(VISIBLE);
        } else {
            mIvDelRepleComment.setVisibility(GONE);
        }

        // Passes the whole reply as the "reply_comment" extra. The dialog opens only when
        // checkContext returns false and the context is an Activity, and its result returns under
        // REWARD_REPLY_COMMENT_REQUEST_CODE.
        tv_reward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BmGlideUtils.checkContext(context)) {
                    Intent intentDialog = new Intent(context, RealAuthenticationNewDialog.class);
                    intentDialog.putExtra("moduleCode", "reward_real_name_type");
                    intentDialog.putExtra("reply_comment", item);
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intentDialog, BmConstants.REWARD_REPLY_COMMENT_REQUEST_CODE);
                    }
                }
            }
        });
        mIvDelRepleComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsNoAudit) {
                    AuditPopupWindow auditPopupWindow = new AuditPopupWindow(context, presenter, mData.id, "3");
                    auditPopupWindow.initAuditPopup(mIvDelRepleComment);
                } else {
                    // The delete path passes the full mData rather than only its id, and uses the
                    // comment delete key.
                    DeletePopupWindow deletePopupWindow = new DeletePopupWindow(context, presenter, mData, "1");
                    deletePopupWindow.initPopupWindow(mIvDelRepleComment, DeletePopupWindow.KEY_DELETE_COMMENT_CODE);
                    deletePopupWindow.setSettingVisibility();
                    deletePopupWindow.setOperateDel();
                    deletePopupWindow.setTitle(context.getString(R.string.dz_comment_confirm_del));
                }
            }
        });
        mIvDelComplaintReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply's own user_state picks the menu. Exactly "1" gives delete plus edit,
                // with the reply handed to setReplyContent and setDelCommentInfo. Null or any
                // other value gives a complaint menu with parameters "2", the reply id and "5".
                DeletePopupWindow deletePopupWindow = new DeletePopupWindow(context, presenter, item.id, "0");
                String user_state = item.user_state;
                if (user_state != null && user_state.equals("1")) {
                    deletePopupWindow.initPopupWindow(mIvDelComplaintReply, DeletePopupWindow.KEY_DELETE_COMMENT_CODE);
                    deletePopupWindow.setTitle(context.getString(R.string.dz_comment_confirm_del));
                    deletePopupWindow.setOperateEditor(DeletePopupWindow.KEY_EDITOR_COMMENT_CODE);
                    deletePopupWindow.setReplyContent(item);
                    deletePopupWindow.setDelCommentInfo(mData);
                } else {
                    deletePopupWindow.initPopupWindow(mIvDelComplaintReply, DeletePopupWindow.KEY_COMPLAINT_REPLY_CODE);
                    deletePopupWindow.setMotionText("投诉");
                    deletePopupWindow.setComplaintParam("2", item.id, "5");
                }
            }
        });

        mRlHeadContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ForumUserActivity.class)
                        .putExtra("byUserId", item.bamen_user_id));

            }
        });
        // Same FragmentActivity guard and the same reply targets as showReplyCommentDialog, but
        // sent as intent extras to RealAuthenticationPostDialog. The result returns under
        // POST_REPLY_REPLY_REPLY_REQUEST_CODE.
        tv_comment.setOnClickListener(v -> {
            if (context == null || !(context instanceof FragmentActivity)) {
                return;
            }
            Intent intentDialog = new Intent(context, RealAuthenticationPostDialog.class);
            intentDialog.putExtra("moduleCode", "community_real_name_type");
            intentDialog.putExtra("b_reply_comments_id", "");
            //回复那个评论
            intentDialog.putExtra("b_comment_id", mData.b_comment_id);
            intentDialog.putExtra("state", "2");
            //回复那个人
            intentDialog.putExtra("by_user_id", mData.bamen_user_id);
            intentDialog.putExtra("by_user_nick", mData.user_nick);
            ((FragmentActivity) context).startActivityForResult(intentDialog, BmConstants.POST_REPLY_REPLY_REPLY_REQUEST_CODE);
        });

    }

    /**
     * 更新下载进度
     */
    public void updateProgress(AppInfo bmDownloadInfo) {
        // Forwards download progress to the rich content view that received list_b_app in
        // setAdapterData.
        reply_comments_content.updateProgress(bmDownloadInfo);
    }
}
