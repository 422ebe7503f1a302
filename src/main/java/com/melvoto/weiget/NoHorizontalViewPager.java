/*
 * ViewPager that reports it cannot scroll sideways.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NoHorizontalViewPager extends ViewPager {

    public NoHorizontalViewPager(Context context) {
        super(context);
    }

    public NoHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 禁止VP横向滚动
     * @return 始终为false
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Returns false for every direction, so any caller that checks horizontal scrollability is
        // told it cannot scroll.
        return false;
    }
}
