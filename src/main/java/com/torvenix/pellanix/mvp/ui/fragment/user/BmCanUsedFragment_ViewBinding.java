/*
 * Connects BmCanUsedFragment to its layout: the constructor looks up each required view in the
 * source view, casts it into the matching fragment field, and routes clicks on the two section
 * headers to the fragment's onClick. unbind reverses this once, clearing the fields and both
 * listeners.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class BmCanUsedFragment_ViewBinding implements Unbinder {
  private BmCanUsedFragment target;

  /**
   * The header views are kept only so unbind can detach their listeners.
   */
  private View view1;

  private View view2;

  @UiThread
  public BmCanUsedFragment_ViewBinding(final BmCanUsedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at binding time rather than later.
    target.mBmCardwrapCount = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_count, "field 'mBmCardwrapCount'", TextView.class);
    target.mBmCardwrapRecyitem = Utils.findRequiredViewAsType(source, R.id.bm_cardwrap_recyitem, "field 'mBmCardwrapRecyitem'", RecyclerView.class);
    target.mBmCouponTxt = Utils.findRequiredViewAsType(source, R.id.bm_coupon_txt, "field 'mBmCouponTxt'", TextView.class);
    target.mBmCouponRecy = Utils.findRequiredViewAsType(source, R.id.bm_coupon_recycler, "field 'mBmCouponRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_bmcard, "field 'linear_bmcard' and method 'onClick'");
    target.linear_bmcard = Utils.castView(view, R.id.linear_bmcard, "field 'linear_bmcard'", LinearLayout.class);
    view1 = view;
    // DebouncingOnClickListener ignores a quick repeat tap that arrives before the first is
    // handled, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_bmcoupon, "field 'linear_bmcoupon' and method 'onClick'");
    target.linear_bmcoupon = Utils.castView(view, R.id.linear_bmcoupon, "field 'linear_bmcoupon'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmCanUsedFragment target = this.target;
    // A second call throws, so the binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBmCardwrapCount = null;
    target.mBmCardwrapRecyitem = null;
    target.mBmCouponTxt = null;
    target.mBmCouponRecy = null;
    target.linear_bmcard = null;
    target.linear_bmcoupon = null;
    target.scrollView = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
