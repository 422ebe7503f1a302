/*
 * Connects a SmallItemViewHolder's fields to the views of the compact post row, and releases them
 * again. The constructor finds each required view by id in the row, checks its class and stores it
 * in the holder; unbind nulls the same fields. The holder reads tv_small_content only after this
 * constructor returns, so its max-lines default is taken from a bound view.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.RotateTextView;
import com.xytx.alwzs.R;

public class BoradDetailAdapter$SmallItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private BoradDetailAdapter.SmallItemViewHolder target;

  /**
   * Some ids, such as item_layout, cb_topic_thumbs_num and rtv_reward_number, are the same ones
   * the large-row binding uses, so both row layouts must define them. A missing or wrongly typed
   * view throws here, with the quoted field name in the error.
   */
  @UiThread
  public BoradDetailAdapter$SmallItemViewHolder_ViewBinding(
      BoradDetailAdapter.SmallItemViewHolder target, View source) {
    this.target = target;

    target.tv_small_title = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
    target.tv_small_content = Utils.findRequiredViewAsType(source, R.id.tv_small_content, "field 'tv_small_content'", TextView.class);
    target.tv_small_name = Utils.findRequiredViewAsType(source, R.id.tv_small_name, "field 'tv_small_name'", TextView.class);
    target.tv_small_time = Utils.findRequiredViewAsType(source, R.id.tv_small_time, "field 'tv_small_time'", TextView.class);
    target.tv_small_browse_count = Utils.findRequiredViewAsType(source, R.id.tv_post_browse_count, "field 'tv_small_browse_count'", TextView.class);
    target.rtv_reward_number = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtv_reward_number'", RotateTextView.class);
    target.iv_small_pic = Utils.findRequiredViewAsType(source, R.id.iv_small_pic, "field 'iv_small_pic'", ImageView.class);
    target.play_layout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'play_layout'", RelativeLayout.class);
    target.cb_topic_thumbs_num = Utils.findRequiredViewAsType(source, R.id.cb_topic_thumbs_num, "field 'cb_topic_thumbs_num'", CheckBox.class);
    target.tv_post_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_post_comment_num, "field 'tv_post_comment_num'", TextView.class);
    target.iv_icon_lock_post = Utils.findRequiredViewAsType(source, R.id.iv_icon_lock_post, "field 'iv_icon_lock_post'", ImageView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  /**
   * Clearing this.target before the fields makes the call one-shot: a second unbind finds null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoradDetailAdapter.SmallItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_small_title = null;
    target.tv_small_content = null;
    target.tv_small_name = null;
    target.tv_small_time = null;
    target.tv_small_browse_count = null;
    target.rtv_reward_number = null;
    target.iv_small_pic = null;
    target.play_layout = null;
    target.cb_topic_thumbs_num = null;
    target.tv_post_comment_num = null;
    target.iv_icon_lock_post = null;
    target.item_layout = null;
  }
}
