/*
 * Wires an ItemViewHolder's title and item_layout fields to views found in the given row view, and
 * clears both fields again on unbind.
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

public class RecommendTopPostAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecommendTopPostAdapter.ItemViewHolder target;

  @UiThread
  public RecommendTopPostAdapter$ItemViewHolder_ViewBinding(
      RecommendTopPostAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvForumName,
        "field 'title'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout,
        "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTopPostAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.title = null;
    target.item_layout = null;
  }
}
