/*
 * Shows a centred horizontal row of small oval dots, one for each page, and moves the darker
 * selected colour from dot to dot as pages change. initIndicator builds the row and has to run
 * before playByStartPointToNext, which only recolours existing children by index.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** Row of dots telling which page of the emotion keyboard is shown. */
public class EmojiIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#909090");
    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One dot a page, the first one selected. */
    public void initIndicator(int count) {
        removeAllViews();
        // Dots are 6dp square, with half a dot of margin on each side, so neighbours sit one dot
        // apart. At density 2 that is 12px dots with 12px gaps.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dot.setBackground(dot(i == 0));
            addView(dot, lp);
        }
    }

    /** Moves the selection from page startPosition to nextPosition. */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // Out-of-range positions are skipped. A call before initIndicator, or with -1 as the
        // start, changes nothing on that side.
        if (startPosition >= 0 && startPosition < getChildCount()) getChildAt(startPosition).setBackground(dot(false));
        if (nextPosition >= 0 && nextPosition < getChildCount()) getChildAt(nextPosition).setBackground(dot(true));
    }

    /**
     * Builds a new oval on each call, so no two dots share one drawable instance.
     */
    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        return drawable;
    }
}
