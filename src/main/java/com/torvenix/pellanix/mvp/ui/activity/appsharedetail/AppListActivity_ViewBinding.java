/*
 * Binds AppListActivity's six view fields to views found by id inside a source view, which
 * defaults to the window's decor view, and nulls the same fields on unbind. findRequiredViewAsType
 * throws if an id is missing or the view is of another type, so the layout must contain all six.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.xytx.alwzs.R;

public class AppListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null value marks the bindings as cleared.
   */
  private AppListActivity target;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target) {
    // Looks views up in the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_List, "field 'recyclerView'", RecyclerView.class);
    target.appSearch = Utils.findRequiredViewAsType(source, R.id.app_search, "field 'appSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_appList_progressBar, "field 'progressBar'", CommonProgressBar.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.appSearch = null;
    target.tvSearch = null;
    target.progressBar = null;
    target.txtProgress = null;
    target.actionBar = null;
  }
}
