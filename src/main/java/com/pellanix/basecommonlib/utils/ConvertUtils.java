/*
 * Converts dp values to pixels and gives the status bar height through StatusCompatUtils.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp/px conversions and the status bar height. */
public class ConvertUtils {

    public static int dip2px(Context context, float dpValue) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dpValue * res.getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dpValue) {
        // Uses the system display metrics even when an app context exists.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /** A dimension resource of the app in pixels. */
    public static int getDimensionPixelSize(int dimenResId) {
        return com.pellanix.basecommonlib.BaseApplication.getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    /** 状态栏高度 */
    public static int getDimensionPixelSize(Context context) {
        return StatusCompatUtils.getStateBarHeight(context);
    }
}
