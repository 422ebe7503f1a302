/*
 * Converts dp to pixels; the one-argument form uses the system display metrics, and the other goes
 * through ConvertUtils.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp to px. */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return ConvertUtils.dip2px(context, dpValue);
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
