/*
 * Assigns the six bound fields of SignSuccessDialog from a source view and later nulls them. It
 * detaches itself from the dialog, so a repeated unbind throws instead of running twice.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class SignSuccessDialog_ViewBinding implements Unbinder {
  private SignSuccessDialog target;

  @UiThread
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
    // The single-argument form searches the dialog window's decor view, which holds the dialog's
    // views only after content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view. A missing id, or a view of another type, fails
    // with an exception naming the field.
    target.tvSignBeans = Utils.findRequiredViewAsType(source, R.id.tv_sign_beans, "field 'tvSignBeans'", TextView.class);
    target.tvSignAvailableBeans = Utils.findRequiredViewAsType(source, R.id.tv_sign_available_beans, "field 'tvSignAvailableBeans'", TextView.class);
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", RelativeLayout.class);
    target.tvSignCard = Utils.findRequiredViewAsType(source, R.id.tv_sign_card, "field 'tvSignCard'", TextView.class);
    target.tvSignAvailableCard = Utils.findRequiredViewAsType(source, R.id.tv_sign_available_card, "field 'tvSignAvailableCard'", TextView.class);
    target.tvDoubleTake = Utils.findRequiredViewAsType(source, R.id.tv_reward_double_take, "field 'tvDoubleTake'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means the check above catches any second call.
    this.target = null;

    target.tvSignBeans = null;
    target.tvSignAvailableBeans = null;
    target.viewClose = null;
    target.tvSignCard = null;
    target.tvSignAvailableCard = null;
    target.tvDoubleTake = null;
  }
}
