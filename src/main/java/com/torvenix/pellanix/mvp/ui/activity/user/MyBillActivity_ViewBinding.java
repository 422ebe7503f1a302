/*
 * Binds MyBillActivity's five view fields from a layout root, and sends clicks on the
 * date-selection row to the activity's onClick through a debouncing listener. The row is also kept
 * here so unbind can remove its listener. unbind nulls the activity's fields and throws if it is
 * called again.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  private View linearDateSelectionView;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Uses the window's decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    // The date row is both a field and a click source, so it is looked up once, cast to
    // LinearLayout for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.linear_date_selection, "field 'mLinearDateSelection' and method 'onClick'");
    target.mLinearDateSelection = Utils.castView(view, R.id.linear_date_selection, "field 'mLinearDateSelection'", LinearLayout.class);
    linearDateSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBillSelectTime = Utils.findRequiredViewAsType(source, R.id.bill_select_time, "field 'mBillSelectTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mLinearDateSelection = null;
    target.mBillSelectTime = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Only the date row has a listener, so it is the only view detached here.
    linearDateSelectionView.setOnClickListener(null);
    linearDateSelectionView = null;
  }
}
