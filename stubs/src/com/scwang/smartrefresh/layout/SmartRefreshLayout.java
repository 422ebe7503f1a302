// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): hands on to the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
// The layout keeps the version 1 API; the kernel inside it holds the content and does the work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    static {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new BallPulseFooter(context));
    }

    private final com.scwang.smart.refresh.layout.SmartRefreshLayout kernel;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The kernel is built from the context alone, so srl attributes written on this layout in
        // a layout file never reach it, while the library's layout reads them from the
        // AttributeSet; here such options take effect only through the setters.
        kernel = new com.scwang.smart.refresh.layout.SmartRefreshLayout(context);
        addView(kernel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The version 1 layout params of the content: the kernel's own, under the name version 1 callers cast to. */
    public static class LayoutParams extends com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children given in the layout file go into the kernel: headers and footers as such, the rest as content.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // Unlike the library, which throws when given more than three children, any number is
            // taken here. The loop runs from the last child back to the first, so each plain view
            // is handed to setRefreshContent in turn, and the last call, for the first plain child
            // in the layout file, decides the content.
            View child = getChildAt(i);
            if (child == kernel) {
                continue;
            }
            removeViewAt(i);
            if (child instanceof com.scwang.smart.refresh.layout.api.RefreshHeader) {
                kernel.setRefreshHeader((com.scwang.smart.refresh.layout.api.RefreshHeader) child);
            } else if (child instanceof com.scwang.smart.refresh.layout.api.RefreshFooter) {
                kernel.setRefreshFooter((com.scwang.smart.refresh.layout.api.RefreshFooter) child);
            } else {
                kernel.setRefreshContent(child);
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        kernel.setRefreshHeader(header);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        kernel.setRefreshFooter(footer);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        kernel.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        kernel.setEnableLoadMore(enabled);
        return this;
    }

    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        kernel.setEnablePureScrollMode(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        kernel.setEnableOverScrollDrag(enabled);
        return this;
    }

    public SmartRefreshLayout setFooterHeight(float dp) {
        kernel.setFooterHeight(dp);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        kernel.finishRefresh();
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        kernel.finishRefresh(success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        kernel.finishLoadMore();
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        kernel.finishLoadMore(success);
        return this;
    }

    @Override
    public RefreshState getState() {
        return RefreshState.from(kernel.getState());
    }

    @Override
    public boolean autoRefresh() {
        return kernel.autoRefresh();
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        kernel.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        kernel.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        kernel.setOnMultiListener(listener == null ? null : new OnMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                listener.onHeaderMoving(header(header), isDragging, percent, offset, headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
                listener.onHeaderReleased(header(header), headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
                listener.onHeaderStartAnimator(header(header), headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success) {
                listener.onHeaderFinish(header(header), success);
            }

            @Override
            public void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                listener.onFooterMoving(footer(footer), isDragging, percent, offset, footerHeight, maxDragHeight);
            }

            @Override
            public void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
                listener.onFooterReleased(footer(footer), footerHeight, maxDragHeight);
            }

            @Override
            public void onFooterStartAnimator(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
                listener.onFooterStartAnimator(footer(footer), footerHeight, maxDragHeight);
            }

            @Override
            public void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success) {
                listener.onFooterFinish(footer(footer), success);
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }

            @Override
            public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                       @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                       @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
                listener.onStateChanged(SmartRefreshLayout.this, RefreshState.from(oldState), RefreshState.from(newState));
            }
        });
        return this;
    }

    /**
     * A header that implements only the version 2 interface reaches version 1 listeners as null
     * here, where the library passes the header that moved; the footer mapper below does the same
     * for footers.
     */
    private static RefreshHeader header(com.scwang.smart.refresh.layout.api.RefreshHeader header) {
        return header instanceof RefreshHeader ? (RefreshHeader) header : null;
    }

    private static RefreshFooter footer(com.scwang.smart.refresh.layout.api.RefreshFooter footer) {
        return footer instanceof RefreshFooter ? (RefreshFooter) footer : null;
    }
}
