package com.torvenix.pellanix.widget.PullToRefresh;

/**
 * What a PullToRefreshRecyclerView asks of its owner: a pull at the top refreshes, reaching the
 * end loads more.
 */
public interface PullToRefreshListener {

    void onRefresh();

    void onLoadMore();
}
