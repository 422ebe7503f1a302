/*
 * Binds the fragment's six annotated view fields to views found by id in the given root view, then
 * clears them on unbind. Construction must happen after the layout exists, and unbind may run once
 * per binding.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class PostAuditFragment_ViewBinding implements Unbinder {

  private PostAuditFragment target;

  @UiThread
  public PostAuditFragment_ViewBinding(PostAuditFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name is used in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_Layout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    target.recyclerPost = Utils.findRequiredViewAsType(source, R.id.recycler_post, "field 'recyclerPost'", PageRecyclerView.class);
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    target.mLayoutOffLine = Utils.findRequiredViewAsType(source, R.id.id_activity_offline, "field 'mLayoutOffLine'", LinearLayout.class);
    target.mLayoutLoadLose = Utils.findRequiredViewAsType(source, R.id.id_activity_loadlose, "field 'mLayoutLoadLose'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.id_activity_emptyView, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAuditFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views once its view hierarchy is gone.
    target.swipeRefreshLayout = null;
    target.recyclerPost = null;
    target.csv = null;
    target.mLayoutOffLine = null;
    target.mLayoutLoadLose = null;
    target.mEmptyView = null;
  }
}
