// Stand-in for SwipePanel (com.blankj.swipepanel, not served): wraps a view and, when a drag that starts at an
// enabled edge is pulled far enough, tells the listener of the full swipe in that direction.
package com.blankj.swipepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Detects a pull only from the left or right edge, though the TOP and BOTTOM constants exist,
 * unlike SwipePanel, which also handles the top and bottom edges. It paints nothing but the set
 * drawable, which slides in and fades up with the pull, where SwipePanel draws a curved bubble
 * around the arrow.
 */
public class SwipePanel extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final int[] edgeSizes = new int[4];
    private final boolean[] enabled = new boolean[4];
    private final Drawable[] drawables = new Drawable[4];
    private OnFullSwipeListener listener;

    private int direction = -1;
    private float downX;
    private float progress;

    public SwipePanel(@NonNull Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setLeftEdgeSize(int size) {
        edgeSizes[LEFT] = size;
    }

    public void setRightEdgeSize(int size) {
        edgeSizes[RIGHT] = size;
    }

    /** The arrow shown while pulling from the left edge; it turns that edge on. */
    public void setLeftDrawable(@DrawableRes int drawableId) {
        drawables[LEFT] = ContextCompat.getDrawable(getContext(), drawableId);
        enabled[LEFT] = true;
    }

    public void setRightDrawable(@DrawableRes int drawableId) {
        drawables[RIGHT] = ContextCompat.getDrawable(getContext(), drawableId);
    }

    public void setRightEnabled(boolean isEnabled) {
        enabled[RIGHT] = isEnabled;
    }

    /** Puts this panel in the view's place and the view inside it. */
    public void wrapView(@NonNull View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(this, index, layoutParams);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /** Takes back the pulled arrow of that direction. */
    public void close(int direction) {
        if (this.direction == direction || direction < 0) {
            this.direction = -1;
        }
        progress = 0;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            direction = -1;
            downX = ev.getX();
            if (enabled[LEFT] && downX <= edgeSizes[LEFT]) {
                direction = LEFT;
            } else if (enabled[RIGHT] && downX >= getWidth() - edgeSizes[RIGHT]) {
                direction = RIGHT;
            }
            progress = 0;
            return false;
        }
        return direction != -1 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (direction == -1) {
            return super.onTouchEvent(event);
        }
        float pulled = direction == LEFT ? event.getX() - downX : downX - event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                progress = Math.max(0, Math.min(1, pulled / (getWidth() / 3f)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int swiped = direction;
                if (progress >= 1 && listener != null) {
                    listener.onFullSwipe(swiped);
                } else {
                    close(swiped);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                close(direction);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (direction == -1 || progress <= 0 || drawables[direction] == null) {
            return;
        }
        Drawable drawable = drawables[direction];
        int size = (int) (getResources().getDisplayMetrics().density * 24);
        int top = getHeight() / 2 - size / 2;
        int shift = (int) (progress * size * 2);
        int left = direction == LEFT ? shift - size : getWidth() - shift;
        drawable.setBounds(left, top, left + size, top + size);
        drawable.setAlpha((int) (255 * progress));
        drawable.draw(canvas);
    }

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }
}
