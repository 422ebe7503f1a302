/*
 * Butter Knife binder for UpdateUsernameFragment. The constructor finds the text field and error
 * label in the inflated view and assigns them to the fragment's fields, failing if either is
 * missing or has the wrong type. unbind clears both fields.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.xytx.alwzs.R;

/**
 * 修改用户名
 */

public class UpdateUsernameFragment_ViewBinding implements Unbinder {
  private UpdateUsernameFragment target;

  @UiThread
  public UpdateUsernameFragment_ViewBinding(UpdateUsernameFragment target, View source) {
    this.target = target;

    target.inputUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateUsername_inputUsername, "field 'inputUsernameEt'", TextInputEditText.class);
    target.showUsernameErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_updateUsername_showTelErr, "field 'showUsernameErrTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUsernameFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUsernameEt = null;
    target.showUsernameErrTv = null;
  }
}
