/*
 * Looks up refreshLayout and recyclerView by id in the inflated layout, stores them in the
 * matching fields of ThematicCommentFragment, and clears both fields on unbind. Both lookups are
 * required, so a layout without either id or with a different view type fails when this object is
 * built.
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

public class ThematicCommentFragment_ViewBinding implements Unbinder {
  private ThematicCommentFragment target;

  @UiThread
  public ThematicCommentFragment_ViewBinding(ThematicCommentFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThematicCommentFragment target = this.target;
    // Guards against a second unbind; the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
