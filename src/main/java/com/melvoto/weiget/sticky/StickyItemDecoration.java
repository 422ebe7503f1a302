/*
 * On each draw of a RecyclerView with a LinearLayoutManager, finds the nearest header item at or
 * above the first visible row and has StickyHeadContainer show its data. It then works out how far
 * the next visible header pushes the container up. That push-up, 0 or negative, goes to the
 * listener's onScrollable. When no header lies above, onInVisible is called instead.
 */
package com.melvoto.weiget.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让 viewType 为 stickyHeadType 的条目吸顶：滚动时把当前头部的位置交给 StickyHeadContainer，
 * 下一个头部顶上来时把它上推。
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mStickyHeadContainer;
    private final int mStickyHeadType;
    private OnStickyChangeListener mOnStickyChangeListener;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        mStickyHeadContainer = stickyHeadContainer;
        mStickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener onStickyChangeListener) {
        mOnStickyChangeListener = onStickyChangeListener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Other layout managers, and missing or empty adapters, draw no sticky header and notify
        // nothing.
        if (adapter == null || adapter.getItemCount() == 0 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int firstVisible = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) {
            return;
        }
        // 当前位置（含）之前最近的一个头部
        int stickyHeadPosition = -1;
        // Walking backward makes the first match the closest header. The cost grows with the
        // distance back to that header.
        for (int i = firstVisible; i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyHeadType) {
                stickyHeadPosition = i;
                break;
            }
        }
        if (stickyHeadPosition < 0) {
            if (mOnStickyChangeListener != null) {
                mOnStickyChangeListener.onInVisible();
            }
            return;
        }
        mStickyHeadContainer.onDataChange(stickyHeadPosition);

        // 下一个可见的头部顶到容器底部时，把容器上推
        int offset = 0;
        int height = mStickyHeadContainer.getChildHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only a header below firstVisible can push; the header at firstVisible itself is the
            // one being shown.
            if (position > firstVisible && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == mStickyHeadType) {
                if (child.getTop() < height) {
                    // Example: with a 40 px tall container child and the next header's top at 25
                    // px, the offset is -15, lifting the sticky header by 15 px. A top at 40 px or
                    // more leaves the offset at 0.
                    offset = child.getTop() - height;
                }
                break;
            }
        }
        if (mOnStickyChangeListener != null) {
            mOnStickyChangeListener.onScrollable(offset);
        }
    }
}
