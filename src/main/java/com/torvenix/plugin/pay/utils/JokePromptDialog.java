/*
 * Builds a dialog in code: a centred message above a row of two equal-width text buttons.
 * with(activity) creates it, and the setters return the same dialog so calls can be chained. Each
 * button calls the matching listener method set with setOnclick; with no listener set, it just
 * dismisses. The listener is read at click time, so it can be set or replaced after the dialog is
 * shown.
 */
package com.torvenix.plugin.pay.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a message and two buttons (left, right), built with with(activity).
 */
public class JokePromptDialog extends Dialog {

    /**
     * Once a listener is set, the buttons no longer dismiss the dialog themselves, so these
     * methods must call dismiss when the dialog should close.
     */
    public interface OnClickListener {
        void onLiftClick(JokePromptDialog dialog, View view);

        void onRightClick(JokePromptDialog dialog, View view);
    }

    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;
    private OnClickListener onClickListener;

    private JokePromptDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        contentView = new TextView(activity);
        contentView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the spacing looks smaller on denser screens.
        contentView.setPadding(40, 60, 40, 60);
        contentView.setTextColor(Color.parseColor("#333333"));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        leftButton = button(activity);
        rightButton = button(activity);
        // A width of 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        leftButton.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onLiftClick(this, v);
            } else {
                dismiss();
            }
        });
        rightButton.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onRightClick(this, v);
            } else {
                dismiss();
            }
        });
    }

    private static TextView button(Activity activity) {
        TextView b = new TextView(activity);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, 30, 0, 30);
        b.setTextColor(Color.parseColor("#2e8bff"));
        return b;
    }

    /**
     * Creates a new dialog on each call; the caller still has to call show().
     */
    public static JokePromptDialog with(Activity activity) {
        return new JokePromptDialog(activity);
    }

    public JokePromptDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public JokePromptDialog setLeftButtonText(String text) {
        leftButton.setText(text);
        return this;
    }

    public JokePromptDialog setRightButtonText(String text) {
        rightButton.setText(text);
        return this;
    }

    public JokePromptDialog setOnclick(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }
}
