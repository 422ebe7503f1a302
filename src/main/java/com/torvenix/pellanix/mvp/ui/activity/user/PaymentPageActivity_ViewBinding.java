/*
 * Binds the payment screen's amount text, channel list and action bar by view id and clears them
 * again. The one-argument constructor looks them up in the activity window's decor view, and
 * unbind nulls all three fields.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.forum.R;

public class PaymentPageActivity_ViewBinding implements Unbinder {
  private PaymentPageActivity target;

  @UiThread
  public PaymentPageActivity_ViewBinding(PaymentPageActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPageActivity_ViewBinding(PaymentPageActivity target, View source) {
    this.target = target;

    target.payOrderAmount = Utils.findRequiredViewAsType(source, R.id.bm_pay_order_amount, "field 'payOrderAmount'", TextView.class);
    // payOrderAmount is resolved from com.torvenix.forum.R and the other two from com.xytx.alwzs.R,
    // matching the ids in the @BindView annotations.
    target.payRecycleView = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.pay_recycleView, "field 'payRecycleView'", RecyclerView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPageActivity target = this.target;
    // target is nulled on the first call, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payOrderAmount = null;
    target.payRecycleView = null;
    target.actionBar = null;
  }
}
