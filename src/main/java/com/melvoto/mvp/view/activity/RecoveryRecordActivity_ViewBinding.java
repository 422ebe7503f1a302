/*
 * Finds the five views that RecoveryRecordActivity's @BindView fields refer to, assigns them to
 * those fields, and clears them again on unbind.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecoveryRecordActivity_ViewBinding implements Unbinder {
  private RecoveryRecordActivity target;

  @UiThread
  public RecoveryRecordActivity_ViewBinding(RecoveryRecordActivity target) {
    // Without an explicit root view, the lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryRecordActivity_ViewBinding(RecoveryRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class; the quoted field name is used in that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.tvRecyclingTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_recycling_trumpet_count, "field 'tvRecyclingTrumpetCount'", TextView.class);
    target.tvGetEightCoins = Utils.findRequiredViewAsType(source, R.id.tv_get_eight_coins, "field 'tvGetEightCoins'", TextView.class);
    target.recoveryRecycleView = Utils.findRequiredViewAsType(source, R.id.recovery_recycleView, "field 'recoveryRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryRecordActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails with
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.actionBar = null;
    target.tvRecyclingTrumpetCount = null;
    target.tvGetEightCoins = null;
    target.recoveryRecycleView = null;
    target.refreshLayout = null;
  }
}
