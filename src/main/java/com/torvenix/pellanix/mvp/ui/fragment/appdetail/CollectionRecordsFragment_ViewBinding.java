/*
 * Looks up the refresh layout and the recycler view of CollectionRecordsFragment by id and stores
 * them in its fields. unbind sets both fields to null, so the fragment's null checks on
 * mRecyclerView skip any work after the view is gone.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class CollectionRecordsFragment_ViewBinding implements Unbinder {
  private CollectionRecordsFragment target;

  @UiThread
  public CollectionRecordsFragment_ViewBinding(CollectionRecordsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRecordsFragment target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
