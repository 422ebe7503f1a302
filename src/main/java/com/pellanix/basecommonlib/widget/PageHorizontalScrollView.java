/*
 * Turns a horizontal scroller into a pager whose page width is this view's own width. While
 * scrolling, it reports the page and offset to a ViewPager-style listener. When a touch lifts or
 * is cancelled, it rounds to the nearest page and animates there. It reports a page change only
 * when that page differs from the one stored in currentPage.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

/**
 * Horizontal scroller that snaps to whole pages of its own width and tells a page listener which
 * page is shown.
 */
public class PageHorizontalScrollView extends HorizontalScrollView {

    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public PageHorizontalScrollView(Context context) {
        super(context);
    }

    public PageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && getWidth() > 0) {
            // The scroll position splits into page, fraction and pixel offset. With width 400 and
            // scroll 1000, that is page 2, fraction 0.5 and offset 200.
            listener.onPageScrolled(l / getWidth(), (l % getWidth()) / (float) getWidth(), l % getWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            // Rounding picks the nearer page, so passing half a page flips it. A scroll of 250 on
            // width 400 gives page 1.
            int page = Math.round(getScrollX() / (float) getWidth());
            smoothScrollTo(page * getWidth(), 0);
            if (page != currentPage) {
                currentPage = page;
                if (listener != null) listener.onPageSelected(page);
            }
        }
        return handled;
    }
}
