/*
 * Connects HeadFragment to its layout: it fills the fragment's two grid fields and arrow field
 * from the inflated view, and routes arrow clicks to onClickIvHeadShrink. unbind reverses every
 * assignment.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class HeadFragment_ViewBinding implements Unbinder {
  private HeadFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View mIvHeadShrinkView;

  @UiThread
  public HeadFragment_ViewBinding(final HeadFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerHeadOwn = Utils.findRequiredViewAsType(source, R.id.recycler_head_own_pendant, "field 'mRecyclerHeadOwn'", PageRecyclerView.class);
    target.mRecyclerHeadNew = Utils.findRequiredViewAsType(source, R.id.recycler_head_new_pendant, "field 'mRecyclerHeadNew'", PageRecyclerView.class);
    // The view is found once and then used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_head_shrink, "field 'mIvHeadShrink' and method 'onClickIvHeadShrink'");
    target.mIvHeadShrink = Utils.castView(view, R.id.iv_head_shrink, "field 'mIvHeadShrink'", ImageView.class);
    mIvHeadShrinkView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap toggles the
    // grid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvHeadShrink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerHeadOwn = null;
    target.mRecyclerHeadNew = null;
    target.mIvHeadShrink = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    mIvHeadShrinkView.setOnClickListener(null);
    mIvHeadShrinkView = null;
  }
}
