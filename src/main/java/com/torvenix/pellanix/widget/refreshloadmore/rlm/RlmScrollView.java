/*
 * Extends ScrollView to track whether its content sits at the top or the bottom, to slow flings,
 * and to stop the parent from intercepting a gesture that starts on it. Top and bottom state is
 * recomputed from the scroll offset in onOverScrolled. Below API 9 it is recomputed in
 * onScrollChanged instead. Every scroll change is forwarded to the registered listeners.
 */
package com.torvenix.pellanix.widget.refreshloadmore.rlm;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RlmScrollView extends ScrollView
{
	/**
	 * Listeners are called in registration order. Adding the same listener twice makes it run once
	 * for each entry.
	 */
	private List<OnScrollListener> mOnScrollListeners = new ArrayList<OnScrollListener>();
	/**
	 * Static, so every instance shares this one flag, and the instance that scrolled last decides
	 * its value.
	 */
	public static boolean isScrolledToTop = true;
	float down_y = 0.0f;
	float down_x = 0.0f;
	float move_y = 0.0f;
	float move_x = 0.0f;
	private boolean isScrolledToBottom = false;

	public RlmScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public RlmScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RlmScrollView(Context context)
	{
		super(context);
	}

	/**
	 * Hands the new (l, t) and previous (oldl, oldt) scroll offsets unchanged to each listener.
	 */
	private void notifiOnScrollListener(int l, int t, int oldl, int oldt)
	{
		for (OnScrollListener onScrollListener : mOnScrollListeners)
		{
			onScrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * 注册OnScrollListener,每当ScrollView滚动的时候回自动调用其onScrollChanged方法
	 * 
	 * @param mOnScrollListener
	 */
	public boolean addOnScrollListener(OnScrollListener mOnScrollListener)
	{
		return this.mOnScrollListeners.add(mOnScrollListener);
	}

	public interface OnScrollListener
	{
		public void onScrollChanged(ScrollView scrollView, int x, int y,
									int oldx, int oldy);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			down_y = ev.getY();
			down_x = ev.getX();
			// Claiming the gesture on the first touch stops a containing layout from taking over
			// the drag. onInterceptTouchEvent lifts the claim on ACTION_CANCEL.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	// 减慢惯性滑动速度
	@Override
	public void fling(int velocityY)
	{
		// Cuts the fling velocity to two thirds, so inertial scrolling travels less far; 3000 px/s
		// becomes 2000.
		super.fling((int) (velocityY / 1.5));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_UP:
				move_y = ev.getY();
				move_x = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				move_y = ev.getY();
				move_x = ev.getX();
				break;
			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(false);
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
								  boolean clampedY)
	{
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// Offset 0 is the top. The bottom is an exact match of offset plus padded inner height
		// against the first child's height. With a height of 800, no padding and a 2000 px child,
		// that happens at scrollY 1200. The test needs a child at index 0.
		if (scrollY == 0)
		{
			isScrolledToTop = true;
			isScrolledToBottom = false;
		}
		else if (scrollY + getHeight() - getPaddingTop()
				- getPaddingBottom() == getChildAt(0).getHeight())
		{
			isScrolledToTop = false;
			isScrolledToBottom = true;
		}
		else
		{
			isScrolledToTop = false;
			isScrolledToBottom = false;
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// onOverScrolled does not exist below API level 9, so the same top/bottom test runs here
		// from getScrollY().
		if (Build.VERSION.SDK_INT < 9)
		{
			if (getScrollY() == 0)
			{
				isScrolledToTop = true;
				isScrolledToBottom = false;
			}
			else if (getScrollY() + getHeight() - getPaddingTop()
					- getPaddingBottom() == getChildAt(0).getHeight())
			{
				isScrolledToBottom = true;
				isScrolledToTop = false;
			}
			else
			{
				isScrolledToTop = false;
				isScrolledToBottom = false;
			}
		}
		notifiOnScrollListener(l, t, oldl, oldt);
	}

}
