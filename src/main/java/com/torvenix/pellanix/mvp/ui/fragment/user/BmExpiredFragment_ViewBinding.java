/*
 * Routes clicks on the expired-voucher header to BmExpiredFragment.onClick through a debouncing
 * listener, and assigns no fields because the fragment finds its own views. unbind throws if
 * called twice and otherwise detaches that listener.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class BmExpiredFragment_ViewBinding implements Unbinder {
  private BmExpiredFragment target;

  private View view1;

  @UiThread
  public BmExpiredFragment_ViewBinding(final BmExpiredFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.linear_bmcoupon_expired, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
