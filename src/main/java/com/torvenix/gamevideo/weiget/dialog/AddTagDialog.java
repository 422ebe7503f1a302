/*
 * Builds its own layout in code: a one-line text field over a confirm label. A tap on the label
 * trims the text; an empty name keeps the dialog open, otherwise it closes and the name goes to
 * the callback.
 */
package com.torvenix.gamevideo.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the name of a new tag; confirming with a name closes it and hands the name on.
 */
public class AddTagDialog extends Dialog {

    public interface Callback {
        void confirmClick(String name);
    }

    public AddTagDialog(Context context, Callback callback) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        EditText input = new EditText(context);
        input.setHint("输入标签");
        // Single line, so the enter key cannot put a line break into a tag name.
        input.setSingleLine(true);
        root.addView(input);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        confirm.setTextColor(Color.parseColor("#0089FF"));
        confirm.setPadding(pad, pad, 0, 0);
        confirm.setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            // Blank input, including only spaces, is dropped with no feedback and the dialog stays
            // up.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // Dismissed before the callback, so the callback may open another dialog on the same
            // screen.
            dismiss();
            callback.confirmClick(name);
        });
        root.addView(confirm);
        setContentView(root);
    }
}
