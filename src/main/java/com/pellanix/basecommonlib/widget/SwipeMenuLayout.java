/*
 * Lays the content child across the full width, puts the menu children in a row past the right
 * edge, and reveals the menu by scrolling this view horizontally. Touch handling tracks raw x.
 * onInterceptTouchEvent takes over once a move passes the touch slop. onTouchEvent then scrolls by
 * each move's delta within 0 to menuWidth and, on release, snaps open or closed. menuWidth is
 * rebuilt on each measure and caps how far the row can scroll.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row whose first child is the content and whose other children are menu buttons hidden on the
 * right; a left swipe opens the menu, a right swipe or {@link #quickClose()} closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private float downX;
    private float lastX;
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                // Menu children are measured with an unbounded width so they take their natural
                // size. Their widths add up to the scroll range.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // The width is whatever size the parent offers, with the menu not included, so the menu
        // lies outside the visible box.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content spans the inner width, so the first menu child starts where the right
            // padding begins. Each later child follows at its own width.
            int width = i == 0 ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getRawX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                // Returning true on the down makes this view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which scrolls further open. The clamp
                // keeps the scroll between 0 and menuWidth.
                int dx = (int) (lastX - ev.getRawX());
                lastX = ev.getRawX();
                scrollTo(Math.max(0, Math.min(menuWidth, getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The menu opens fully when more than half of it shows and closes otherwise. With
                // a 200px menu, 101 opens and 100 closes.
                if (getScrollX() > menuWidth / 2) {
                    scrollTo(menuWidth, 0);
                } else {
                    quickClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
