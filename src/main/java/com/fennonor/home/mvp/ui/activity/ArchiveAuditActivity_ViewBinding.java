/*
 * Binds the activity's annotated view fields to views in its layout, and later clears them. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root view. A required id that is missing, or a view of the wrong type, makes the lookup
 * fail. unbind nulls every bound field and works once; a second call throws IllegalStateException.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class ArchiveAuditActivity_ViewBinding implements Unbinder {
  private ArchiveAuditActivity target;

  @UiThread
  public ArchiveAuditActivity_ViewBinding(ArchiveAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchiveAuditActivity_ViewBinding(ArchiveAuditActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // recyclerView is looked up with an id from a different R class than the other fields,
    // matching the activity's annotation.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_vague_search = Utils.findRequiredViewAsType(source, R.id.rv_vague_search, "field 'rv_vague_search'", RecyclerView.class);
    target.inputKey = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_inputKey, "field 'inputKey'", EditText.class);
    target.fl_app_list = Utils.findRequiredViewAsType(source, R.id.fl_app_list, "field 'fl_app_list'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the null check above catches a
    // repeated call.
    this.target = null;

    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.rv_vague_search = null;
    target.inputKey = null;
    target.fl_app_list = null;
  }
}
