/*
 * Connects the row holder's five view fields to views found by id in the row, and clears them
 * again on unbind. The constructor needs a row that contains all five ids. unbind may be called
 * only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class BmYiGuoQiAdapter$BmYiGuoQiVH_ViewBinding implements Unbinder {
  private BmYiGuoQiAdapter.BmYiGuoQiVH target;

  @UiThread
  public BmYiGuoQiAdapter$BmYiGuoQiVH_ViewBinding(BmYiGuoQiAdapter.BmYiGuoQiVH target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field given in the string if the id is missing or
    // the view has another type.
    target.mBmIconType = Utils.findRequiredViewAsType(source, R.id.bm_icon_type, "field 'mBmIconType'", ImageView.class);
    target.mBmCashcouponTitle = Utils.findRequiredViewAsType(source, R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'", TextView.class);
    target.mBmCashcouponTime = Utils.findRequiredViewAsType(source, R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'", TextView.class);
    target.mBmCashcouponType = Utils.findRequiredViewAsType(source, R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'", TextView.class);
    target.cashCouponScope = Utils.findRequiredViewAsType(source, R.id.bm_cashcoupon_scope, "field 'cashCouponScope'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so a second unbind throws IllegalStateException instead of
    // clearing the fields twice.
    BmYiGuoQiAdapter.BmYiGuoQiVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBmIconType = null;
    target.mBmCashcouponTitle = null;
    target.mBmCashcouponTime = null;
    target.mBmCashcouponType = null;
    target.cashCouponScope = null;
  }
}
