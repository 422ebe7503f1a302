/*
 * Fills MyTrumpetActivity's view fields from a root view by resource id, and clears them again in
 * unbind. Each lookup is required to find a view of the stated type, and the quoted field name is
 * used in the error when it does not.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTrumpetActivity_ViewBinding implements Unbinder {
  private MyTrumpetActivity target;

  @UiThread
  public MyTrumpetActivity_ViewBinding(MyTrumpetActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrumpetActivity_ViewBinding(MyTrumpetActivity target, View source) {
    this.target = target;

    target.linearDetailsView = Utils.findRequiredViewAsType(source, R.id.linear_details_view, "field 'linearDetailsView'", LinearLayout.class);
    target.etAddGameSearch = Utils.findRequiredViewAsType(source, R.id.et_add_game_search, "field 'etAddGameSearch'", EditText.class);
    target.ivDeleteSearch = Utils.findRequiredViewAsType(source, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearGameList = Utils.findRequiredViewAsType(source, R.id.linear_game_list, "field 'linearGameList'", LinearLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrumpetActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.linearDetailsView = null;
    target.etAddGameSearch = null;
    target.ivDeleteSearch = null;
    target.tvSearch = null;
    target.tvTimeSort = null;
    target.recyclerView = null;
    target.relativeSearch = null;
    target.refreshLayout = null;
    target.linearGameList = null;
    target.actionBar = null;
  }
}
