/*
 * Turns pager scroll events into per-title callbacks: enter and leave with a percent while
 * scrolling, and select and deselect when the page changes. onPageScrollStateChanged and
 * onPageSelected update the state that onPageScrolled reads. Two sparse maps remember each title's
 * last leave percent and whether it was deselected, so settled titles are not notified again on
 * every frame. setTotalCount resets those maps along with the count.
 */
package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

/**
 * 方便扩展IPagerNavigator的帮助类: turns the pager's scroll events into enter, leave, select and deselect
 * events of the titles.
 */
public class NavigatorHelper {
    /**
     * True once a title has been sent onDeselected. A missing key reads as false, so an untouched
     * title counts as selected and is deselected at the next sweep.
     */
    private final SparseBooleanArray mDeselectedItems = new SparseBooleanArray();
    /**
     * The last leave percent per title; an enter stores 1 minus its enter percent. A missing key
     * reads as 0, so an untouched title counts as not yet left and gets a forced leave of 1.
     */
    private final SparseArray<Float> mLeavedPercents = new SparseArray<>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mLastIndex;
    /**
     * The previous position plus offset, used to tell the direction and to skip repeated frames.
     */
    private float mLastPositionOffsetSum;
    private int mScrollState;

    private OnNavigatorScrollListener mNavigatorScrollListener;

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page 2 at offset 0.4 gives 2.4. A sum at or above the last one counts as moving left to
        // right.
        float currentPositionOffsetSum = position + positionOffset;
        boolean leftToRight = false;
        if (mLastPositionOffsetSum <= currentPositionOffsetSum) {
            leftToRight = true;
        }
        if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            // An unchanged sum sends nothing and leaves the stored state as it is.
            if (currentPositionOffsetSum == mLastPositionOffsetSum) {
                return;
            }
            int nextPosition = position + 1;
            boolean normalDispatch = true;
            // An offset of exactly 0 while moving right means the scroll has just reached
            // position, so title position - 1 gets its final leave and title position its final
            // enter, both at 1.0.
            if (positionOffset == 0.0f) {
                if (leftToRight) {
                    nextPosition = position - 1;
                    normalDispatch = false;
                }
            }
            // Every title other than the two in motion is pushed fully out once, which covers fast
            // scrolls that skip past titles.
            for (int i = 0; i < mTotalCount; i++) {
                if (i == position || i == nextPosition) {
                    continue;
                }
                Float leavedPercent = mLeavedPercents.get(i, 0.0f);
                if (leavedPercent != 1.0f) {
                    dispatchOnLeave(i, 1.0f, leftToRight, true);
                }
            }
            if (normalDispatch) {
                if (leftToRight) {
                    // Moving right from 2 toward 3 at offset 0.3: title 2 leaves by 0.3 and title
                    // 3 enters by 0.3.
                    dispatchOnLeave(position, positionOffset, true, false);
                    dispatchOnEnter(nextPosition, positionOffset, true, false);
                } else {
                    // Moving left at position 2 with offset 0.7: title 3 leaves and title 2
                    // enters, both by 1 - 0.7 = 0.3.
                    dispatchOnLeave(nextPosition, 1.0f - positionOffset, false, false);
                    dispatchOnEnter(position, 1.0f - positionOffset, false, false);
                }
            } else {
                dispatchOnLeave(nextPosition, 1.0f - positionOffset, true, false);
                dispatchOnEnter(position, 1.0f - positionOffset, true, false);
            }
        } else {
            // When idle the state snaps into place: each other title is deselected and fully left
            // unless it already is, then the current title is fully entered and selected, all
            // forced.
            for (int i = 0; i < mTotalCount; i++) {
                if (i == mCurrentIndex) {
                    continue;
                }
                boolean deselected = mDeselectedItems.get(i);
                if (!deselected) {
                    dispatchOnDeselected(i);
                }
                Float leavedPercent = mLeavedPercents.get(i, 0.0f);
                if (leavedPercent != 1.0f) {
                    dispatchOnLeave(i, 1.0f, false, true);
                }
            }
            dispatchOnEnter(mCurrentIndex, 1.0f, false, true);
            dispatchOnSelected(mCurrentIndex);
        }
        mLastPositionOffsetSum = currentPositionOffsetSum;
    }

    private void dispatchOnEnter(int index, float enterPercent, boolean leftToRight, boolean force) {
        // While settling, an unforced enter goes through only for the current title, so titles
        // passed over by a jump get no partial enter.
        if (index == mCurrentIndex || mScrollState == ViewPager.SCROLL_STATE_DRAGGING || force) {
            if (mNavigatorScrollListener != null) {
                mNavigatorScrollListener.onEnter(index, mTotalCount, enterPercent, leftToRight);
            }
            mLeavedPercents.put(index, 1.0f - enterPercent);
        }
    }

    private void dispatchOnLeave(int index, float leavePercent, boolean leftToRight, boolean force) {
        // A leave passes for the previously selected title, for any title while dragging, for a
        // neighbour of the current title that has not fully left, or when forced.
        if (index == mLastIndex || mScrollState == ViewPager.SCROLL_STATE_DRAGGING
                || ((index == mCurrentIndex - 1 || index == mCurrentIndex + 1) && mLeavedPercents.get(index, 0.0f) != 1.0f) || force) {
            if (mNavigatorScrollListener != null) {
                mNavigatorScrollListener.onLeave(index, mTotalCount, leavePercent, leftToRight);
            }
            mLeavedPercents.put(index, leavePercent);
        }
    }

    private void dispatchOnSelected(int index) {
        if (mNavigatorScrollListener != null) {
            mNavigatorScrollListener.onSelected(index, mTotalCount);
        }
        // Clearing the deselected mark lets a later sweep deselect this title again.
        mDeselectedItems.put(index, false);
    }

    private void dispatchOnDeselected(int index) {
        if (mNavigatorScrollListener != null) {
            mNavigatorScrollListener.onDeselected(index, mTotalCount);
        }
        mDeselectedItems.put(index, true);
    }

    public void onPageSelected(int position) {
        // The old current index becomes mLastIndex, which dispatchOnLeave lets through during the
        // following settle.
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        dispatchOnSelected(mCurrentIndex);
        // Then every other title not yet deselected is deselected.
        for (int i = 0; i < mTotalCount; i++) {
            if (i == mCurrentIndex) {
                continue;
            }
            boolean deselected = mDeselectedItems.get(i);
            if (!deselected) {
                dispatchOnDeselected(i);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    public void setNavigatorScrollListener(OnNavigatorScrollListener navigatorScrollListener) {
        mNavigatorScrollListener = navigatorScrollListener;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        // Clearing both maps makes every title look untouched, so the next idle scroll or
        // selection sends deselect and leave to all of them again.
        mTotalCount = totalCount;
        mDeselectedItems.clear();
        mLeavedPercents.clear();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
