/*
 * Binds the fragment's list and bulk-ignore button fields to their views, and clears them again on
 * unbind.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class DownlodUpdateFragment_ViewBinding implements Unbinder {
  private DownlodUpdateFragment target;

  @UiThread
  public DownlodUpdateFragment_ViewBinding(DownlodUpdateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", RecyclerView.class);
    target.mAllIgnore = Utils.findRequiredViewAsType(source, R.id.all_ignore, "field 'mAllIgnore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownlodUpdateFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.mAllIgnore = null;
  }
}
