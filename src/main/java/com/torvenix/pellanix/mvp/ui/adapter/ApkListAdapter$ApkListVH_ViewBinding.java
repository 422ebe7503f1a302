/*
 * Fills the four view fields of an ApkListVH by looking each id up under the row view and casting
 * it to the expected widget type, each lookup failing if its view is absent; unbind later nulls
 * those same fields.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

public class ApkListAdapter$ApkListVH_ViewBinding implements Unbinder {
  private ApkListAdapter.ApkListVH target;

  @UiThread
  public ApkListAdapter$ApkListVH_ViewBinding(ApkListAdapter.ApkListVH target, View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.app_name, "field 'appName'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.app_version, "field 'appVersion'", TextView.class);
    target.appSize = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.app_size, "field 'appSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkListAdapter.ApkListVH target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds it null and throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.appVersion = null;
    target.appSize = null;
  }
}
