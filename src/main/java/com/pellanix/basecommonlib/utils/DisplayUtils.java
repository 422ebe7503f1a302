/*
 * Converts dp to pixels through ConvertUtils and reads the pixel width of an activity's default
 * display, which needs a non-null activity with a window manager.
 */
package com.pellanix.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** dp to px and the screen width. */
public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        return ConvertUtils.dip2px(context, dpValue);
    }

    public static int getScreenWidthPixels(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
