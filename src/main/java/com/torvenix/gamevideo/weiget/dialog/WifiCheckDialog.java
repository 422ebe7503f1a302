/*
 * Builds a message above a right-aligned row of two buttons, all in code. Missing entries in texts
 * fall back to built-in wording one by one, so callers may pass none, one, two or three strings.
 * Each button closes the dialog and then calls its own callback method.
 */
package com.torvenix.gamevideo.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks before playing or uploading on a network that is not WLAN. texts may give the message and the left and
 * right button labels, in that order.
 */
public class WifiCheckDialog extends Dialog {

    public interface Callback {
        void leftClick();

        void rightClick();
    }

    public WifiCheckDialog(Context context, Callback callback, String... texts) {
        super(context);
        // Each text is read only if the array is long enough: one string sets the message and
        // keeps both default labels; entries past the third are ignored.
        String message = texts.length > 0 ? texts[0] : "当前为非WIFI环境，是否继续使用流量？";
        String left = texts.length > 1 ? texts[1] : "取消";
        String right = texts.length > 2 ? texts[2] : "继续";
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.BLACK);
        messageView.setPadding(0, 0, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes both buttons to the right, left button first.
        buttons.setGravity(Gravity.END);
        TextView leftButton = new TextView(context);
        leftButton.setText(left);
        leftButton.setPadding(pad, pad / 2, pad, pad / 2);
        leftButton.setOnClickListener(v -> {
            // Closed before the callback, so the callback sees the dialog gone and may show
            // another; closing it any other way, such as the back key, calls neither method.
            dismiss();
            callback.leftClick();
        });
        TextView rightButton = new TextView(context);
        rightButton.setText(right);
        rightButton.setTextColor(Color.parseColor("#0089FF"));
        rightButton.setPadding(pad, pad / 2, pad, pad / 2);
        rightButton.setOnClickListener(v -> {
            dismiss();
            callback.rightClick();
        });
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        root.addView(buttons);
        setContentView(root);
    }
}
