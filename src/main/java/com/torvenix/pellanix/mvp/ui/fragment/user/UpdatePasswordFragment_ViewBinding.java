/*
 * Connects UpdatePasswordFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it. It also routes clicks on the confirm
 * button and both visibility toggles to the fragment's onClick. unbind reverses this by clearing
 * the fragment's fields and the click listeners set here. The forgot-password text view is only
 * looked up here; the fragment handles its clicks itself.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.xytx.alwzs.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UpdatePasswordFragment target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View confirmView;

  private View oldPasswordToggleView;

  private View newPasswordToggleView;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first and then cast into the
    // typed field, so the same reference can carry the listener.
    View view;
    target.inputOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updatePassword_inputOldPassword, "field 'inputOldPasswordEt'", TextInputEditText.class);
    target.showOldPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_updatePassword_showOldPasswordErr, "field 'showOldPasswordErrTv'", TextView.class);
    target.inputNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_updatePassword_inputNewPassword, "field 'inputNewPasswordEt'", TextInputEditText.class);
    target.showNewPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_updatePassword_showNewPasswordErr, "field 'showNewPasswordErrTv'", TextView.class);
    // The description names both the field and the method, and appears in the error raised if the
    // id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn' and method 'onClick'");
    target.comfirmBtn = Utils.castView(view, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then forwards to the fragment's
    // shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle' and method 'onClick'");
    target.oldPasswordToggle = Utils.castView(view, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle'", CheckBox.class);
    oldPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle' and method 'onClick'");
    target.newPasswordToggle = Utils.castView(view, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle'", CheckBox.class);
    newPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'forgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOldPasswordEt = null;
    target.showOldPasswordErrTv = null;
    target.inputNewPasswordEt = null;
    target.showNewPasswordErrTv = null;
    target.comfirmBtn = null;
    target.oldPasswordToggle = null;
    target.newPasswordToggle = null;
    target.forgetPassword = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    oldPasswordToggleView.setOnClickListener(null);
    oldPasswordToggleView = null;
    newPasswordToggleView.setOnClickListener(null);
    newPasswordToggleView = null;
  }
}
