/*
 * Binds and releases CustomAvatarDialog's three view fields under ButterKnife's Unbinder contract;
 * the one-argument constructor searches the dialog window's decor view, and the other searches an
 * explicit root.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class CustomAvatarDialog_ViewBinding implements Unbinder {
  private CustomAvatarDialog target;

  @UiThread
  public CustomAvatarDialog_ViewBinding(CustomAvatarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAvatarDialog_ViewBinding(CustomAvatarDialog target, View source) {
    this.target = target;

    // Each required lookup fails with the field's name in its message if the id is not under
    // source; dialogClose is bound as a plain View because no subtype is needed.
    target.mUploadHeadDialog = Utils.findRequiredViewAsType(source, R.id.upload_head_dialog, "field 'mUploadHeadDialog'", TextView.class);
    target.mSelectDefaultDialog = Utils.findRequiredViewAsType(source, R.id.select_default_dialog, "field 'mSelectDefaultDialog'", TextView.class);
    target.dialogClose = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAvatarDialog target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling the fields
    // twice; CustomAvatarDialog.dismiss avoids this by discarding its Unbinder after one use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadHeadDialog = null;
    target.mSelectDefaultDialog = null;
    target.dialogClose = null;
  }
}
