/*
 * Fills the view fields of a CommentReplierAdapter.ItemViewHolder from its row view, and later
 * clears them. The constructor looks up each view by resource id with Utils.findRequiredViewAsType
 * and assigns it to the matching holder field. unbind nulls those same fields and drops the held
 * target, so it can run only once per instance.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.RichContent;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReplierAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this instance filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CommentReplierAdapter.ItemViewHolder target;

  @UiThread
  public CommentReplierAdapter$ItemViewHolder_ViewBinding(CommentReplierAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the given class, and
    // the quoted field name appears in the failure message. Note that iv_touxian is bound from
    // R.id.iv_board_touxian.
    target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.reply_comments_content = Utils.findRequiredViewAsType(source, R.id.reply_comments_content, "field 'reply_comments_content'", RichContent.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'head_portrait'", CircleImageView.class);
    target.iv_reward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", ImageView.class);
    target.iv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'iv_touxian'", LinearLayout.class);
    target.mIvDelRepleComment = Utils.findRequiredViewAsType(source, R.id.iv_del_reply_comment, "field 'mIvDelRepleComment'", ImageView.class);
    target.mIvDelComplaintReply = Utils.findRequiredViewAsType(source, R.id.iv_del_complaint_reply, "field 'mIvDelComplaintReply'", ImageView.class);
      target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplierAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nine fields the constructor set, so the holder keeps no references to the
    // row's views after unbinding.
    target.user_nick = null;
    target.create_time = null;
    target.reply_comments_content = null;
    target.head_portrait = null;
    target.iv_reward = null;
    target.iv_touxian = null;
    target.mIvDelRepleComment = null;
    target.mIvDelComplaintReply = null;
    target.mIvHeaFrame = null;//头像框
  }
}
