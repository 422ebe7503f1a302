/*
 * Gives an empty body to each OnMultiPurposeListener callback, so a subclass overrides only the
 * one it needs. The header and footer callbacks report drag progress and animation stages, and the
 * last three report refresh-state changes and the refresh and load-more requests. As this class
 * does nothing, a caller that uses it directly still has to start its own refresh or page load
 * elsewhere.
 */
package com.torvenix.forum.utils;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * A refresh listener that does nothing; the video lists override onStateChanged to release their
 * player when a pull starts.
 */
public class OnVideoReleasePurposeListener implements OnMultiPurposeListener {
    /**
     * percent and offset report how far the header is dragged; they are unused here.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    /**
     * This is the footer counterpart of onHeaderMoving, and it is unused here.
     */
    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    /**
     * This receives each transition from oldState to newState, including the start of a pull.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    /**
     * It is empty, so pulling to refresh loads nothing unless a subclass overrides it or another
     * listener handles it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * It is empty, so a load-more triggers no request here.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
