/*
 * Connects each view field of CommunityAdapter.MyViewHolder to its child view in an inflated row,
 * and later clears those fields. The constructor finds every id under the source view, casts it to
 * the field's type and remembers the holder as its target. unbind drops that target and sets all
 * nineteen fields back to null. The constructor always runs before unbind, and unbind works only
 * once per instance.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.widget.MixtureTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private CommunityAdapter.MyViewHolder target;

  /**
   * Expects the source to be the row inflated for this holder, since every id looked up here must
   * exist under it.
   */
  @UiThread
  public CommunityAdapter$MyViewHolder_ViewBinding(CommunityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is of another
    // type; the quoted field name is what that error message reports.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.topic_browse_count = Utils.findRequiredViewAsType(source, R.id.tv_post_browse_count, "field 'topic_browse_count'", TextView.class);
    target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_post_comment_num, "field 'topic_comment_count'", TextView.class);
    target.mCbThumb = Utils.findRequiredViewAsType(source, R.id.cb_topic_thumbs_num, "field 'mCbThumb'", CheckBox.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    target.dk_video_view = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'dk_video_view'", VideoView.class);
    target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
  }

  /**
   * Releases the holder's view references so the holder no longer keeps the row's views reachable
   * through these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even if a later step failed this
    // binding would no longer point at the holder.
    this.target = null;

    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.topic_browse_count = null;
    target.topic_comment_count = null;
    target.mCbThumb = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.patternListView = null;
    target.dk_video_view = null;
    target.landlord_title_double = null;
    target.mTvDelState = null;
    target.mTvDelEmpty = null;
    target.mTopState = null;
    target.mTvBlank = null;
    target.mTvEssenceState = null;
    target.mTvEssenceBlank = null;
    target.mIv_touxian = null;
  }
}
