/*
 * Wires InSaleFragment's list and pull-to-refresh layout to the views with the same ids in its
 * inflated layout, and releases them again. The constructor needs the fragment's view to exist
 * already, because both lookups are required and fail on a missing or mistyped view.
 */
package com.melvoto.mvp.view.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of InSaleFragment to its annotated fields and clears them in unbind().
 */
public class InSaleFragment_ViewBinding implements Unbinder {
  private InSaleFragment target;

  @UiThread
  public InSaleFragment_ViewBinding(final InSaleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InSaleFragment target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
