/*
 * Reads screen size and status bar height from the context's resources, and converts dp to pixels.
 */
package com.torvenix.forum.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes.
 */
public class WindowUtil {

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 if the platform lacks this dimen, giving a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds positive results to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
