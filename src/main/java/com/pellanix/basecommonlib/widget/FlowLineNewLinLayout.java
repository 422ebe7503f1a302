package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full. Unless
 * noMaxLines is set, only maxLines rows are shown (2 by default) and the children after them are
 * laid out of sight.
 */
public class FlowLineNewLinLayout extends FlowLineLayout {

    private int maxLines = 2;
    private boolean noMaxLines;

    public FlowLineNewLinLayout(Context context) {
        super(context);
    }

    public FlowLineNewLinLayout(Context context, boolean noMaxLines) {
        super(context);
        this.noMaxLines = noMaxLines;
    }

    public FlowLineNewLinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLineNewLinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setNoMaxLines(boolean noMaxLines) {
        this.noMaxLines = noMaxLines;
        requestLayout();
    }

    @Override
    protected boolean reachedLimit(int line) {
        return !noMaxLines && maxLines > 0 && line > maxLines;
    }

    @Override
    protected void hideFrom(int index) {
        for (int i = index; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, 0, 0);
            child.setAlpha(0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children put out of sight by an earlier pass come back; hideFrom hides again those still past the rows shown.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.setAlpha(1f);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }
}
