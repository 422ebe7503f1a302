/*
 * Butter Knife binding that finds the flow layout and action bar under a root view, assigns them
 * to GameLabelActivity's fields and clears them on unbind.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.xytx.alwzs.R;

public class GameLabelActivity_ViewBinding implements Unbinder {
  private GameLabelActivity target;

  @UiThread
  public GameLabelActivity_ViewBinding(GameLabelActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameLabelActivity_ViewBinding(GameLabelActivity target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLineNewLinLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLabelActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.actionBar = null;
  }
}
