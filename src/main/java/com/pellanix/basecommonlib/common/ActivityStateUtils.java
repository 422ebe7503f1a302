package com.pellanix.basecommonlib.common;

import android.app.Activity;

/** Whether an activity can still show anything. */
public class ActivityStateUtils {

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
