/*
 * Binds BmMoreActivity's downloadBac field to the home_detail_title view, searching the window's
 * decor view unless a source view is given. Utils.findRequiredViewAsType fails when that view is
 * missing or is not a BamenActionBar. unbind nulls the field, and a second unbind call throws
 * IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class BmMoreActivity_ViewBinding implements Unbinder {
  private BmMoreActivity target;

  @UiThread
  public BmMoreActivity_ViewBinding(BmMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmMoreActivity_ViewBinding(BmMoreActivity target, View source) {
    this.target = target;

    target.downloadBac = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'downloadBac'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.downloadBac = null;
  }
}
