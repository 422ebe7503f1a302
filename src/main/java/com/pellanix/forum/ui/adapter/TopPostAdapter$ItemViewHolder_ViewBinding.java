/*
 * Binds the two views of a TopPostAdapter.ItemViewHolder, the title text and the clickable row
 * layout, by id under the given root. unbind clears both fields and the stored holder.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class TopPostAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TopPostAdapter.ItemViewHolder target;

  @UiThread
  public TopPostAdapter$ItemViewHolder_ViewBinding(TopPostAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Required lookups. A missing view or one of the wrong class throws, with the field name in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvForumName, "field 'title'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPostAdapter.ItemViewHolder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item_layout = null;
  }
}
