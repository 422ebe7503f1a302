/*
 * Renders each ReplyComment of a paged list as one row and wires that row's actions. getViewHolder
 * wraps the row view in an ItemViewHolder, whose fields ButterKnife fills. bindView writes the
 * text, avatar, head frame and iv_touxian content, and sets the delete icon's visibility from
 * deleting_permissions. It also attaches click listeners that open RewardDialogActivity or a
 * DeletePopupWindow tied to the shared CommentDetailPresenter. When the last row is bound, its
 * holder is posted on the default EventBus.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.ui.RewardDialogActivity;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.RichContent;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class CommentReplierAdapter extends PageRecyclerViewAdapter<ReplyComment, PageViewHolder> {

    private final Context context;
    /**
     * Overwritten with the item on every bindView call, so it refers to the most recently bound
     * row and not to any particular view.
     */
    private ReplyComment replyComment;
    /**
     * Handed to every DeletePopupWindow this adapter opens.
     */
    private CommentDetailPresenter presenter;

    public CommentReplierAdapter(Context context, CommentDetailPresenter presenter) {
        super(R.layout.dz_layout_comment_replier);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected PageViewHolder getViewHolder(View view, int viewType) {
        // Views are bound in the ItemViewHolder constructor, so bindView can cast the holder and
        // use its fields directly.
        return new CommentReplierAdapter.ItemViewHolder(view);
    }

    @Override
    protected void bindView(PageViewHolder holder, ReplyComment item, int position, int viewType) {
        this.replyComment = item;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The text and the item's image list go to RichContent in a single call.
        itemViewHolder.reply_comments_content.setContent(context, item.reply_comments_content, item.list_b_img, null, null);
        itemViewHolder.user_nick.setText(item.user_nick);
        // Only a non-empty time is formatted. Otherwise the view's text is cleared on this
        // bind.
        if (!(item.create_time == null || TextUtils.isEmpty(item.create_time))) {
            itemViewHolder.create_time.setText(DateUtils.getTimeFormatText(item.create_time));
        } else {
            itemViewHolder.create_time.setText("");
        }
        // bm_default_icon is passed as the default image for the avatar.
        BmImageLoader.displayImage(context,item.new_head_url,itemViewHolder.head_portrait,R.drawable.bm_default_icon);

        FrameImage userHeadFrame = item.user_head_frame;
        // A frame is shown only when the item has one with a non-empty URL. Rows are reused, so
        // the else branch is needed to hide a frame left over from an earlier item. INVISIBLE
        // keeps the frame's space in the layout.
        if (userHeadFrame != null && !TextUtils.isEmpty(userHeadFrame.url)) {
            BmImageLoader.displayImage(context, item.user_head_frame.url, itemViewHolder.mIvHeaFrame);
            itemViewHolder.mIvHeaFrame.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.mIvHeaFrame.setVisibility(View.INVISIBLE);
        }

        // The ImagesView is built only for its effect on iv_touxian, and the instance itself is
        // not kept.
        new ImagesView(context, item, itemViewHolder.iv_touxian);
        //删除评论权限
        if (replyComment != null && replyComment.deleting_permissions != null && "1".equals(replyComment.deleting_permissions)) {
            itemViewHolder.mIvDelRepleComment.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.mIvDelRepleComment.setVisibility(View.GONE);
        }

        // 打赏
        itemViewHolder.iv_reward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the reward dialog for this reply, passing the reply id, a fixed
                // reward_type of "3" and the author's user_state as extras. Each bind replaces the
                // listener, so a click always uses the item captured at the latest bind.
                Intent intent = new Intent(context, RewardDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_foreign_id", item.id);
                bundle.putString("reward_type", "3");
                bundle.putString("user_state", item.user_state);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //删除评论
        itemViewHolder.mIvDelRepleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path passes the whole item with "1", while the complaint icon below passes
                // only item.id with "0".
                DeletePopupWindow deleteWindow = new DeletePopupWindow(context, presenter, item, "1");
                deleteWindow.initPopupWindow(itemViewHolder.mIvDelRepleComment, DeletePopupWindow.KEY_DELETE_COMMENT_CODE);
                deleteWindow.setTitle(context.getString(R.string.dz_comment_confirm_del));
            }
        });
        //删除与投诉回复
        itemViewHolder.mIvDelComplaintReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // user_state "1" opens the delete and edit menu, with the reply content and delete
                // info attached. Any other value, including null, opens a complaint menu with the
                // fixed parameters "2" and "5" around the reply id.
                DeletePopupWindow deleteWindow = new DeletePopupWindow(context, presenter, item.id, "0");
                if (item.user_state != null && item.user_state.equals("1")) {
                    //作者 删除
                    deleteWindow.initPopupWindow(itemViewHolder.mIvDelComplaintReply, DeletePopupWindow.KEY_DELETE_COMMENT_CODE);
                    deleteWindow.setTitle(context.getString(R.string.dz_comment_confirm_del));
                    deleteWindow.setOperateEditor(DeletePopupWindow.KEY_EDITOR_COMMENT_CODE);
                    deleteWindow.setReplyContent(item);
                    deleteWindow.setDelCommentInfo(item);
                } else {
                    //玩家 投诉回复
                    deleteWindow.initPopupWindow(itemViewHolder.mIvDelComplaintReply, DeletePopupWindow.KEY_COMPLAINT_REPLY_CODE);
                    deleteWindow.setMotionText("投诉");
                    deleteWindow.setComplaintParam("2", item.id, "5");
                }
            }
        });

        // Fires only for the final position; for example, with 10 items it fires when position is
        // 9. The holder itself is the posted event, so subscribers receive a PageViewHolder.
        if (position + 1 == getItemCount()) {
            EventBus.getDefault().post(holder);
        }
    }



    /**
     * Fields are package-private so the binding class in this package can assign them directly.
     */
    public class ItemViewHolder extends PageViewHolder {

        @BindView(R.id.user_nick)
        TextView user_nick;
        @BindView(R.id.create_time)
        TextView create_time;
        @BindView(R.id.reply_comments_content)
        RichContent reply_comments_content;
        @BindView(R.id.head_portrait)
        CircleImageView head_portrait;
        @BindView(R.id.iv_reward)
        ImageView iv_reward;
        @BindView(R.id.iv_board_touxian)
        LinearLayout iv_touxian;
        @BindView(R.id.iv_del_reply_comment)
        ImageView mIvDelRepleComment;//删除评论
        @BindView(R.id.iv_del_complaint_reply)
        ImageView mIvDelComplaintReply;//删除-投诉 回复
        @BindView(R.id.iv_head_frame)
        ImageView mIvHeaFrame;//头像框


        /**
         * Fills every annotated field from view before bindView reads any of them.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
