/*
 * Lets MagicIndicators follow page switches that have no ViewPager, such as fragments shown in a
 * container. handlePageSelected replays the events a ViewPager would send: a scroll-state change,
 * the selection, and then either a 150 ms animated run of page-scrolled offsets from the old index
 * to the new one or a single jump. mLastSelectedIndex and mScrollAnimator persist across calls, so
 * a new selection can start from wherever a running animation currently is.
 */
package com.pellanix.basecommonlib.widget.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 使得MagicIndicator在FragmentContainer中使用: drives the attached indicators when pages are switched
 * without a ViewPager (for example fragments shown and hidden in a container).
 */
public class FragmentContainerHelper {
    /**
     * Every indicator in this list receives each event, in list order.
     */
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    /**
     * Starts at 0, so a first call that selects index 0 sends nothing.
     */
    private int mLastSelectedIndex;
    private static final int DURATION = 150;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        // Repeating the current index sends no events.
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (smooth) {
            // SETTLING is sent only when no animation is running, so redirecting mid-animation
            // does not announce the state a second time.
            if (mScrollAnimator == null || !mScrollAnimator.isRunning()) {
                dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            }
            dispatchPageSelected(selectedIndex);
            // The animation starts from the last index, or from a running animator's current
            // value, so the indicator continues from its present spot instead of jumping back.
            float currentPositionOffsetSum = mLastSelectedIndex;
            if (mScrollAnimator != null) {
                currentPositionOffsetSum = (float) mScrollAnimator.getAnimatedValue();
                mScrollAnimator.cancel();
                mScrollAnimator = null;
            }
            mScrollAnimator = new ValueAnimator();
            mScrollAnimator.setFloatValues(currentPositionOffsetSum, selectedIndex);
            mScrollAnimator.addUpdateListener(animation -> {
                float positionOffsetSum = (float) animation.getAnimatedValue();
                // Splits the animated sum into page and fraction: 2.4 gives page 2 at offset 0.4.
                // The cast truncates toward zero, so a sum of -0.3 first gives page 0 and offset
                // -0.3, which the branch below turns into page -1 at offset 0.7.
                int position = (int) positionOffsetSum;
                float positionOffset = positionOffsetSum - position;
                if (positionOffsetSum < 0) {
                    position = position - 1;
                    positionOffset = 1.0f + positionOffset;
                }
                dispatchPageScrolled(position, positionOffset, 0);
            });
            mScrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end of the run reports IDLE and clears the field, so the next call finds
                    // no running animation.
                    dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    mScrollAnimator = null;
                }
            });
            mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mScrollAnimator.setDuration(DURATION);
            mScrollAnimator.start();
        } else {
            dispatchPageSelected(selectedIndex);
            if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
                // Listeners are removed before cancelling so the old end listener does not fire;
                // this branch sends IDLE itself below.
                mScrollAnimator.removeAllListeners();
                mScrollAnimator.cancel();
                mScrollAnimator = null;
                // Puts the indicators back at the old index at rest before the jump, so none is
                // left at a partial offset.
                dispatchPageScrolled(mLastSelectedIndex, 0.0f, 0);
            }
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            // An instant switch ends with IDLE, then the new index at offset 0.
            dispatchPageScrolled(selectedIndex, 0.0f, 0);
        }
        // Updated last, after every event for this call has been sent.
        mLastSelectedIndex = selectedIndex;
    }

    private void dispatchPageSelected(int pageIndex) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(pageIndex);
        }
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}
