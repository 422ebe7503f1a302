/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * the resource cannot be found.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;

/**
 * The height of the system status bar.
 */
public class StatusBarUtil {

    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
