/*
 * Shows one centred label as its whole content; tapping it closes the dialog and calls the
 * callback.
 */
package com.torvenix.gamevideo.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Offers "not interested" for a video; a tap on it closes the dialog and calls the callback.
 */
public class GVInterestDialog extends Dialog {

    public interface Callback {
        void click();
    }

    public GVInterestDialog(Context context, Callback callback) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView button = new TextView(context);
        button.setText("不感兴趣");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.WHITE);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setOnClickListener(v -> {
            // Closing comes first, so the callback runs with the dialog already gone.
            dismiss();
            callback.click();
        });
        setContentView(button);
    }
}
