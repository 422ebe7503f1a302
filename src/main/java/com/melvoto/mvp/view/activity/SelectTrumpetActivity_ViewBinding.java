/*
 * Finds the six views that SelectTrumpetActivity's @BindView fields refer to, assigns them to
 * those fields, and clears them on unbind.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;

public class SelectTrumpetActivity_ViewBinding implements Unbinder {
  private SelectTrumpetActivity target;

  @UiThread
  public SelectTrumpetActivity_ViewBinding(SelectTrumpetActivity target) {
    // The single-argument form searches for views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTrumpetActivity_ViewBinding(SelectTrumpetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class; the quoted field
    // name is used in that error message.
    target.tvAddgmeHint = Utils.findRequiredViewAsType(source, R.id.tv_addgme_hint, "field 'tvAddgmeHint'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.linearDetailsView = Utils.findRequiredViewAsType(source, R.id.linear_details_view, "field 'linearDetailsView'", LinearLayout.class);
    target.tvTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_trumpet_count, "field 'tvTrumpetCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trumpet_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearSelectGame = Utils.findRequiredViewAsType(source, R.id.linear_select_game, "field 'linearSelectGame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTrumpetActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws IllegalStateException on
    // the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views; mLoadSir is not
    // bound here and is left untouched.
    target.tvAddgmeHint = null;
    target.actionBar = null;
    target.linearDetailsView = null;
    target.tvTrumpetCount = null;
    target.recyclerView = null;
    target.linearSelectGame = null;
  }
}
