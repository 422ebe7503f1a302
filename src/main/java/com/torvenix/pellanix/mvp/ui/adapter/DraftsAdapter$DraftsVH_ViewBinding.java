/*
 * Fills the view fields of a DraftsAdapter.DraftsVH row holder from a row view and clears them
 * again. The constructor looks up each of the thirteen views in source by resource id, checks its
 * type and assigns it to the matching holder field. unbind() sets every one of those fields back
 * to null and may run only once per instance.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SwipeMenuLayout;
import com.xytx.alwzs.R;

public class DraftsAdapter$DraftsVH_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); null marks bindings that have already been cleared,
   * which unbind() checks.
   */
  private DraftsAdapter.DraftsVH target;

  @UiThread
  public DraftsAdapter$DraftsVH_ViewBinding(DraftsAdapter.DraftsVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and the quoted field name appears in that error message.
    target.draftsGameIcon = Utils.findRequiredViewAsType(source, R.id.drafts_game_icon, "field 'draftsGameIcon'", ImageView.class);
    target.draftsGameName = Utils.findRequiredViewAsType(source, R.id.drafts_game_name, "field 'draftsGameName'", TextView.class);
    target.draftsGameSize = Utils.findRequiredViewAsType(source, R.id.drafts_game_size, "field 'draftsGameSize'", TextView.class);
    target.draftsTime = Utils.findRequiredViewAsType(source, R.id.drafts_time, "field 'draftsTime'", TextView.class);
    target.draftsStatus = Utils.findRequiredViewAsType(source, R.id.drafts_status, "field 'draftsStatus'", TextView.class);
    // The field names do not follow the ids here: draftsUpload comes from id_share_button, and
    // progressBar (below) comes from id_share_progressBar.
    target.draftsUpload = Utils.findRequiredViewAsType(source, R.id.id_share_button, "field 'draftsUpload'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.id_item_check_box, "field 'checkBox'", CheckBox.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_share_progressBar, "field 'progressBar'", ProgressBar.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.linearDrafts = Utils.findRequiredViewAsType(source, R.id.linear_drafts, "field 'linearDrafts'", LinearLayout.class);
    target.draftsItemLlt = Utils.findRequiredViewAsType(source, R.id.drafts_item_llt, "field 'draftsItemLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsAdapter.DraftsVH target = this.target;
    // The check runs before the reference is dropped, so a second unbind() throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.draftsGameIcon = null;
    target.draftsGameName = null;
    target.draftsGameSize = null;
    target.draftsTime = null;
    target.draftsStatus = null;
    target.draftsUpload = null;
    target.checkBox = null;
    target.txtDelete = null;
    target.progressBar = null;
    target.flProgress = null;
    target.swipeLayout = null;
    target.linearDrafts = null;
    target.draftsItemLlt = null;
  }
}
