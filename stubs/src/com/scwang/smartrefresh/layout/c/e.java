// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): hands on to the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
// e is the name the callers use for OnRefreshLoadMoreListener; a(j) is onLoadMore.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface e {
    void a(j refreshLayout);

    void onRefresh(j refreshLayout);
}
