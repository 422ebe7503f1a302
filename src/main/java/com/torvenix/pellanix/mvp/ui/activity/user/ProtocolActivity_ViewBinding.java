/*
 * Assigns ProtocolActivity's action bar and WebView fields from the views under a root, and clears
 * them once in unbind.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.basecommonres.view.BamenActionBar;
import com.xytx.alwzs.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_protocol_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.protocolContainerWv = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_protocol_container, "field 'protocolContainerWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.protocolContainerWv = null;
  }
}
