/*
 * Connects an ItemViewHolder's fields to the views of its row layout, and releases them later. The
 * constructor looks up every view by id inside the given row view, checks its class and stores it
 * in the matching holder field. unbind sets the same fields back to null and detaches the holder.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs the
 * constructor, so this field list has to stay in step with the holder's @BindView annotations.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.forum.widget.MixtureTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BoradDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind clears it to null, and that null is what marks the binding as
   * finished.
   */
  private BoradDetailAdapter.ItemViewHolder target;

  /**
   * Runs on the UI thread because it reads the view tree of the inflated row. Every lookup is
   * required: if an id is missing from source, or the view found is not of the given class, the
   * lookup throws and the quoted field description names the holder field in the error. A layout
   * edit that drops one of these ids therefore breaks row creation instead of leaving a null
   * field.
   */
  @UiThread
  public BoradDetailAdapter$ItemViewHolder_ViewBinding(BoradDetailAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Fields are filled in the order the holder declares them; each lookup is independent of the
    // others, so the order carries no dependency.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    target.image_container = Utils.findRequiredViewAsType(source, R.id.layout_item_forum_post_image, "field 'image_container'", LinearLayout.class);
    target.angv = Utils.findRequiredViewAsType(source, R.id.angv_post_content_preview_image, "field 'angv'", AssNineGridView.class);
    target.dk_video_view = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'dk_video_view'", VideoView.class);
    target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
    target.mIvIconLockPost = Utils.findRequiredViewAsType(source, R.id.iv_icon_lock_post, "field 'mIvIconLockPost'", ImageView.class);
    target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
    target.mTvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_post_browse_count, "field 'mTvBrowseNum'", TextView.class);
    target.mCbThumb = Utils.findRequiredViewAsType(source, R.id.cb_topic_thumbs_num, "field 'mCbThumb'", CheckBox.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_post_comment_num, "field 'mTvCommentNum'", TextView.class);
  }

  /**
   * Nulls every field the constructor set, so the holder no longer references the row's views. The
   * target is read into a local and this.target is cleared before the fields are touched; a second
   * call therefore finds null and throws IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoradDetailAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.mIv_touxian = null;
    target.patternListView = null;
    target.image_container = null;
    target.angv = null;
    target.dk_video_view = null;
    target.landlord_title_double = null;
    target.mTvDelState = null;
    target.mTvDelEmpty = null;
    target.mTopState = null;
    target.mTvBlank = null;
    target.mTvEssenceState = null;
    target.mTvEssenceBlank = null;
    target.rtvRewardNumber = null;
    target.mIvIconLockPost = null;
    target.mIvHeadFrame = null;
    target.mTvBrowseNum = null;
    target.mCbThumb = null;
    target.mTvCommentNum = null;
  }
}
