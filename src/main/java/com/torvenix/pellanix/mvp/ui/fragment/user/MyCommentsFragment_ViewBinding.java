/*
 * Butter Knife view binding for MyCommentsFragment: the constructor finds the recycler view and
 * refresh layout in the source view and assigns them to the fragment's fields, failing if either
 * id is missing or of the wrong type; unbind clears both fields and the stored target.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class MyCommentsFragment_ViewBinding implements Unbinder {
  private MyCommentsFragment target;

  @UiThread
  public MyCommentsFragment_ViewBinding(MyCommentsFragment target, View source) {
    this.target = target;

    target.myCommentRecycler = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'myCommentRecycler'", RecyclerView.class);
    target.myCommentRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'myCommentRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsFragment target = this.target;
    // A second unbind fails because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCommentRecycler = null;
    target.myCommentRefresh = null;
  }
}
