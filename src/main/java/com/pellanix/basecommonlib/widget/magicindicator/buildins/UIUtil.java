/*
 * Converts dp to pixels with the screen density, rounding to nearest: 10 dp at density 2.75 gives
 * 27.5 + 0.5, truncated to 28.
 */
package com.pellanix.basecommonlib.widget.magicindicator.buildins;

import android.content.Context;

/**
 * 尺寸工具: dp to px.
 */
public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
