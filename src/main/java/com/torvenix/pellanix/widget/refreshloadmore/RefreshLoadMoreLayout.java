package com.torvenix.pellanix.widget.refreshloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that pulls to refresh and loads more; its user answers through CallBack.
 */
public class RefreshLoadMoreLayout extends FrameLayout {

    /** What the holder of the layout does on a pull (its start and end), a refresh and a load-more. */
    public interface CallBack {
        void startPullDownEvent();

        void overPullDownEvent();

        void onRefresh();

        void onLoadMore();
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
