/*
 * Builds and binds the header of a comment detail screen: the top comment's author, floor, time,
 * rich content, upvote state, and the sort toggle for its replies. The constructors inflate the
 * layout and wire the click handlers once. setAdapterData then fills the views from a CommentInfo
 * and stores its Comment, which the upvote, author-header and app-container handlers read when
 * tapped, so binding has to come before those taps. Upvotes, deletes and audits go through the
 * CommentDetailPresenter, given by constructor or by init(String, CommentDetailPresenter). Sort
 * changes go to the listener from setOnSortModeListener.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.interfaces.CommentSortModeListener;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.utils.AuditPopupWindow;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.RichContent;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

public class CommentPagerLayout extends LinearLayout {
    private TextView owner_mark;
    private TextView topic_name;
    private TextView comment_replier_count;
    private TextView positive_order;
    private TextView reverse_order;
    //评论主体
    private ImageView mIv_reward;
    private LinearLayout mIv_touxian;
    private RelativeLayout mRlHeadContainer;
    private CircleImageView head_portrait;
    private TextView replier_name;
    private TextView position;
    private TextView replier_reply_time;
    private RichContent comment_user_content;
    private FrameLayout vote_dig_up;
    private ImageView vote_dig_up_icon;
    private TextView vote_dig_up_count;
    private CommentDetailPresenter commentDetailPresenter;
    private String b_comment_id;
    /**
     * Comment currently shown. setAdapterData replaces it on every bind, and the upvote click
     * handler also edits its upvote fields locally.
     */
    private Comment comment;
    private LinearLayout bind_app_container;
    private Context context;
    /**
     * Sort key handed to the sort listener. It starts as "asc" to match the positive-order button
     * being selected in init().
     */
    private String asc = "asc";
    private CommentSortModeListener mListener;
    /**
     * True when the bound comment's audit_state is "1" or "4". It picks the audit popup over the
     * delete popup and, for audit users, decides whether the delete button shows.
     */
    public boolean mIsNoAudit;
    private ImageView mIvDelRepleComment;
    private ImageView mIvHeaFrame;
    /**
     * Flag from setAdapterData that decides whether tapping the app container opens the topic or
     * finishes through the presenter.
     */
    private boolean mJumpState;

    public CommentPagerLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommentPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommentPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Only this constructor sets the comment id and presenter up front. The other constructors
     * leave them null until init(String, CommentDetailPresenter) is called.
     */
    public CommentPagerLayout(Context context, String b_comment_id, CommentDetailPresenter commentDetailPresenter) {
        super(context);
        this.context = context;
        this.b_comment_id = b_comment_id;
        this.commentDetailPresenter = commentDetailPresenter;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.dz_layout_comment_head, this);

        mIv_reward = findViewById(R.id.iv_reward);
        mRlHeadContainer = findViewById(R.id.rl_head_info_container);
        mIv_touxian = findViewById(R.id.iv_board_touxian);
        owner_mark = findViewById(R.id.owner_mark);
        topic_name = findViewById(R.id.topic_name);
        replier_name = findViewById(R.id.replier_name);
        position = findViewById(R.id.position);
        replier_reply_time = findViewById(R.id.replier_reply_time);
        comment_user_content = findViewById(R.id.comment_user_content);
        comment_replier_count = findViewById(R.id.comment_replier_count);
        vote_dig_up = findViewById(R.id.vote_dig_up);
        vote_dig_up_icon = findViewById(R.id.vote_dig_up_icon);
        positive_order = findViewById(R.id.positive_order);
        reverse_order = findViewById(com.torvenix.forum.R.id.reverse_order);
        head_portrait = findViewById(R.id.head_portrait);
        vote_dig_up_count = findViewById(R.id.vote_dig_up_count);
        bind_app_container = findViewById(R.id.bind_app_container);
        mIvDelRepleComment = findViewById(R.id.iv_del_comment);

        mIvHeaFrame = findViewById(R.id.iv_head_frame);

        // The reward icon's visibility is read from the "reward_switch" preference once, at
        // construction, not on each bind.
        if (DataPreferencesUtil.getBoolean("reward_switch")) {
            mIv_reward.setVisibility(VISIBLE);
        } else {
            mIv_reward.setVisibility(GONE);
        }
        // Registers the click handlers after every view has been looked up, because the handlers
        // reference those fields.
        init();
    }

    public void init(String b_comment_id, CommentDetailPresenter commentDetailPresenter) {
        this.b_comment_id = b_comment_id;
        this.commentDetailPresenter = commentDetailPresenter;
    }

    /**
     * Expects a non-null model, since model.data is read before any check. When a comment was
     * bound before, its upvote_num (and its upvote_state, if non-null) overwrite the incoming
     * data, so a local toggle survives a rebind. For example, after the user upvotes a count of 4
     * to 5, a fresh model that still reports 4 shows 5.
     */
    public void setAdapterData(CommentInfo model, boolean flag) {
        this.mJumpState = flag;
        if (comment != null && comment.upvote_state != null && model.data != null) {
            model.data.upvote_state = comment.upvote_state;
        }
        if (comment != null && model.data != null) {
            model.data.upvote_num = comment.upvote_num;
        }

        comment = model.data;
        if (comment != null) {
            mIsNoAudit = "1".equals(model.data.audit_state) ||
                    "4".equals(model.data.audit_state);
            // The floor number gets the 楼 suffix, so floor 3 becomes "3楼".
            position.setText(model.data.floor + "楼");
            topic_name.setText(model.data.b_post_name);
            replier_name.setText(model.data.user_nick);

            // Only an exact "1" shows the owner mark; null, empty or any other value hides it.
            if (model.data.user_state == null || TextUtils.isEmpty(model.data.user_state)) {
                //user_state 为 1 时表示楼主
                owner_mark.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(model.data.user_state, "1")) {
                    owner_mark.setVisibility(View.VISIBLE);
                } else {
                    owner_mark.setVisibility(View.GONE);
                }
            }

            // An empty create_time clears the label.
            if (model.data.create_time != null && !TextUtils.isEmpty(model.data.create_time))
                replier_reply_time.setText(DateUtils.getTimeFormatText(model.data.create_time));
            else
                replier_reply_time.setText("");


            comment_user_content.setContent(context, model.data.comment_user_content,
                    model.data.list_b_img, null, model.data.list_b_app);
            BmImageLoader.displayImage(context, model.data.new_head_url, head_portrait, R.drawable.bm_default_icon);

            if (model.data.user_head_frame != null && !TextUtils.isEmpty(model.data.user_head_frame.url)) {
                BmImageLoader.displayImage(context, model.data.user_head_frame.url, mIvHeaFrame, -1);
                mIvHeaFrame.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the frame's space, so the avatar layout does
                // not shift between framed and unframed users.
                mIvHeaFrame.setVisibility(View.INVISIBLE);
            }

            new ImagesView(context, model.data, mIv_touxian);

            // && binds tighter than ||, so this reads IsGod || IsDel || (IsAudit && mIsNoAudit).
            // Audit rights alone show the button only for comments whose audit_state is "1" or
            // "4".
            if (LoginActivity.IsGod || LoginActivity.IsDel || LoginActivity.IsAudit && mIsNoAudit) {
                mIvDelRepleComment.setVisibility(View.VISIBLE);
            } else {
                mIvDelRepleComment.setVisibility(View.GONE);
            }
            // Replaced on every bind. It passes the field comment's id at click time, with type
            // "2" for the audit popup and "1" for the delete popup. The hot_state comes from the
            // model captured by this bind.
            mIvDelRepleComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsNoAudit) {
                        AuditPopupWindow auditPopupWindow = new AuditPopupWindow(context, commentDetailPresenter, comment.id, "2");
                        auditPopupWindow.initAuditPopup(mIvDelRepleComment);
                    } else {
                        DeletePopupWindow deletePopupWindow = new DeletePopupWindow(context, commentDetailPresenter, comment.id, "1");
                        deletePopupWindow.initPopupWindow(mIvDelRepleComment, DeletePopupWindow.KEY_DELETE_REPLY_CODE);
                        deletePopupWindow.setSettingVisibility();
                        deletePopupWindow.setDelReplyInfo(comment);
                        deletePopupWindow.setHotState(model.data.hot_state);
                        deletePopupWindow.setTitle(context.getString(R.string.dz_comment_confirm_del));
                    }
                }
            });


            // Reads comment.upvote_state after the carry-over above, so the icon reflects a local
            // toggle rather than only the server value.
            if ("1".equals(comment.upvote_state)) {
                vote_dig_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            } else {
                vote_dig_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            }
            // A count of zero or less shows an empty label instead of "0".
            if (model.data.upvote_num > 0) {
                vote_dig_up_count.setText(model.data.upvote_num + "");
            } else {
                vote_dig_up_count.setText("");
            }
        }
    }

    public void setOnSortModeListener(CommentSortModeListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes the count as text and wraps it, so "12" becomes "全部回复(12)".
     */
    public void setReplierCount(String comment_replier_count) {
        this.comment_replier_count.setText("全部回复(" + comment_replier_count + ")");
    }

    /**
     * 更新下载进度
     */
    public void updateProgress(AppInfo bmDownloadInfo) {
        // Forwards download progress to the rich content view, which received list_b_app in
        // setAdapterData.
        comment_user_content.updateProgress(bmDownloadInfo);
    }

    @SuppressLint("CheckResult")
    private void init() {
        positive_order.setSelected(true);
        reverse_order.setSelected(false);
        // Reads mJumpState and comment at click time, so the values from the latest setAdapterData
        // apply.
        bind_app_container.setOnClickListener(v -> {
            if (mJumpState) {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("topicId", comment.b_post_id);
                context.startActivity(intent);
            } else {
                commentDetailPresenter.finish();
            }
        });
        // throttleFirst keeps only the first click in each 3-second window. A click on the button
        // that is already selected does nothing, so the listener fires only on a real change of
        // order, and mListener must be set by then.
        RxView.clicks(positive_order).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
            if (!positive_order.isSelected()) {
                positive_order.setSelected(true);
                reverse_order.setSelected(false);
                asc = "asc";
                mListener.onSortSelect(asc, "正序");
            }
        });

        // Mirror of the handler above, switching to "desc" with its own 3-second throttle.
        RxView.clicks(reverse_order).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
            if (!reverse_order.isSelected()) {
                positive_order.setSelected(false);
                reverse_order.setSelected(true);
                asc = "desc";
                mListener.onSortSelect(asc, "倒序");
            }
        });

        RxView.clicks(vote_dig_up).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            String upvote_state;
            // Any state other than "1" counts as not voted. The icon and count change before the
            // request is sent, with no rollback here.
            if (!"1".equals(comment.upvote_state)) {
                // Example: a not-voted comment with 5 upvotes becomes 6 with state "1"; a second
                // tap takes it back to 5 with state "0".
                comment.upvote_num++;
                vote_dig_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                upvote_state = "1";
            } else {
                comment.upvote_num--;
                vote_dig_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
                upvote_state = "0";
            }

            if (comment.upvote_num > 0) {
                vote_dig_up_count.setText(comment.upvote_num + "");
            } else {
                vote_dig_up_count.setText("");
            }
            // The new state is stored on comment before the request, so the next tap and the next
            // setAdapterData carry-over both see it.
            comment.upvote_state = upvote_state;
            commentDetailPresenter.upvoteComment(comment.id, upvote_state);
        });

        // The real-name dialog opens only when BmGlideUtils.checkContext returns false and the
        // context is an Activity, since startActivityForResult needs one. The result returns under
        // REWARD_COMMENT_REQUEST_CODE.
        RxView.clicks(mIv_reward).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (!BmGlideUtils.checkContext(context)) {
                Intent intentDialog = new Intent(context, RealAuthenticationNewDialog.class);
                intentDialog.putExtra("moduleCode", "reward_real_name_type");
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intentDialog, BmConstants.REWARD_COMMENT_REQUEST_CODE);
                }
            }
        });

        // Opens the author's profile, passing the currently bound comment's bamen_user_id as
        // "byUserId".
        RxView.clicks(mRlHeadContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            context.startActivity(new Intent(context, ForumUserActivity.class)
                    .putExtra("byUserId",comment.bamen_user_id));
        });
    }
}
