/*
 * Connects the register activity's views to its fields and sends clicks from four of them into the
 * activity's onClick. unbind later clears those fields and removes the listeners. The activity
 * must still be attached when unbind is called, and a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.xytx.alwzs.R;

public class RegisterByUserNameActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    private RegisterByUserNameActivity target;

    /**
     * The clickable views are kept in these fields only so that unbind can remove their listeners.
     */
    private View view7f090536;

    private View view7f0901cd;

    private View view7f09049d;

    private View view7f090539;

    @UiThread
    public RegisterByUserNameActivity_ViewBinding(RegisterByUserNameActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterByUserNameActivity_ViewBinding(final RegisterByUserNameActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, and the description string
        // goes into that error message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_registerByUsername_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.inputUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByUsername_inputUsername, "field 'inputUsernameEt'", TextInputEditText.class);
        target.showUsernameErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByUsername_showUsernameErr, "field 'showUsernameErrTv'", TextView.class);
        target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByUsername_inputPassword, "field 'inputPasswordEt'", TextInputEditText.class);
        target.showPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByUsername_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_activity_registerByUsername_protocols, "field 'protocolsTv' and method 'onClick'");
        target.protocolsTv = Utils.castView(view, R.id.id_tv_activity_registerByUsername_protocols, "field 'protocolsTv'", TextView.class);
        view7f090536 = view;
        // DebouncingOnClickListener forwards the click to onClick and ignores further clicks until
        // that click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view gets no click listener here, because the activity subscribes to its clicks
        // through RxView in setListener.
        target.register = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_oneKeyRegister_register, "field 'register'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_activity_register_password_toggle, "field 'passwordToggle' and method 'onClick'");
        target.passwordToggle = Utils.castView(view, R.id.cb_activity_register_password_toggle, "field 'passwordToggle'", CheckBox.class);
        view7f0901cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next-step and phone-register views are bound only for their clicks and are not
        // stored in any activity field.
        view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByUsername_nextStep, "method 'onClick'");
        view7f09049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_registerByUsername_useTel, "method 'onClick'");
        view7f090539 = view;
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
        RegisterByUserNameActivity target = this.target;
        // A second call finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.inputUsernameEt = null;
        target.showUsernameErrTv = null;
        target.inputPasswordEt = null;
        target.showPasswordErrTv = null;
        target.protocolsTv = null;
        target.register = null;
        target.passwordToggle = null;

        // Removing the listeners releases the lambdas that reference the activity.
        view7f090536.setOnClickListener(null);
        view7f090536 = null;
        view7f0901cd.setOnClickListener(null);
        view7f0901cd = null;
        view7f09049d.setOnClickListener(null);
        view7f09049d = null;
        view7f090539.setOnClickListener(null);
        view7f090539 = null;
    }
}
