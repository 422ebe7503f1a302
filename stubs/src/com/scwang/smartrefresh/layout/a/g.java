// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): hands on to the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
// g is the name the callers use for RefreshHeader.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface g extends RefreshHeader {
}
