/*
 * Connects LoginActivity's annotated fields to views in its layout, and routes five clickable
 * views to the activity's single onClick method. The constructor finds each view under the given
 * root, casts it to the field's type and stores it on the activity. Clicks are wrapped in a
 * debouncing listener. Views that carry a listener are also kept here so unbind can detach them.
 * unbind reverses all of this once: it nulls the activity's fields, removes the listeners and
 * drops its own references, and a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.xytx.alwzs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value afterwards marks the binding as released, which is what the
   * second-call check tests.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listener. The same view also sits in the activity's
   * goRegisterTv field, which unbind nulls separately.
   */
  private View goRegisterView;

  private View passwordToggleView;

  private View loginView;

  private View findPasswordView;

  private View oneKeyRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is missing or
    // the view has another type. The layout must therefore contain every one of these ids.
    target.backActionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_login_actionBar, "field 'backActionBar'", BamenActionBar.class);
    target.inputUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_login_inputUsername, "field 'inputUsernameEt'", TextInputEditText.class);
    target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_login_inputPassword, "field 'inputPasswordEt'", TextInputEditText.class);
    // A view that has both a field and a click handler is looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv' and method 'onClick'");
    target.goRegisterTv = Utils.castView(view, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv'", TextView.class);
    goRegisterView = view;
    // The listener passes the clicked view itself to onClick, so one shared handler can tell the
    // five sources apart by the view's id. Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showUsernameErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_login_showUsernameErr, "field 'showUsernameErrTv'", TextView.class);
    target.showPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_login_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_login_password_toggle, "field 'passwordToggle' and method 'onClick'");
    target.passwordToggle = Utils.castView(view, R.id.iv_activity_login_password_toggle, "field 'passwordToggle'", CheckBox.class);
    passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeChatLogin = Utils.findRequiredViewAsType(source, R.id.weixin_login, "field 'mWeChatLogin'", ImageView.class);
    target.mQQLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'mQQLogin'", ImageView.class);
    target.mSinaLogin = Utils.findRequiredViewAsType(source, R.id.sina_login, "field 'mSinaLogin'", ImageView.class);
    target.mChooseUser = Utils.findRequiredViewAsType(source, R.id.iv_choose_user, "field 'mChooseUser'", ImageButton.class);
    // The login button, the find-password view and the one-key-register view have no field on the
    // activity. They are bound only for clicks and are kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.id_btn_activity_login_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_activity_login_findPassword, "method 'onClick'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_activity_login_oneKeyRegister, "method 'onClick'");
    oneKeyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backActionBar = null;
    target.inputUsernameEt = null;
    target.inputPasswordEt = null;
    target.goRegisterTv = null;
    target.showUsernameErrTv = null;
    target.showPasswordErrTv = null;
    target.passwordToggle = null;
    target.mWeChatLogin = null;
    target.mQQLogin = null;
    target.mSinaLogin = null;
    target.mChooseUser = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping a
    // reference to the activity.
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    oneKeyRegisterView.setOnClickListener(null);
    oneKeyRegisterView = null;
  }
}
