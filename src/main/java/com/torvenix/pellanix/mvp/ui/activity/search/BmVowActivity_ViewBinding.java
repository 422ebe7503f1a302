/*
 * Finds BmVowActivity's eight required views under the decor view and assigns them to its fields.
 * No click listeners are attached here; the activity wires its own. unbind nulls every field and
 * throws if called a second time.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

/**
 * ViewBinding for {@link BmVowActivity}
 */
public class BmVowActivity_ViewBinding implements Unbinder {
    private BmVowActivity target;

    @UiThread
    public BmVowActivity_ViewBinding(BmVowActivity target) {
        // The single-argument constructor uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmVowActivity_ViewBinding(BmVowActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails here with the quoted
        // field name instead of leaving a null field.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.etGameName = Utils.findRequiredViewAsType(source, R.id.et_game_name, "field 'etGameName'", EditText.class);
        target.etDescriptionContent = Utils.findRequiredViewAsType(source, R.id.et_description_content, "field 'etDescriptionContent'", EditText.class);
        target.etVowPhone = Utils.findRequiredViewAsType(source, R.id.et_vow_phone, "field 'etVowPhone'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.id_radio_group, "field 'radioGroup'", RadioGroup.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.stickyNotes = Utils.findRequiredViewAsType(source, R.id.linear_sticky_notes, "field 'stickyNotes'", LinearLayout.class);
        target.linearVowNotice = Utils.findRequiredViewAsType(source, R.id.linear_vow_notice, "field 'linearVowNotice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmVowActivity target = this.target;
        // The target is cleared first, so a repeated unbind is caught here before fields are
        // touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.etGameName = null;
        target.etDescriptionContent = null;
        target.etVowPhone = null;
        target.radioGroup = null;
        target.btnSubmit = null;
        target.stickyNotes = null;
        target.linearVowNotice = null;
    }
}
