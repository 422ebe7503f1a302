/*
 * Copies views from a fragment's layout into fields of a WateringFragment and routes clicks on its
 * offline, load-failed and empty containers to the fragment's three retry methods. The constructor
 * resolves each view by id in the given source view, casts it, assigns it and, for the three
 * clickable containers, keeps a reference for later cleanup. unbind() reverses this by clearing
 * the fields and removing the listeners, and it may run only once per binding.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class WateringFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private WateringFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own field points at the same
   * view.
   */
  private View offlineClickView;
  private View loadloseClickView;
  private View emptyViewClickView;

  @UiThread
  public WateringFragment_ViewBinding(final WateringFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, so the layout must
    // contain all of these ids.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    // This id comes from com.torvenix.forum.R, not the app's R, yet must still resolve inside the same
    // source layout.
    target.forum_recycle = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    // A single lookup feeds both the field and the click binding, and the description names both
    // so an error message names both.
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    offlineClickView = view;
    // The debouncing listener ignores a second tap that arrives before the first click has
    // finished dispatching, so a retry is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    loadloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    emptyViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforEmpty();
      }
    });
    // The permission view gets no click handler, so no reference is kept for it.
    target.permission = Utils.findRequiredViewAsType(source, R.id.view_default_page_permission, "field 'permission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WateringFragment target = this.target;
    // Clearing target before the fields are nulled makes any later unbind fail fast instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.forum_recycle = null;
    target.csv = null;
    target.offline = null;
    target.loadlose = null;
    target.emptyView = null;
    target.permission = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    offlineClickView.setOnClickListener(null);
    offlineClickView = null;
    loadloseClickView.setOnClickListener(null);
    loadloseClickView = null;
    emptyViewClickView.setOnClickListener(null);
    emptyViewClickView = null;
  }
}
