/*
 * Turns a sideways drag into a position along its width. While the finger moves, onSlide gets the
 * finger's x as a share of the width; lifting or cancelling calls onUp. Without a listener, or
 * before it has a width, touches go to the normal FrameLayout handling.
 */
package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The strip over a video where a sideways drag seeks: it reports the share of its width the finger is at while
 * moving, and the lift of the finger.
 */
public class VideoTouchView extends FrameLayout {
    private OnTouchSlideListener onTouchSlideListener;

    public interface OnTouchSlideListener {
        void onSlide(float percent);

        void onUp();
    }

    public VideoTouchView(Context context) {
        super(context);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchSlideListener(OnTouchSlideListener onTouchSlideListener) {
        this.onTouchSlideListener = onTouchSlideListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A width of 0 would make the share divide by zero.
        if (onTouchSlideListener == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps ancestors such as a swipe-catching layout from taking the drag; the DOWN
                // itself reports no position.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..1: at width 1000, x 250 gives 0.25, and x -10 gives 0.
                float percent = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
                onTouchSlideListener.onSlide(percent);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is reported as a lift too, so the caller always gets onUp and the parents
            // may intercept again.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                onTouchSlideListener.onUp();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
