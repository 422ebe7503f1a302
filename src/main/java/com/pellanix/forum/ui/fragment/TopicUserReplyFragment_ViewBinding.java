/*
 * Binds the RecyclerView field of TopicUserReplyFragment from its inflated view, failing if the id
 * is absent, and clears the field and its target reference on unbind.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class TopicUserReplyFragment_ViewBinding implements Unbinder {
  private TopicUserReplyFragment target;

  @UiThread
  public TopicUserReplyFragment_ViewBinding(TopicUserReplyFragment target, View source) {
    this.target = target;

    target.mRv_personal_offer = Utils.findRequiredViewAsType(source, R.id.rv_personal_offer, "field 'mRv_personal_offer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicUserReplyFragment target = this.target;
    // Because the target is nulled on the first unbind, a second call throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_personal_offer = null;
  }
}
