/*
 * Wraps SwipeRefreshLayout behind a one-method Listener and a spinner switch, so PageHelper can
 * start a first-page reload on a pull and stop the spinner when that page's result comes back.
 */
package com.pellanix.forum.widget.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh around a forum list.
 */
public class PageSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface Listener {
        void onRefresh();
    }

    public PageSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public PageSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SwipeRefreshLayout keeps a single refresh listener, so each call replaces the one before; a
     * null listener throws here, because the method reference is bound at once.
     */
    public void setListener(Listener listener) {
        setOnRefreshListener(listener::onRefresh);
    }

    /**
     * setRefreshing does not call the listener, so turning the spinner on from code never starts a
     * load by itself.
     */
    public void showRefreshView(boolean show) {
        setRefreshing(show);
    }
}
