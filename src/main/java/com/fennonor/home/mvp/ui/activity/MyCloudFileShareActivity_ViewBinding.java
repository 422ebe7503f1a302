/*
 * Looks up the activity's action bar, tab strip and pager by id with Butter Knife helpers and
 * stores them in its fields. unbind later nulls those fields. Each lookup is required, so a
 * missing view or a view of the wrong class fails when the binding is created.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.xytx.alwzs.R;

public class MyCloudFileShareActivity_ViewBinding implements Unbinder {
  private MyCloudFileShareActivity target;

  @UiThread
  public MyCloudFileShareActivity_ViewBinding(MyCloudFileShareActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCloudFileShareActivity_ViewBinding(MyCloudFileShareActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCloudFileShareActivity target = this.target;
    // Only one unbind is allowed: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
