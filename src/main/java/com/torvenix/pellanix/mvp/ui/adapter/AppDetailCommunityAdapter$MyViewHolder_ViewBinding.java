/*
 * Wires each view field of AppDetailCommunityAdapter.MyViewHolder to the view with the matching id
 * inside the row view, checking each view's type, and clears the fields again on unbind. The
 * constructor must run before the holder's fields are read. unbind may run once per binding; a
 * second call throws.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.widget.MixtureTextView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppDetailCommunityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AppDetailCommunityAdapter.MyViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException naming the field when an id is
   * absent from source or the view is not of the requested class. A layout lacking any of these
   * seventeen ids therefore fails when the holder is created, not later at bind time.
   */
  @UiThread
  public AppDetailCommunityAdapter$MyViewHolder_ViewBinding(AppDetailCommunityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released, so
    // the binding can be cleared only once.
    AppDetailCommunityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the holder no longer keeps the row's views reachable.
    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.topic_comment_count = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.patternListView = null;
    target.landlord_title_double = null;
    target.mTvDelState = null;
    target.mTvDelEmpty = null;
    target.mTopState = null;
    target.mTvBlank = null;
    target.mTvEssenceState = null;
    target.mTvEssenceBlank = null;
    target.mIv_touxian = null;
    target.mIvHeadFrame = null;
  }
}
