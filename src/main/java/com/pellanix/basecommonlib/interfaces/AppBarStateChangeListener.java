/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state actually changes.
 */
package com.pellanix.basecommonlib.interfaces;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 监听 AppBarLayout 滑动状态的回调, 请不要直接使用 {@link com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener}
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    //AppBarLayout 状态
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a first offset between the two ends produces no callback.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means fully expanded, and offsets reaching the total scroll range mean
        // collapsed. For example, with a range of 300, -300 is COLLAPSED and -150 is IDLE.
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * @param state        当前状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
