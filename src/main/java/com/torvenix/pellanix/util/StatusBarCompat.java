package com.torvenix.pellanix.util;

import android.app.Activity;

import com.pellanix.basecommonlib.utils.StatusCompatUtils;

/**
 * The height of the status bar, for the home pages that draw under it.
 */
public class StatusBarCompat {

    public static int getStateBarHeight(Activity activity) {
        return StatusCompatUtils.getStateBarHeight(activity);
    }
}
