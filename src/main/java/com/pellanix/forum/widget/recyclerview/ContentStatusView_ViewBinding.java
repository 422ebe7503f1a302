/*
 * Assigns a ContentStatusView's progress view and its failed and empty text views from the views
 * with the matching ids under a source view, and nulls those fields again on unbind. Either
 * constructor binds straight away, so the fields are set once construction returns.
 */
package com.pellanix.forum.widget.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class ContentStatusView_ViewBinding implements Unbinder {
  private ContentStatusView target;

  @UiThread
  public ContentStatusView_ViewBinding(ContentStatusView target) {
    // Uses the status view as its own source, so the three ids are looked up in its own view tree.
    this(target, target);
  }

  @UiThread
  public ContentStatusView_ViewBinding(ContentStatusView target, View source) {
    this.target = target;
    // A missing id makes the lookup throw rather than leave the field null.
    target.v_progress = Utils.findRequiredView(source, R.id.v_progress, "field 'v_progress'");
    target.tv_failed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'tv_failed'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentStatusView target = this.target;
    // Only the first unbind succeeds, because it clears the stored target and any later call finds
    // it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_progress = null;
    target.tv_failed = null;
    target.tv_empty = null;
  }
}
