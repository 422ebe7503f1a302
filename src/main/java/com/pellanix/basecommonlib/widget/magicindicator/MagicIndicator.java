/*
 * A FrameLayout that holds one IPagerNavigator and forwards the three pager events to it; with no
 * navigator set, the events are dropped. setNavigator swaps navigators: it detaches the old one,
 * clears the views, and adds the new one full size and attaches it only when it is a View.
 */
package com.pellanix.basecommonlib.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellanix.basecommonlib.widget.magicindicator.abs.IPagerNavigator;

/**
 * 整个框架的入口，核心: a frame that holds one navigator and hands the pager's scroll events on to it.
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, which avoids a detach and rebuild.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View is stored and still gets events, but it is never shown or
        // told it is attached.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView((View) mNavigator, lp);
            // Attaching comes after addView, so a navigator that builds its views on attach, as
            // CommonNavigator does, already has a parent.
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
