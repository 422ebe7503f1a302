/*
 * Looks up five views of CommodityDetailsActivity by resource id and stores them in its fields,
 * then nulls those same fields in unbind(). The one-argument constructor searches the activity's
 * window decor view, so it must run after the content view has been set. Each lookup throws if its
 * id is missing or has another type, and the quoted field name appears in the exception message.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvoto.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;

/**
 * Binds the views of CommodityDetailsActivity to its annotated fields and clears them in unbind().
 */
public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here means the binding has already been cleared.
   */
  private CommodityDetailsActivity target;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.detailRecyclerview = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview, "field 'detailRecyclerview'", RecyclerView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsActivity target = this.target;
    // A second unbind() throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.coordinatorLayout = null;
    target.btnSubmit = null;
    target.detailRecyclerview = null;
    target.tvRecommend = null;
  }
}
