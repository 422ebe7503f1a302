/*
 * Binds the RecyclerView field of TopicUserPostFragment from its inflated view and clears it again
 * on unbind, keeping the target only between those two calls.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class TopicUserPostFragment_ViewBinding implements Unbinder {
  private TopicUserPostFragment target;

  @UiThread
  public TopicUserPostFragment_ViewBinding(TopicUserPostFragment target, View source) {
    this.target = target;

    target.mRv_personal_Post = Utils.findRequiredViewAsType(source, R.id.rv_personal_post, "field 'mRv_personal_Post'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicUserPostFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_personal_Post = null;
  }
}
