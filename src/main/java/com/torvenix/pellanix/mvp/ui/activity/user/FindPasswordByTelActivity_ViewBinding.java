/*
 * Binds FindPasswordByTelActivity's phone and code inputs, their containers, the error label and
 * two buttons through ButterKnife. Taps on both buttons go to the activity's single onClick, which
 * receives the clicked view and so can tell the get-code button from the confirm button. Every id
 * must exist in the layout with a matching type, or construction throws. unbind reverses
 * everything and may run only once.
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
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class FindPasswordByTelActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is what marks the binding as
     * released.
     */
    private FindPasswordByTelActivity target;

    /**
     * These two views are held only so that unbind can detach their listeners.
     */
    private View idBtnActivityFindByTelGetIdentifyingCodeView;
    private View idBtnActivityFindByTelConfirmView;

    @UiThread
    public FindPasswordByTelActivity_ViewBinding(FindPasswordByTelActivity target) {
        // Uses the window's decor view as the search root, so this constructor needs the
        // activity's content to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordByTelActivity_ViewBinding(final FindPasswordByTelActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_findByTel_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.inputTelContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_findByTel_inputTelContainer, "field 'inputTelContainer'", TextInputLayout.class);
        target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_findByTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
        target.inputIdentifyingCodeContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'", TextInputLayout.class);
        target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_findByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
        target.showIdentifyingCodeErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_findByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'", TextView.class);
        // The code button is bound as a TextView, so any TextView under this id passes the type
        // check, while the confirm view must be a Button.
        target.getIdentifyingCodeBtn = Utils.findRequiredViewAsType(source, R.id.id_btn_activity_findByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", TextView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.id_btn_activity_findByTel_confirm, "field 'confirmBtn'", Button.class);
        View view;
        // Looked up again by id for the click binding; this is the same view just stored in
        // getIdentifyingCodeBtn.
        view = Utils.findRequiredView(source, R.id.id_btn_activity_findByTel_getIdentifyingCode, "method 'onClick'");
        idBtnActivityFindByTelGetIdentifyingCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_activity_findByTel_confirm, "method 'onClick'");
        idBtnActivityFindByTelConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordByTelActivity target = this.target;
        // A second unbind throws here instead of failing on the already-nulled listener views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.inputTelContainer = null;
        target.inputTelEt = null;
        target.inputIdentifyingCodeContainer = null;
        target.inputIdentifyingCodeEt = null;
        target.showIdentifyingCodeErrTv = null;
        target.getIdentifyingCodeBtn = null;
        target.confirmBtn = null;

        // Listeners are cleared before the references are dropped, so the buttons stop calling
        // into the activity after unbind.
        idBtnActivityFindByTelGetIdentifyingCodeView.setOnClickListener(null);
        idBtnActivityFindByTelGetIdentifyingCodeView = null;
        idBtnActivityFindByTelConfirmView.setOnClickListener(null);
        idBtnActivityFindByTelConfirmView = null;
    }
}
