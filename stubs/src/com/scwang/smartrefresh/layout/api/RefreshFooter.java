// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): hands on to the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
