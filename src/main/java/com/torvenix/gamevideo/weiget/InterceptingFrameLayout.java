/*
 * Watches touches before its children do and takes over a gesture once the finger has moved far
 * enough sideways and mostly sideways. The start point is recorded in onInterceptTouchEvent and
 * read again in onTouchEvent, which decides on the finger's lift whether the left or the right
 * listener runs. Swipes too short or too upright stay with the children.
 */
package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Takes a clearly sideways swipe away from its children: a swipe to the left and one to the right each call
 * their listener once.
 */
public class InterceptingFrameLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private OnLeftMoveListener onLeftMoveListener;
    private OnRightMoveListener onRightMoveListener;

    public interface OnLeftMoveListener {
        void onLeftMove();
    }

    public interface OnRightMoveListener {
        void onRightMove();
    }

    public InterceptingFrameLayout(Context context) {
        this(context, null);
    }

    public InterceptingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four times the system slop, so a small sideways wobble still reaches the children; e.g.
        // a slop of 8 px gives 32 px.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnLeftMoveListener(OnLeftMoveListener onLeftMoveListener) {
        this.onLeftMoveListener = onLeftMoveListener;
    }

    public void setOnRightMoveListener(OnRightMoveListener onRightMoveListener) {
        this.onRightMoveListener = onRightMoveListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because the intercept sees every DOWN first; onTouchEvent also
                // measures the swipe from this point.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Sideways only past the slop and at more than twice the vertical distance: dx
                // -50, dy 20 passes (50 > 32, 50 > 40); dx -50, dy 30 does not.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child took the DOWN, so the UP still comes here.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // Within touchSlop of the start either way nothing is called; at most one of the
                // two listeners runs per gesture.
                if (dx < -touchSlop && onLeftMoveListener != null) {
                    onLeftMoveListener.onLeftMove();
                } else if (dx > touchSlop && onRightMoveListener != null) {
                    onRightMoveListener.onRightMove();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
