// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): hands on to the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
// a is the name the callers use for DensityUtil; a(int) is px2dp.
package com.scwang.smartrefresh.layout.d;

import android.content.res.Resources;

public class a {
    public static float a(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
