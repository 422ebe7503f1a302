/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to the views with the matching
 * ids in the inflated layout, and clears them again on unbind. Lookups fail with the given field
 * name when a view is missing or has the wrong type.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class DetailTransactionFragment_ViewBinding implements Unbinder {
  private DetailTransactionFragment target;

  @UiThread
  public DetailTransactionFragment_ViewBinding(DetailTransactionFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.detail_transaction_rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_transavtion_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Nulls the fields so the fragment keeps no views after its layout is gone; a second call finds
   * target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
