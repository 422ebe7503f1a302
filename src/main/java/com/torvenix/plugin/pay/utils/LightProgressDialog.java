/*
 * Builds an AlertDialog whose view is a horizontal row of a spinner and a message, padded in raw
 * pixels. create only builds it; showing and dismissing are left to the caller.
 */
package com.torvenix.plugin.pay.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog: a spinner and a message.
 */
public class LightProgressDialog extends AlertDialog {

    private LightProgressDialog(Context context) {
        super(context);
    }

    public static AlertDialog create(Context context, CharSequence message) {
        LightProgressDialog dialog = new LightProgressDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(30, 0, 0, 0);
        text.setText(message);
        root.addView(text);
        dialog.setView(root);
        return dialog;
    }
}
