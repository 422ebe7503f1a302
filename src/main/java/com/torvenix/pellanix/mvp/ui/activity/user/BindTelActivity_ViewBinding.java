/*
 * Connects BindTelActivity's annotated fields and click handler to the views in its layout using
 * ButterKnife. The constructor looks up each view by id in the source view, casts it to the
 * field's type and assigns it to the activity. It also wires the get-code and confirm buttons to
 * the activity's onClick. unbind reverses this and may run only once per binding.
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

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.xytx.alwzs.R;

public class BindTelActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; set to null once unbound.
     */
    private BindTelActivity target;

    /**
     * The two button views are kept so unbind can remove their click listeners.
     */
    private View view7f090495;
    private View view7f090496;

    @UiThread
    public BindTelActivity_ViewBinding(BindTelActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindTelActivity_ViewBinding(final BindTelActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type makes binding fail
        // instead of leaving the field null.
        target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_bindTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
        target.usernameContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_bindTel_inputUsernameContainer, "field 'usernameContainer'", TextInputLayout.class);
        target.showTelErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_bindTel_showTelErr, "field 'showTelErrTv'", TextView.class);
        target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_bindTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
        target.inputIdentifyingCodeContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_bindTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.id_btn_activity_bindTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
        target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_activity_bindTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", Button.class);
        view7f090495 = view;
        // Both buttons forward to the same onClick, which tells them apart by view id; the
        // debouncing listener filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.showIdentifyingCodeErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_bindTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_activity_bindTel_nextStep, "field 'completeBtn' and method 'onClick'");
        target.completeBtn = Utils.castView(view, R.id.id_btn_activity_bindTel_nextStep, "field 'completeBtn'", Button.class);
        view7f090496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_bindTel_actionBar, "field 'actionBar'", BamenActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindTelActivity target = this.target;
        // A second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTelEt = null;
        target.usernameContainer = null;
        target.showTelErrTv = null;
        target.inputIdentifyingCodeEt = null;
        target.inputIdentifyingCodeContainer = null;
        target.getIdentifyingCodeBtn = null;
        target.showIdentifyingCodeErrTv = null;
        target.completeBtn = null;
        target.actionBar = null;

        // Listeners are removed so the buttons no longer hold references back to the activity.
        view7f090495.setOnClickListener(null);
        view7f090495 = null;
        view7f090496.setOnClickListener(null);
        view7f090496 = null;
    }
}
