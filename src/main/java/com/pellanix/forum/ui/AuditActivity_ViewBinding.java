/*
 * Fills AuditActivity's three view fields from the layout and clears them again on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.pellanix.forum.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.xytx.alwzs.R;

public class AuditActivity_ViewBinding implements Unbinder {
  private AuditActivity target;

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name is used in
    // the error when it does not.
    target.mViewBar = Utils.findRequiredViewAsType(source, R.id.view_bar_audit, "field 'mViewBar'", BamenActionBar.class);
    target.mViewMagic = Utils.findRequiredViewAsType(source, R.id.view_magic_audit, "field 'mViewMagic'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_audit, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.mViewMagic = null;
    target.mViewPager = null;
  }
}
