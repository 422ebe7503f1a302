// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): hands on to the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshState getState();

    boolean autoRefresh();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
}
