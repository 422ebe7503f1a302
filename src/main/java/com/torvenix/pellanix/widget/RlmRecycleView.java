/*
 * A RecyclerView whose intercept logic claims a move only once it has passed the touch slop along
 * an axis the layout manager can scroll, so a drag mostly along the other axis is left to child
 * views. onInterceptTouchEvent records where the tracked pointer went down and compares each later
 * move against that point. setScrollingTouchSlop keeps the local slop in step with the one passed
 * to the superclass.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RlmRecycleView extends RecyclerView {

    private static final int INVALID_POINTER = -1;
    /**
     * Id of the pointer whose movement is measured; it is reset on each down or pointer-down, so
     * the newest finger is the one tracked.
     */
    private int mScrollPointerId = INVALID_POINTER;
     //Touch must go down before drag can begin. The last ACTION_DOWN event.
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Distance in pixels a pointer must travel before a drag counts; it starts at the system
     * default and changes only through setScrollingTouchSlop.
     */
    private int mTouchSlop;

    public RlmRecycleView(Context context) {
        this(context, null);
    }

    public RlmRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RlmRecycleView(final Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds a non-negative coordinate to the nearest
                // pixel instead of truncating it.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                //防止第二手指的复位，使其的判断和第一个手指的判断一致
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is not in this event, so no decision can be made and the
                // gesture is not taken.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Only the start of a drag is filtered; once the list is already dragging, the
                // superclass handles moves as usual.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Example with a vertical-only layout and slop 8: dx 20, dy 12 fails the
                    // horizontal test because that axis can't scroll, and the vertical test needs
                    // dy at least dx, so nothing is intercepted and a horizontal child keeps the
                    // touch.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Short-circuiting means the superclass sees this move only when the slop test
                    // passed, so below the slop its own drag check is skipped entirely.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    //Set the scrolling touch slop for a given type of gesture to slopConstant.
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves the local slop as it was.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
        }
    }

}
