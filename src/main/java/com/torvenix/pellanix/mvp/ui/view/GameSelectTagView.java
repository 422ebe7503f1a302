/*
 * A pill-shaped tag built in code: the name and a "×" mark side by side, in orange on a light
 * orange rounded background. The owner sets the name with setText and decides what the close mark
 * does with setOnCloseListener; the view does not remove itself.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A chosen tag of a shared app: its name and a close mark that takes it out of the selection.
 */
public class GameSelectTagView extends LinearLayout {

    private final TextView text;
    private final TextView close;

    public GameSelectTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels. For example, at density 2.0 this is 16, giving padding 16/8/8/8 and a
        // corner radius of 32.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad / 2, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad * 2);
        bg.setColor(0xfffff3e6);
        setBackground(bg);
        text = new TextView(context);
        text.setTextSize(12);
        text.setTextColor(0xffff7a00);
        close = new TextView(context);
        close.setText("×");
        close.setTextSize(14);
        close.setTextColor(0xffff7a00);
        close.setPadding(pad / 2, 0, pad / 2, 0);
        addView(text);
        addView(close);
    }

    public void setText(CharSequence name) {
        text.setText(name);
    }

    /**
     * The listener goes on the close mark alone, not on the whole tag.
     */
    public void setOnCloseListener(OnClickListener listener) {
        close.setOnClickListener(listener);
    }
}
