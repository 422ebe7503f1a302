/*
 * Connects the view fields of RecommendAdapter.ItemViewHolder to child views of a recommended-post
 * row, and releases them again. ButterKnife.bind in ItemViewHolder's constructor builds this class
 * with the holder and its root view. The constructor looks up thirteen ids and stores each typed
 * view directly in the holder, and unbind nulls the same thirteen fields. The target field links
 * the two calls: it stays set from construction until the first unbind, and a second unbind
 * throws.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private RecommendAdapter.ItemViewHolder target;

  @UiThread
  public RecommendAdapter$ItemViewHolder_ViewBinding(RecommendAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the inflated layout or the view found is not
    // of the given class. The field name is included in the error message.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    // iv_board_touxian is looked up as a LinearLayout, so the holder field must stay declared as a
    // LinearLayout for this cast to succeed.
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
    target.mIvIconLockPost = Utils.findRequiredViewAsType(source, R.id.iv_icon_lock_post, "field 'mIvIconLockPost'", ImageView.class);
    target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
    target.mScrollTouxian = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'mScrollTouxian'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind hits the exception
    // above.
    this.target = null;

    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.topic_comment_count = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.patternListView = null;
    target.mIv_touxian = null;
    target.rtvRewardNumber = null;
    target.mIvIconLockPost = null;
    target.mIvHeadFrame = null;
    target.mScrollTouxian = null;
  }
}
