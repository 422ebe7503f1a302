/*
 * Wires CloudFileListActivity's fields to its layout in the ButterKnife style. The constructor
 * looks up each required view by id and casts it into the matching activity field. unbind clears
 * those fields again so the activity no longer references the views. A second unbind throws.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.xytx.alwzs.R;

/**
 * Binds the action bar, the archive list with its refresh layout, the download button and the tips line of CloudFileListActivity.
 */
public class CloudFileListActivity_ViewBinding implements Unbinder {
  private CloudFileListActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; otherwise the required views are missing.
   */
  @UiThread
  public CloudFileListActivity_ViewBinding(CloudFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudFileListActivity_ViewBinding(CloudFileListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_cloud, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bt_down_and_start = Utils.findRequiredViewAsType(source, R.id.bt_down_and_start, "field 'bt_down_and_start'", BmDetailProgressButton.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFileListActivity target = this.target;
    // Guards against a double unbind; target is nulled straight after, so a second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives them.
    target.actionBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bt_down_and_start = null;
    target.tv_tips = null;
  }
}
