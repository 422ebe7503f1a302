/*
 * A swipe-refresh layout whose touch interception an outside listener can veto, with its refresh
 * spinner travelling from 0 to 100 px from the top.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BmMiddleSwipeRefreshLayout1 extends BmSwipeRefreshLayout {
    private OnTouchListener listener;

    public BmMiddleSwipeRefreshLayout1(Context context) {
        this(context, null);
    }

    public BmMiddleSwipeRefreshLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A false return stops this layout from taking the gesture from its child; otherwise the
        // base SwipeRefreshLayout decides.
        if (listener != null) {
            if (!listener.onTouch(ev)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void setColor() {
        // Runs from the base constructor. The spinner starts at 0 and ends 100 px down, without
        // scaling.
        super.setColor();
        setProgressViewOffset(false, 0, 100);
    }

    public interface OnTouchListener {
        boolean onTouch(MotionEvent event);
    }

    public void setListener(OnTouchListener l) {
        listener = l;
    }
}
