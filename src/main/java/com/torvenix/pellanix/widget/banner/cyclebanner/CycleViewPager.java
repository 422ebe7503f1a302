/*
 * Turns banner pages by itself. A runnable posted on the main-thread handler moves one page
 * forward with animation, then posts itself again after INTERVAL, as long as autoScroll is set and
 * the adapter has more than one page. startAutoScroll and stopAutoScroll set the flag and the
 * pending post, and touches, detaching and attaching cancel or reschedule that same runnable.
 * Every scheduling outside the runnable removes it first, so at most one turn is queued.
 * setAdapter jumps to a CyclePagerAdapter's start position.
 */
package com.torvenix.pellanix.widget.banner.cyclebanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.widget.ViewPagerScroller;

/**
 * The ViewPager of the home banners: its adapter repeats the entries without end, and it turns to
 * the next page by itself every few seconds while it is shown and not touched.
 */
public class CycleViewPager extends ViewPager {

    /**
     * Milliseconds between page turns; also the wait after a touch ends, or after the view is
     * attached, before the next turn.
     */
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // This is checked at each tick, so clearing autoScroll or having a single page ends
            // the chain because nothing is posted again.
            if (autoScroll && adapter != null && adapter.getCount() > 1) {
                // The index only grows and never wraps to 0, which relies on the adapter repeating
                // its entries; from start position s the pages go s+1, s+2 and so on.
                setCurrentItem(getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public CycleViewPager(Context context) {
        super(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof CyclePagerAdapter) {
            // Jumps without animation to the position the adapter gives as its start.
            setCurrentItem(((CyclePagerAdapter) adapter).getStartPosition(), false);
        }
    }

    /**
     * Starts turning the pages; with restart, a timer already running starts its interval again.
     */
    public void startAutoScroll(boolean restart) {
        // If it is already running and not asked to restart, the queued turn keeps its timing.
        if (autoScroll && !restart) {
            return;
        }
        autoScroll = true;
        // Removing first keeps a second copy from being queued, which would turn the pages twice
        // per interval.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public void setPageTransformer(PageTransformer transformer) {
        setPageTransformer(true, transformer);
    }

    /**
     * How long one page change takes, and its pace.
     */
    public void setSliderTransformDuration(int duration, Interpolator interpolator) {
        ViewPagerScroller scroller = new ViewPagerScroller(getContext(), interpolator);
        scroller.setScrollDuration(duration);
        scroller.initViewPagerScroller(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This only applies while auto-scrolling. A press drops the pending turn, and lifting or a
        // cancelled gesture starts a full interval again, so no page turns under the finger.
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(next);
                handler.postDelayed(next, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending turn is dropped, but autoScroll stays set, so onAttachedToWindow resumes
        // turning when the view is attached again.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, INTERVAL);
        }
    }
}
