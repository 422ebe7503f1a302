/*
 * Finds each view the activity's fields need by its id under a root view and assigns it to the
 * matching field, and unbind later sets those fields back to null. The views become usable once a
 * constructor has run, and unbind may be called only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

/**
 * A {@link Unbinder} of {@link RealNameActivity}'s views.
 */
public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private RealNameActivity target;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // The window's decor view is the root, so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the described field, if the id is absent or the view has another
    // type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserCardId = Utils.findRequiredViewAsType(source, R.id.et_user_cardId, "field 'etUserCardId'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'submit'", Button.class);
    target.tvRealType = Utils.findRequiredViewAsType(source, R.id.tv_real_type, "field 'tvRealType'", TextView.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding keeps no reference to the activity.
    this.target = null;

    // The activity no longer holds its views after this.
    target.actionBar = null;
    target.etUserName = null;
    target.etUserCardId = null;
    target.etUserPhone = null;
    target.etVerificationCode = null;
    target.tvGetCode = null;
    target.submit = null;
    target.tvRealType = null;
    target.linearPhone = null;
  }
}
