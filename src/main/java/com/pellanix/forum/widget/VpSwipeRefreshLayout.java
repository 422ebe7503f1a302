/*
 * A SwipeRefreshLayout that hands a gesture to its children once the gesture turns clearly
 * horizontal. This keeps sideways swipes inside it from being taken as pull-to-refresh.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The device touch slop in pixels; horizontal movement must exceed it before a gesture counts
     * as sideways.
     */
    private final int mTouchSlop;
    private float startX;
    private float startY;
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                mIsVpDragger = false;
                startY = event.getY();
                startX = event.getX();
                break;
            // 手势结束或取消时复原状态
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //如果mIsVpDragger为true，表示事件被子view获取了，此处就不用判断是否需要拦截了
                if (mIsVpDragger) {
                    return false;
                }
                //横向拖动超过mTouchSlop且大于纵向拖动时，不拦截，交给子控件处理
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Example: with slop 24, dx 30 and dy 10 counts as sideways. dx 30 and dy 40 does
                // not, so the parent may still intercept the gesture for refresh.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // 默认继续传递
        return super.onInterceptTouchEvent(event);
    }
}
