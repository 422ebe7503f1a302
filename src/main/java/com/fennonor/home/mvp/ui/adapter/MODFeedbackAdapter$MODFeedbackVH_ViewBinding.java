/*
 * Binds one feedback reason row's text and check box into its view holder in the ButterKnife
 * style. It has only the source-view constructor, because a view holder has no window to search,
 * so the caller must pass the row's item view. unbind clears both fields and throws if called a
 * second time.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


/**
 * Binds the reason text and check box of one feedback reason row.
 */
public class MODFeedbackAdapter$MODFeedbackVH_ViewBinding implements Unbinder {
  private MODFeedbackAdapter.MODFeedbackVH target;

  @UiThread
  public MODFeedbackAdapter$MODFeedbackVH_ViewBinding(MODFeedbackAdapter.MODFeedbackVH target, View source) {
    this.target = target;

    // Both ids come from the forum module's R; a missing or differently typed view fails with an
    // exception naming the field.
    target.reportIntroduction = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.report_introduction, "field 'reportIntroduction'", TextView.class);
    target.cbReport = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.cb_report, "field 'cbReport'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MODFeedbackAdapter.MODFeedbackVH target = this.target;
    // The first unbind nulls target, so any repeated call fails here instead of clearing the
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportIntroduction = null;
    target.cbReport = null;
  }
}
