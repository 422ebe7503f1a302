/*
 * Lays out a single header child and shifts it vertically so the next list header can push it up.
 * StickyItemDecoration drives it on every draw. onDataChange passes a header position to the
 * DataCallback only when that position changes. scrollChild moves the child, and mOffset keeps the
 * shift so later layout passes place the child at the same place. reset forgets the position and
 * returns the child to offset 0.
 */
package com.melvoto.weiget.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 盛放吸顶头部的容器：只放一个子 View，可整体上推；数据由 DataCallback 按列表位置填入。
 */
public class StickyHeadContainer extends ViewGroup {

    /**
     * Applied in onLayout, so a relayout does not snap a pushed-up header back.
     */
    private int mOffset;
    /**
     * MIN_VALUE matches no real offset or list position, so the first scrollChild and onDataChange
     * calls with ordinary values always act.
     */
    private int mLastOffset = Integer.MIN_VALUE;
    private int mLastStickyHeadPosition = Integer.MIN_VALUE;
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With zero or several children, the measure falls back to the default sizing from the
        // specs alone.
        if (getChildCount() != 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View child = getChildAt(0);
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // The size wraps the child plus its margins and this container's padding, and resolveSize
        // then fits it to the parent's spec.
        int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight();
        int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        // Adding mOffset here keeps the push-up across layout passes.
        int top = getPaddingTop() + lp.topMargin + mOffset;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 按列表中当前吸顶头部的位置更新数据（位置不变时不重复更新）
     */
    public void onDataChange(int stickyHeadPosition) {
        if (mDataCallback != null && mLastStickyHeadPosition != stickyHeadPosition) {
            mDataCallback.onDataChange(stickyHeadPosition);
        }
        mLastStickyHeadPosition = stickyHeadPosition;
    }

    /**
     * 上推 offset（不大于 0）
     */
    public void scrollChild(int offset) {
        if (mLastOffset != offset) {
            mOffset = offset;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // offsetTopAndBottom takes a delta, so the child's current shift is subtracted
                // first: at a shift of -10, asking for -30 moves it by -20.
                child.offsetTopAndBottom(offset - (child.getTop() - getPaddingTop() - ((MarginLayoutParams) child.getLayoutParams()).topMargin));
            }
        }
        mLastOffset = mOffset;
    }

    /**
     * 拉回原位置
     */
    public void reset() {
        // Clearing the last position makes the next onDataChange refill the header even when the
        // position is the same.
        mLastStickyHeadPosition = Integer.MIN_VALUE;
        scrollChild(0);
    }

    public int getChildHeight() {
        // This is the laid-out height, so it is 0 before the first layout.
        return getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    public interface DataCallback {
        void onDataChange(int position);
    }
}
