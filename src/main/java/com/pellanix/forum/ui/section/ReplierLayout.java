/*
 * Renders one reply on a topic page: avatar and frame, badges, nickname, floor, time, rich
 * content, vote and reply counts, and a preview of nested replies as text rows. Construction
 * inflates the layout, reads the reward switch and wires the fixed click handlers. setAdapterData
 * then binds a Comment, and the handlers read that stored item when clicked, so they rely on
 * setAdapterData having run. Actions go through the shared TopicPresenterImpl. Static flags on
 * TopicActivity (isDel, isLock, isNoAudit) and LoginActivity (IsGod, IsDel, IsAudit) decide which
 * actions are offered or blocked.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.pellanix.forum.utils.AuditPopupWindow;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.RichContent;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.R;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

/**
 * 回复的item
 * 这里有神回复的图标,回帖名字,头像,时间以及内容,回复,点赞
 * 回复下还是回复
 */

public class ReplierLayout extends FrameLayout {
    CircleImageView head_portrait;//头像
    TextView replier_name, replier_reply_time, review_reply_count, vote_dig_up_count, position;
    RichContent content;
    FrameLayout review_reply, vote_dig_up, item_layout, more_reply_container, mFl_reword;
    LinearLayout reply_container, mIv_touxian;
    TextView more_reply, mTv_mysign;
    ImageView mIvDelComment, mIvDelComplaintComment, vote_dig_up_icon, mIv_reword, mIvHeaFrame;
    ImageView mIvGodReplyTitle;
    HorizontalScrollView mScrollTouxian;
    /**
     * Receives the upvote, speech-state, delete and complaint calls. Only the three-argument
     * constructor sets it.
     */
    private TopicPresenterImpl topicPresenter;
    RelativeLayout rlHeadContainer;
    /**
     * The Comment from the latest setAdapterData call. The lambdas in init read this field at
     * click time, so they always act on the currently bound comment.
     */
    private Comment item;
    private Context context;
    /**
     * Topic id passed on to the audit popup and the complaint popup. Only the three-argument
     * constructor sets it.
     */
    private String topicId;
    /**
     * True when audit_state is "1" or "4". Together with LoginActivity.IsAudit it makes the delete
     * button visible.
     */
    public boolean mIsNoAudit;//表示该用户发布的为未审核没有权限的


    /**
     * Stores the topic id and the presenter before initView, so the handlers that init wires can
     * use them.
     */
    public ReplierLayout(Context context, String topicId, TopicPresenterImpl topicPresenter) {
        super(context);
        this.context = context;
        this.topicId = topicId;
        this.topicPresenter = topicPresenter;
        initView();
    }

    /**
     * Wires the handlers that do not depend on the bound item at wiring time. Each lambda
     * dereferences item when it runs.
     */
    @SuppressLint("CheckResult")
    private void init() {
        //点赞
        RxView.clicks(vote_dig_up).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            String upvoteState;
            // Toggles the state locally before telling the presenter, so the icon and count change
            // at once. For example, upvote_state "0" with upvote_num 3 becomes "1" with 4 and
            // shows "4". State "1" with 1 becomes "0" with 0 and clears the text.
            if (!"1".equals(item.upvote_state)) {
                upvoteState = "1";
                item.upvote_num++;
                vote_dig_up_icon.setImageResource(R.drawable.ic_thumb_checked);
            } else {
                upvoteState = "0";
                item.upvote_num--;
                vote_dig_up_icon.setImageResource(R.drawable.ic_thumb_uncheck);
            }
            // A count of zero or below shows empty text rather than "0".
            if (item.upvote_num > 0) {
                vote_dig_up_count.setText("" + item.upvote_num);
            } else {
                vote_dig_up_count.setText("");
            }
            item.upvote_state = upvoteState;
            // The presenter receives the new state, not the previous one.
            topicPresenter.upvoteComment(item.id, upvoteState);
        });
        //回复
        RxView.clicks(review_reply).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            // A deleted topic is checked before a locked one, so a topic that is both shows the
            // deleted message. Clicks are throttled by AtConstants.COMMON_TWO seconds, so only the
            // first click in each window gets here.
            if (TopicActivity.isDel) {
                BMToast.showToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_del_post_hint));
            } else if (TopicActivity.isLock) {
                BMToast.showToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_lock_post_hint));
            } else {
                // Otherwise it asks the presenter for the user's speech state with type "2" and
                // this comment's id. What happens next is decided by the presenter.
                topicPresenter.getUserSpeechState(
                        "2", item.id
                );
            }
        });
        //打赏
        mFl_reword.setOnClickListener(v -> {
            // Uses the same deleted and locked checks as replying, but with a lock message
            // specific to rewards.
            if (TopicActivity.isDel) {
                BMToast.showToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_del_post_hint));
            } else if (TopicActivity.isLock) {
                BMToast.showToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_lock_reword_hint));
            } else if (!BmGlideUtils.checkContext(context)) {
                Intent intent = new Intent(context, RealAuthenticationNewDialog.class);
                intent.putExtra("b_foreign_id", item.id);
                intent.putExtra("reward_type", "2");
                intent.putExtra("user_state", item.user_state);
                intent.putExtra("moduleCode", "reward_real_name_type");
                // Started for a result with REWARD_TOPIC_COMMENT_REQUEST_CODE, so the result
                // reaches the hosting Activity. A context that is not an Activity starts nothing.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, BmConstants.REWARD_TOPIC_COMMENT_REQUEST_CODE);
                }
            }

        });
        //全部评论
        more_reply_container.setOnClickListener(v -> {
            // The all-replies row runs the same checks and the same presenter call as the reply
            // button, but its clicks are not throttled.
            if (TopicActivity.isDel) {
                BMToast.showToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_del_post_hint));
            } else if (TopicActivity.isLock) {
                BMToast.showToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_lock_post_hint));
            } else {
                topicPresenter.getUserSpeechState(
                        "2", item.id
                );
            }
        });
        //点击头像和昵称进入个人信息
        head_portrait.setOnClickListener(v -> {
            // The avatar, the nickname and the header container all open ForumUserActivity with
            // the author's bamen_user_id. The null check covers clicks that come before any
            // setAdapterData.
            if (null != item) {
                context.startActivity(
                        new Intent(context, ForumUserActivity.class)
                                .putExtra("byUserId", item.bamen_user_id)
                );
            }
        });
        replier_name.setOnClickListener(v -> {
            if (null != item) {
                context.startActivity(
                        new Intent(context, ForumUserActivity.class)
                                .putExtra("byUserId", item.bamen_user_id)
                );
            }
        });
        rlHeadContainer.setOnClickListener(v -> {
            if (null != item) {
                context.startActivity(
                        new Intent(context, ForumUserActivity.class)
                                .putExtra("byUserId", item.bamen_user_id)
                );
            }
        });
    }


    /**
     * Inflates first, then looks up every view, then calls init last, so the views init wires
     * already exist.
     */
    private void initView() {
        inflate(getContext(), com.xytx.alwzs.R.layout.dz_item_god_topic_replier, this);
        rlHeadContainer = (RelativeLayout) findViewById(com.xytx.alwzs.R.id.rl_head_info_container);
        replier_name = (TextView) this.findViewById(com.xytx.alwzs.R.id.tv_user_nick);
        position = (TextView) this.findViewById(com.xytx.alwzs.R.id.position);
        replier_reply_time = (TextView) this.findViewById(com.xytx.alwzs.R.id.tv_create_time);
        review_reply_count = (TextView) this.findViewById(com.xytx.alwzs.R.id.tv_comment_num);
        mTv_mysign = (TextView) this.findViewById(com.xytx.alwzs.R.id.tv_replier_mysign);
        vote_dig_up_count = (TextView) this.findViewById(com.xytx.alwzs.R.id.tv_upvote_num);
        content = this.findViewById(R.id.content);
        review_reply = (FrameLayout) this.findViewById(com.xytx.alwzs.R.id.review_reply);
        vote_dig_up = (FrameLayout) this.findViewById(com.xytx.alwzs.R.id.vote_dig_up);
        mFl_reword = (FrameLayout) this.findViewById(com.xytx.alwzs.R.id.fl_reward);
        reply_container = (LinearLayout) this.findViewById(com.xytx.alwzs.R.id.reply_container);
        item_layout = (FrameLayout) this.findViewById(com.xytx.alwzs.R.id.item_layout);
        more_reply_container = (FrameLayout) this.findViewById(com.xytx.alwzs.R.id.more_reply_container);
        more_reply = (TextView) this.findViewById(com.xytx.alwzs.R.id.more_reply);
        head_portrait = (CircleImageView) this.findViewById(com.xytx.alwzs.R.id.tv_head_icon);//回复头像
        vote_dig_up_icon = (ImageView) this.findViewById(com.xytx.alwzs.R.id.tv_upvote_num_icon);
        mIv_reword = (ImageView) this.findViewById(com.xytx.alwzs.R.id.iv_reward);
        mIv_touxian = (LinearLayout) this.findViewById(com.xytx.alwzs.R.id.iv_board_touxian);
        mIvDelComment = (ImageView) this.findViewById(com.xytx.alwzs.R.id.iv_del_comment);
        mIvDelComplaintComment = (ImageView) this.findViewById(com.xytx.alwzs.R.id.iv_del_complaint_comment);
        mIvGodReplyTitle = this.findViewById(com.xytx.alwzs.R.id.iv_god_reply_title);
        mIvHeaFrame = this.findViewById(com.xytx.alwzs.R.id.iv_head_frame);
        mScrollTouxian = (HorizontalScrollView) this.findViewById(com.xytx.alwzs.R.id.scroll_touxian);

        // The reward button's visibility is decided once, at construction, from the
        // "reward_switch" preference. A later change to the preference does not reach a layout
        // that already exists.
        if (DataPreferencesUtil.getBoolean("reward_switch")) {
            mFl_reword.setVisibility(VISIBLE);
        } else {
            mFl_reword.setVisibility(GONE);
        }
        init();
    }


    /**
     * Copies the Spanned and removes every URLSpan from it. Links produced by Html.fromHtml then
     * show as plain text and do nothing when tapped. Other spans, such as the font colours,
     * remain.
     */
    private SpannableStringBuilder setText(Spanned content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        int length = spannableStringBuilder.length();
        URLSpan[] urlSpansSet = spannableStringBuilder.getSpans(0, length, URLSpan.class);
        if (urlSpansSet != null && urlSpansSet.length > 0) {
            for (int i = 0; i < urlSpansSet.length; ++i) {
                URLSpan uspan = urlSpansSet[i];
                spannableStringBuilder.getSpanStart(uspan);
                spannableStringBuilder.getSpanEnd(uspan);
                spannableStringBuilder.getSpanFlags(uspan);
                spannableStringBuilder.removeSpan(uspan);
            }
        }
        return spannableStringBuilder;
    }

    @SuppressLint("SetTextI18n")
    public void setAdapterData(Comment item) {
        this.item = item;
        // For example, audit_state "4" gives true and "2" gives false.
        mIsNoAudit = "1".equals(item.audit_state) || "4".equals(item.audit_state);
        //回复总数
        if (item.comment_num > 0) {
            review_reply_count.setText("" + item.comment_num);
        } else {
            review_reply_count.setText("");
        }

        if (item.upvote_num > 0) {
            vote_dig_up_count.setText("" + item.upvote_num);
        } else {
            vote_dig_up_count.setText("");
        }

        //发表者，标识
        if (item.user_state != null && !TextUtils.isEmpty(item.user_state)) {
            if (TextUtils.equals(item.user_state, "1")) {
                mTv_mysign.setVisibility(View.VISIBLE);
            } else {
                mTv_mysign.setVisibility(View.GONE);
            }
        } else {
            mTv_mysign.setVisibility(View.GONE);
        }

        //拿到身份标识
        new ImagesView(context, item, mIv_touxian);
        // Hidden first, so that only the nested-reply branch below can show it again.
        more_reply_container.setVisibility(View.GONE);
        // The RichContent gets the presenter and the comment's text, images and app list, with
        // null as the fourth argument. updateProgress later forwards AppInfo to this same view.
        content.setPresenter(topicPresenter);
        content.setContent(
                context,
                this.item.comment_user_content,
                this.item.list_b_img,
                null,
                this.item.list_b_app
        );
        // For example, floor 3 is shown as "3楼".
        String floorInfo = this.item.floor + "楼";
        position.setText(floorInfo);
        replier_name.setText(this.item.user_nick);
        // With an empty create_time the time text is cleared.
        if (this.item.create_time != null && !TextUtils.isEmpty(this.item.create_time)) {
            replier_reply_time.setText(DateUtils.getTimeFormatText(this.item.create_time));
        } else {
            replier_reply_time.setText("");
        }

        // Passes bm_default_icon as the drawable for the avatar load.
        BmImageLoader.displayImage(this.context, this.item.new_head_url, head_portrait, com.xytx.alwzs.R.drawable.bm_default_icon);
        if(item.user_head_frame != null && !TextUtils.isEmpty(item.user_head_frame.url)){
            BmImageLoader.displayImage(this.context, item.user_head_frame.url, mIvHeaFrame);
            mIvHeaFrame.setVisibility(VISIBLE);
        }else{
            // Uses INVISIBLE rather than GONE, so the frame keeps its space and the avatar stays
            // in the same place with or without a frame.
            mIvHeaFrame.setVisibility(View.INVISIBLE);
        }

        // Rows are rebuilt from scratch on each bind. The loop runs list_b_reply_comments_size
        // times and indexes list_b_reply_comments, so that list must hold at least that many
        // entries.
        if (this.item.list_b_reply_comments_size > 0) {
            reply_container.removeAllViews();
            reply_container.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramOne = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // For example, comment_num 5 shows "全部5条回复". Two or fewer keeps the row hidden.
            if (this.item.comment_num > 2) {
                more_reply_container.setVisibility(View.VISIBLE);
                more_reply.setText("全部" + this.item.comment_num + "条回复");
            } else {
                more_reply_container.setVisibility(View.GONE);
            }

            for (int i = 0; i < this.item.list_b_reply_comments_size; i++) {
                // Each row gets its own params because the margins differ. The first row has a
                // 12dp top margin and an 8dp bottom margin; later rows have only the 8dp bottom
                // margin.
                paramOne = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    //设置条目间距
                    paramOne.bottomMargin = ConvertUtils.dip2px(getContext(), 8);
                    paramOne.topMargin = ConvertUtils.dip2px(getContext(), 12);
                } else {
                    paramOne.bottomMargin = ConvertUtils.dip2px(getContext(), 8);
                }
                TextView textView = new TextView(context);
                // Each row is a selectable 12sp text in primary_text colour, with line spacing at
                // its normal multiplier.
                textView.setTextIsSelectable(true);
                //设置字体大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                //设置字体行间距
                textView.setLineSpacing(0, 1f);
                textView.setTextColor(context.getResources().getColor(com.xytx.alwzs.R.color.primary_text));
                // When by_user_nick is present, the row reads "A : 回复B : text", with both nickname
                // parts in grey #909090. When by_user_nick is empty it falls back to "A : text",
                // the same as other by_type values.
                if ("2".equals(this.item.list_b_reply_comments.get(i).by_type)) {//如果是回复评论的评论，需要特殊处理
                    if (TextUtils.isEmpty(this.item.list_b_reply_comments.get(i).by_user_nick)) {//如果被回复人的昵称为空不显示xxx回复
                        Spanned content1 = Html.fromHtml("<font color = #909090>" + this.item.list_b_reply_comments.get(i).user_nick + " : " + "</font>" + this.item.list_b_reply_comments.get(i).reply_comments_content);
                        textView.setText(setText(content1));
                    } else {
                        Spanned content1 = Html.fromHtml("<font color = #909090>" + this.item.list_b_reply_comments.get(i).user_nick + " : " + "</font>" + "回复" + "<font color = #909090>" + this.item.list_b_reply_comments.get(i).by_user_nick + " : " + "</font>" + this.item.list_b_reply_comments.get(i).reply_comments_content);
                        textView.setText(setText(content1));
                    }
                } else {
                    Spanned content1 = Html.fromHtml("<font color = #909090>" + this.item.list_b_reply_comments.get(i).user_nick + " : " + "</font>" + this.item.list_b_reply_comments.get(i).reply_comments_content);
                    textView.setText(setText(content1));
                }
                reply_container.addView(textView, paramOne);

                //添加条目分割线
                if (this.item.list_b_reply_comments_size != 1) {//只有一条回复时不显示分割线
                    View view = new View(getContext());
                    view.setBackgroundColor(Color.parseColor("#D9D9D9"));
                    LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 0.5f));
                    reply_container.addView(view, viewParam);
                }

            }
        } else {
            // With no nested replies the container is only hidden. Rows from an earlier bind stay
            // as children but are not shown.
            reply_container.setVisibility(View.GONE);
        }
        // Sets the starting icon from upvote_state to match the toggle in init. The toggle then
        // keeps it in step.
        if (!TextUtils.isEmpty(item.upvote_state) && item.upvote_state.equals("1")) {
            vote_dig_up_icon.setImageResource(R.drawable.ic_thumb_checked);
        } else {
            vote_dig_up_icon.setImageResource(R.drawable.ic_thumb_uncheck);
        }
        // hot_state "1" shows the title image; any other value, or null, hides it.
        if(item.hot_state != null && "1".equals(item.hot_state)){
            mIvGodReplyTitle.setVisibility(View.VISIBLE);
        }else{
            mIvGodReplyTitle.setVisibility(View.GONE);
        }
        // 版主,管理员显示删除按钮
        if (LoginActivity.IsGod || LoginActivity.IsDel || (LoginActivity.IsAudit && mIsNoAudit)) {
            mIvDelComment.setVisibility(View.VISIBLE);
        } else {
            mIvDelComment.setVisibility(View.GONE);
        }
        // Set here rather than in init, and replaced on every bind. After the deleted and locked
        // checks, a topic with isNoAudit opens the audit popup with topicId and "2". Any other
        // topic opens the delete popup for this item, with its hot_state and the confirm-delete
        // title.
        mIvDelComment.setOnClickListener(v -> {
            if (TopicActivity.isDel) {
                BMToast.showSingleToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_del_post_hint));
            } else if (TopicActivity.isLock) {
                BMToast.showSingleToast(getContext(), context.getString(com.xytx.alwzs.R.string.dz_post_lock_hint));
            } else {
                // 版主删除显示删除和清零的弹框
                if (TopicActivity.isNoAudit) {
                    new AuditPopupWindow(context, topicPresenter, topicId, "2").initAuditPopup(mIvDelComment);
                } else {
                    DeletePopupWindow deletePopupWindow = new DeletePopupWindow(context,
                            topicPresenter, this.item, "1");
                    deletePopupWindow.initPopupWindow(mIvDelComment, DeletePopupWindow.KEY_DELETE_REPLY_CODE);
                    deletePopupWindow.setSettingVisibility();
                    deletePopupWindow.setHotState(item.hot_state);
                    String commentContent = context.getString(com.xytx.alwzs.R.string.dz_comment_confirm_del);
                    deletePopupWindow.setTitle(commentContent);
                }
            }
        });
        // Only TopicActivity.isDel blocks this action. If user_state is "1", it opens a delete
        // popup with an edit option and this item. Otherwise it opens a complaint popup labelled
        // "投诉" with parameters "1", the item id and "3".
        mIvDelComplaintComment.setOnClickListener(v -> {
            if (TopicActivity.isDel) {
                BMToast.showSingleToast(getContext(), getContext().getString(com.xytx.alwzs.R.string.dz_del_post_hint));
            } else {
                DeletePopupWindow deletePopupWindow = new DeletePopupWindow(context,
                        topicPresenter, this.item.id, topicId, "0");
                String postContent;
                if (this.item.user_state != null && this.item.user_state.equals("1")) {//自己评论，删除
                    deletePopupWindow.initPopupWindow(mIvDelComplaintComment, DeletePopupWindow.KEY_DELETE_REPLY_CODE);
                    postContent = context.getString(com.xytx.alwzs.R.string.dz_comment_confirm_del);
                    deletePopupWindow.setTitle(postContent);
                    deletePopupWindow.setOperateEditor(DeletePopupWindow.KEY_EDITOR_REPLY_CODE);
                    deletePopupWindow.setDelReplyInfo(this.item);
                } else {
                    deletePopupWindow.initPopupWindow(mIvDelComplaintComment,
                            DeletePopupWindow.KEY_COMPLAINT_REPLY_CODE);
                    deletePopupWindow.setMotionText("投诉");
                    deletePopupWindow.setComplaintParam(
                            "1", this.item.id, "3"
                    );
                }
            }
        });
    }

    /**
     * Passes the AppInfo straight to the RichContent that setAdapterData filled.
     */
    public void updateProgress(AppInfo appInfo) {
        content.updateProgress(appInfo);
    }

    /**
     * Inflates and wires the same views, but leaves topicId and topicPresenter unset, so actions
     * that go through the presenter need the three-argument constructor.
     */
    public ReplierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Same as the two-argument constructor, with a default style attribute added.
     */
    public ReplierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
