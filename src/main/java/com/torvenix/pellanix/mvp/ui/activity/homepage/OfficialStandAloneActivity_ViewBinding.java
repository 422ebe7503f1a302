/*
 * Wires the three required views of an OfficialStandAloneActivity into its fields and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one accepts any root view. Each id lookup fails if the view is absent or has a
 * different type.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficialStandAloneActivity_ViewBinding implements Unbinder {
  private OfficialStandAloneActivity target;

  @UiThread
  public OfficialStandAloneActivity_ViewBinding(OfficialStandAloneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialStandAloneActivity_ViewBinding(OfficialStandAloneActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", BamenActionBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialStandAloneActivity target = this.target;
    // Because target is set to null right after this check, only the first unbind clears the
    // fields; any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
