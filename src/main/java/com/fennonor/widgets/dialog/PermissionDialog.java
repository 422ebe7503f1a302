/*
 * Builds the permission prompt in code, without a layout file: a vertical white panel with the
 * reason text above a right-aligned row holding cancel and then confirm. The buttons get no click
 * handlers here, so callers attach them through the getters and dismiss the dialog themselves.
 */
package com.fennonor.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to grant a permission: the reason text, a cancel and a confirm button whose
 * actions the caller sets.
 */
public class PermissionDialog extends Dialog {

    private final Button btnCancel;
    private final Button btnConfirm;

    public PermissionDialog(Context context, boolean cancelable, String content) {
        super(context);
        // When false, the back key does not close the dialog, and the user has to pick a button.
        setCancelable(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        // 16dp converted to pixels, e.g. 32 on a screen with density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        tvContent.setTextColor(0xff333333);
        root.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        btnCancel = new Button(context);
        btnCancel.setText(android.R.string.cancel);
        btnConfirm = new Button(context);
        btnConfirm.setText(android.R.string.ok);
        buttons.addView(btnCancel);
        buttons.addView(btnConfirm);
        root.addView(buttons);
        setContentView(root);
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }
}
