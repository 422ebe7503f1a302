/*
 * Links BmGmWebActivity's five annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. Each id is looked up with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind
 * nulls every field.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.tencent.smtt.sdk.WebView;
import com.xytx.alwzs.R;

public class BmGmWebActivity_ViewBinding implements Unbinder {
  private BmGmWebActivity target;

  @UiThread
  public BmGmWebActivity_ViewBinding(BmGmWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmGmWebActivity_ViewBinding(BmGmWebActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
    target.loadlose = Utils.findRequiredViewAsType(source, R.id.activity_user_loadlose, "field 'loadlose'", LinearLayout.class);
    target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.webView_loading, "field 'webViewLoading'", CommonProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmGmWebActivity target = this.target;
    // A second unbind call throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.actionBar = null;
    target.mWebView = null;
    target.offline = null;
    target.loadlose = null;
    target.webViewLoading = null;
  }
}
