/*
 * Binds RewardRecordActivity's action bar, refresh layout, list, content frame and two error
 * panels from a root view. Taps on the offline and load-failure panels go to the activity's two
 * retry methods. unbind nulls those fields and detaches the listeners, and it can run only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class RewardRecordActivity_ViewBinding implements Unbinder {
  private RewardRecordActivity target;

  private View offlineView;

  private View loadloseView;

  @UiThread
  public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardRecordActivity_ViewBinding(final RewardRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has a different type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sf_reward_record, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclview = Utils.findRequiredViewAsType(source, R.id.rv_reward_record, "field 'mRecyclview'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.fl_reward_record, "field 'content'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    offlineView = view;
    // Debounced, so a repeated tap that arrives before the main thread runs again is dropped and
    // cannot start a second retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclview = null;
    target.content = null;
    target.offline = null;
    target.loadlose = null;
    target.actionBar = null;

    // Detaching the listeners stops taps made after unbinding from calling retry methods on the
    // activity.
    offlineView.setOnClickListener(null);
    offlineView = null;
    loadloseView.setOnClickListener(null);
    loadloseView = null;
  }
}
