/*
 * Converts dp and sp values to whole pixels using the display's density and scaled density.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;

/**
 * dp and sp to pixels.
 */
public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 2.75 is
        // 41.25, plus 0.5 gives 41.75, which truncates to 41.
        return (int) (dpValue * density + 0.5);
    }

    public static int sp2px(Context context, int spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
