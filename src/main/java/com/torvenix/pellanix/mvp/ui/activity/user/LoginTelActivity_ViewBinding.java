/*
 * Connects LoginTelActivity's view fields and click handlers to the views in a layout. The
 * constructor looks up each view by id under the given root, requires it to exist and to match the
 * field type, and assigns it to the activity. The two buttons also get click listeners that call
 * onClickLogin and onClickVerifyCode. unbind undoes this once, clearing the fields and removing
 * the listeners.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.xytx.alwzs.R;

public class LoginTelActivity_ViewBinding implements Unbinder {
  private LoginTelActivity target;

  private View nextStepView;

  private View getIdentifyingCodeView;

  @UiThread
  public LoginTelActivity_ViewBinding(LoginTelActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTelActivity_ViewBinding(final LoginTelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is of another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_registerByTel_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
    target.inputTelContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputTelContainer, "field 'inputTelContainer'", TextInputLayout.class);
    target.showTelErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showTelErr, "field 'showTelErrTv'", TextView.class);
    target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
    target.inputIdentifyingCodeContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'", TextInputLayout.class);
    target.showIdentifyingCodeErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'", TextView.class);
    // The button view is kept in nextStepView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn' and method 'onClickLogin'");
    target.nextStepBtn = Utils.castView(view, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn'", Button.class);
    nextStepView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClickVerifyCode'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", Button.class);
    // Kept for the same reason as nextStepView, so unbind can detach this listener.
    getIdentifyingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickVerifyCode();
      }
    });
    target.titleShow = Utils.findRequiredViewAsType(source, R.id.titleShow, "field 'titleShow'", TextView.class);
    target.protocols=Utils.findRequiredViewAsType(source, R.id.tv_registerByphone_protocols, "field 'protocols'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTelActivity target = this.target;
    // A second unbind throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.inputTelEt = null;
    target.inputTelContainer = null;
    target.showTelErrTv = null;
    target.inputIdentifyingCodeEt = null;
    target.inputIdentifyingCodeContainer = null;
    target.showIdentifyingCodeErrTv = null;
    target.nextStepBtn = null;
    target.getIdentifyingCodeBtn = null;
    target.titleShow=null;
    target.protocols=null;

    // Removing the listeners drops their references to target, whose fields were cleared above.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    getIdentifyingCodeView.setOnClickListener(null);
    getIdentifyingCodeView = null;
  }
}
