/*
 * Binds the action bar and recycler view of RecentUpdatesActivity by id and clears them on unbind.
 * If either view is missing or has the wrong type, ButterKnife's lookup throws during
 * construction.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class RecentUpdatesActivity_ViewBinding implements Unbinder {
  private RecentUpdatesActivity target;

  @UiThread
  public RecentUpdatesActivity_ViewBinding(RecentUpdatesActivity target) {
    // Searches from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentUpdatesActivity_ViewBinding(RecentUpdatesActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bm_actionBar_title, "field 'actionBar'", BamenActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.update_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentUpdatesActivity target = this.target;
    // A second unbind throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
  }
}
