/*
 * Looks up a ChoosePostClassifyActivity's action bar and recycler view by id in a view tree and
 * stores them in the activity's fields, and unbind clears those fields again.
 */
package com.pellanix.forum.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class ChoosePostClassifyActivity_ViewBinding implements Unbinder {
  private ChoosePostClassifyActivity target;

  @UiThread
  public ChoosePostClassifyActivity_ViewBinding(ChoosePostClassifyActivity target) {
    // Searches the window's decor view, so the views are found only if the activity's layout is
    // already in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePostClassifyActivity_ViewBinding(ChoosePostClassifyActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePostClassifyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
  }
}
