/*
 * Connects BmModDialog's annotated view fields to the views in its layout and clears them again,
 * following ButterKnife's Unbinder contract. The one-argument constructor searches the dialog
 * window's decor view, and the two-argument one searches any root it is given. Ids come from two R
 * classes, matching the ones named on the fields' @BindView annotations.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

public class BmModDialog_ViewBinding implements Unbinder {
  private BmModDialog target;

  @UiThread
  public BmModDialog_ViewBinding(BmModDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmModDialog_ViewBinding(BmModDialog target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field if the id is not found under
    // source, so a layout missing any of these views cannot bind.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_content, "field 'contentTv'", TextView.class);
    target.backgroundRl = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.id_rl_dialog_common_background, "field 'backgroundRl'", RelativeLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_bottomRightButton, "field 'rightButton'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.imgSelect = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.linearSwitch = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.linear_switch, "field 'linearSwitch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmModDialog target = this.target;
    // target is nulled before the fields are cleared, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.backgroundRl = null;
    target.rightButton = null;
    target.divider = null;
    target.imgSelect = null;
    target.linearSwitch = null;
  }
}
