/*
 * A swipe-refresh layout that lets an outside listener veto touch interception. It also places the
 * refresh spinner below a top offset, made of a ConvertUtils size plus the material action bar
 * height, and lets it travel 300 px further.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.kwad.sdk.R;

public class BmMiddleSwipeRefreshLayout extends BmSwipeRefreshLayout {
    private OnTouchListener listener;

    public BmMiddleSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BmMiddleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A false return refuses interception, so the child keeps the gesture. With no listener,
        // or when the listener returns true, the base class decides.
        if (listener != null) {
            if (!listener.onTouch(ev)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void setColor() {
        // The base constructor calls this override. With an offset of 200 px, the spinner starts
        // at 200 and ends at 500; the false flag means it is not scaled.
        super.setColor();
        int top = ConvertUtils.getDimensionPixelSize(getContext()) + getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        setProgressViewOffset(false, top, top + 300);
    }

    public interface OnTouchListener {
        boolean onTouch(MotionEvent event);
    }

    public void setListener(OnTouchListener l) {
        listener = l;
    }
}
