/*
 * Returns the display width in pixels from the context's resources.
 */
package com.valretix.common.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
