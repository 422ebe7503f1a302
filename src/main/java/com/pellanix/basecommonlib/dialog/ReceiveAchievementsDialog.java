/*
 * Builds a dialog entirely in code. Builder collects the value text, the rate text and an optional
 * listener, and create() assembles a white, rounded, vertical card showing the value, the rate and
 * a rounded button. The button passes BUTTON_POSITIVE to the listener, or dismisses the dialog
 * itself when no listener is set, so a listener has to dismiss it on its own.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.ConvertUtils;

/**
 * Tells the user the achievement value just received and the critical-hit rate it came with;
 * one "well" button closes it through the listener.
 */
public class ReceiveAchievementsDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private ReceiveAchievementsDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String achievementValue;
        private String criticalHitRate;
        private DialogInterface.OnClickListener wellListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAchievementValue(String achievementValue) {
            this.achievementValue = achievementValue;
            return this;
        }

        public Builder setCriticalHitRate(String criticalHitRate) {
            this.criticalHitRate = criticalHitRate;
            return this;
        }

        public Builder setWellListener(DialogInterface.OnClickListener wellListener) {
            this.wellListener = wellListener;
            return this;
        }

        public ReceiveAchievementsDialog create() {
            ReceiveAchievementsDialog dialog = new ReceiveAchievementsDialog(context);
            // requestWindowFeature has to run before setContentView, which is why it comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // One 20 dp pad sets all spacing: it is the card's padding, half of it goes above the
            // rate and into the button's vertical padding, and twice it sets the button's sides.
            int pad = ConvertUtils.dip2px(context, 20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(ConvertUtils.dip2px(context, 8));
            root.setBackground(bg);

            TextView value = new TextView(context);
            value.setText(achievementValue);
            // The one-argument setTextSize is in sp.
            value.setTextSize(28);
            value.setTextColor(Color.parseColor("#FF9800"));
            root.addView(value);

            TextView rate = new TextView(context);
            rate.setText(criticalHitRate);
            rate.setTextSize(14);
            rate.setTextColor(Color.parseColor("#333333"));
            rate.setPadding(0, pad / 2, 0, pad);
            root.addView(rate);

            TextView well = new TextView(context);
            well.setText("好的");
            well.setTextSize(16);
            well.setTextColor(Color.WHITE);
            well.setGravity(Gravity.CENTER);
            GradientDrawable btn = new GradientDrawable();
            btn.setColor(Color.parseColor("#5CB4FF"));
            btn.setCornerRadius(ConvertUtils.dip2px(context, 20));
            well.setBackground(btn);
            well.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
            well.setOnClickListener(v -> {
                if (wellListener != null) {
                    // The listener receives the dialog, so it can dismiss it.
                    wellListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            root.addView(well);

            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                // A transparent window background lets the card's rounded corners show instead of
                // the default window frame.
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
