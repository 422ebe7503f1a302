/*
 * Reads screen width and height in pixels from the system resources, so no Context is needed.
 */
package com.calsator.libs.utils;

import android.content.res.Resources;

public class ScreenUtil2 {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
