/*
 * Assigns the refresh layout, the list and two counter TextViews of AlreadyPurchasedFragment from
 * a given root view, and nulls them in unbind(). Only the two-argument constructor exists, so the
 * caller supplies the fragment's inflated view as the root. A missing id or a wrong type throws an
 * exception naming the field.
 */
package com.melvoto.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of AlreadyPurchasedFragment to its annotated fields and clears them in unbind().
 */
public class AlreadyPurchasedFragment_ViewBinding implements Unbinder {
  private AlreadyPurchasedFragment target;

  @UiThread
  public AlreadyPurchasedFragment_ViewBinding(final AlreadyPurchasedFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Id tv_get_rental_count is stored as tvRecyclingTrumpetCount.
    target.tvRecyclingTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_get_rental_count, "field 'tvRecyclingTrumpetCount'", TextView.class);
    target.tvGetEightCoins = Utils.findRequiredViewAsType(source, R.id.tv_get_eight_coins, "field 'tvGetEightCoins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyPurchasedFragment target = this.target;
    // Throws on a second unbind, so it must be called once per binding; afterwards the fragment
    // holds no bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvRecyclingTrumpetCount = null;
    target.tvGetEightCoins = null;
  }
}
