/*
 * Wraps children into rows the way words wrap in a paragraph. onMeasure and onLayout walk the
 * children in the same order with the same wrap test: the first sizes the view, and the second
 * places each child at its row and offset. Children marked GONE take no space. The hooks
 * reachedLimit and hideFrom let a subclass stop after some row and deal with the children left
 * over; here every row is kept. Both passes cast to MarginLayoutParams, which the layout-params
 * overrides ensure.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full.
 */
public class FlowLineLayout extends ViewGroup {

    public FlowLineLayout(Context context) {
        super(context);
    }

    public FlowLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whether the row numbered line (counted from 1) is past the rows shown; here every row is shown.
     */
    protected boolean reachedLimit(int line) {
        return false;
    }

    /**
     * Puts the children from index on, whose row is past the rows shown, out of sight; here no row is.
     */
    protected void hideFrom(int index) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the room for children inside the padding. A child's margins count as part of its
        // width.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width given (a horizontal scroller), everything stands on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only if it overflows and the row already holds something. So a child
            // wider than the row gets a row to itself instead of leaving an empty row. With
            // maxWidth 300, x 200 and w 150, the child wraps.
            if (bounded && x + w > maxWidth && x > 0) {
                // line is raised before the test, so the question is about the row this child
                // would open. With a limit, the measured height stops at the last allowed row.
                if (reachedLimit(++line)) break;
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            // usedWidth keeps the widest row. For example, rows 250 and 180 wide give 250 plus
            // padding when the width is not exact.
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // Only an EXACTLY width is kept as given. AT_MOST and UNSPECIFIED take the widest row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        // The last row's height is added here because it was never folded into y.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Unlike in onMeasure, the measure mode is not checked here. Rows break against the
            // width the view was actually given.
            if (x + w > maxWidth && x > 0) {
                if (reachedLimit(++line)) {
                    hideFrom(i);
                    break;
                }
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // The slot width w includes both margins. The child sits inside the slot after its
            // left margin, and x moves past its right margin.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other params makes the framework convert them through
     * generateLayoutParams(LayoutParams), so the casts in both passes hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
